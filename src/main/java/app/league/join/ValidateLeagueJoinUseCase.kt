/*
 * Checks whether the current user may join a league, based on the league's sport. A tennis league
 * needs tennis in the user's sport profile, and a padel league needs padel. A failed user lookup
 * is returned as it is. Any other sport type passes.
 */
package app.league.join

import app.extensions.hasPadel
import app.extensions.hasTennis
import app.password.GetUserByToken
import com.quadevik.domain.entities.sport.SportType
import com.quadevik.domain.error.IFailure
import com.quadevik.domain.error.LeagueFailure
import app.core.result.Result2

class ValidateLeagueJoinUseCase(
    private val getUserUseCase: GetUserByToken
): app.core.usecase.UseCase<ValidateLeagueParams, Unit>() {
    override suspend fun execute(params: ValidateLeagueParams): Result2<IFailure, Unit> {
        val user = when (val userResult = getUserUseCase.execute(Unit)) {
            is Result2.Failure -> return userResult
            is Result2.Success -> userResult.value
        }
        val league = params.league
        // A league has a single sportType, so at most one of these checks can reject it.
        return if (league.sportType == SportType.TENNIS && !user.sportProfile().hasTennis()) {
            Result2.Failure(LeagueFailure.MustPlayTennisToJoin)
        } else if (league.sportType == SportType.PADEL && !user.sportProfile().hasPadel()) {
            Result2.Failure(LeagueFailure.MustPlayPadelToJoin)
        } else {
            Result2.Success(Unit)
        }
    }
}
