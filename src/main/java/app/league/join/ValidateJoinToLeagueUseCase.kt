package app.league.join

import app.core.result.Result2
import app.core.usecase.UseCase
import app.extensions.findUpcomingCycle
import app.extensions.getOngoingCycle
import com.quadevik.domain.entities.leagues.LeagueType
import com.quadevik.domain.error.IFailure
import com.quadevik.domain.error.LeagueFailure

/**
 * The sport check of [ValidateLeagueJoinUseCase]; then a doubles league whose only open round has
 * already started cannot be joined (UnableToJoinStartedCycle with that round).
 */
class ValidateJoinToLeagueUseCase(
    private val validateLeagueJoinUseCase: ValidateLeagueJoinUseCase
) : UseCase<ValidateJoinToLeagueParams, Unit>() {

    override suspend fun run(params: ValidateJoinToLeagueParams): Result2<IFailure, Unit> {
        val league = params.league
        val sportResult = validateLeagueJoinUseCase.run(ValidateLeagueParams(league))
        if (sportResult is Result2.Failure) return sportResult
        val started = league.getOngoingCycle()
        if (league.leagueType == LeagueType.DOUBLES && started != null && league.findUpcomingCycle() == null) {
            return Result2.Failure(LeagueFailure.UnableToJoinStartedCycle(started))
        }
        return Result2.Success(Unit)
    }
}
