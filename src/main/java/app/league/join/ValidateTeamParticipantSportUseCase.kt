/*
 * This is a single check with no I/O: the partner's sport profile is compared against the league's
 * sport. It returns the matching failure or Unit.
 */
package app.league.join

import app.core.result.Result2
import app.core.usecase.UseCase
import app.extensions.hasPadel
import app.extensions.hasTennis
import com.quadevik.domain.entities.sport.SportType
import com.quadevik.domain.error.IFailure
import com.quadevik.domain.error.LeagueFailure

/**
 * The partner of a doubles team needs a rating in the league's sport (tennis or padel).
 */
class ValidateTeamParticipantSportUseCase : UseCase<ValidateTeamParticipantSportParams, Unit>() {

    override suspend fun run(params: ValidateTeamParticipantSportParams): Result2<IFailure, Unit> {
        val sportProfile = params.partner.sportProfile()
        return when {
            // For example, a tennis league whose partner has no tennis rating gives
            // MustPlayTennisToJoin.
            params.sportType == SportType.TENNIS && !sportProfile.hasTennis() -> Result2.Failure(LeagueFailure.MustPlayTennisToJoin)
            // Any sport other than tennis or padel passes without a check.
            params.sportType == SportType.PADEL && !sportProfile.hasPadel() -> Result2.Failure(LeagueFailure.MustPlayPadelToJoin)
            else -> Result2.Success(Unit)
        }
    }
}
