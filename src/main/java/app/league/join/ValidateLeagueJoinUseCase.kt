package app.league.join

import app.extensions.hasPadel
import app.extensions.hasTennis
import app.password.GetUserByToken
import com.quadevik.domain.entities.sport.SportType
import com.quadevik.domain.error.IFailure
import com.quadevik.domain.error.LeagueFailure
import domain.functional.Either

class ValidateLeagueJoinUseCase(
    private val getUserUseCase: GetUserByToken
): app.core.usecase.UseCase<ValidateLeagueParams, Unit>() {
    /**
     * Only tennis and padel leagues require a matching sport profile. Any other sport type passes.
     */
    override suspend fun execute(params: ValidateLeagueParams): Either<IFailure, Unit> {
        // A failed user lookup is returned before the league is inspected.
        val user = when (val userResult = getUserUseCase.execute(Unit)) {
            is Either.Left -> return userResult
            is Either.Right -> userResult.value
        }
        val league = params.league
        return if (league.sportType == SportType.TENNIS && !user.sportProfile().hasTennis()) {
            Either.Left(LeagueFailure.MustPlayTennisToJoin)
        } else if (league.sportType == SportType.PADEL && !user.sportProfile().hasPadel()) {
            Either.Left(LeagueFailure.MustPlayPadelToJoin)
        } else {
            Either.Right(Unit)
        }
    }
}
