/*
 * Loads a league for the current user, fills in the participants of its ongoing (or else last)
 * cycle, may attach that cycle's payment status, and passes the league to boxSortingUseCase. run
 * fetches the token, the user and then the league, and hands them to joinCycleInLeague, which
 * calls joinCycle and then applyCyclePayment. Each step returns a Result2. The first Failure is
 * returned unchanged, so no later repository call runs.
 */
package app.league.join

import android.util.Log
import app.core.result.Result2
import app.auth.GetTokenUseCase
import app.core.usecase.UseCase
import app.extensions.getLastCycle
import app.extensions.getOngoingCycle
import app.extensions.hasPrice
import app.extensions.isCycleOngoing
import app.extensions.isCyclePlanned
import app.extensions.replaceIf
import app.password.GetUserByToken
import com.quadevik.domain.entities.Token
import com.quadevik.domain.entities.leagues.Cycle
import com.quadevik.domain.entities.leagues.League
import com.quadevik.domain.entities.leagues.LeagueType
import com.quadevik.domain.entities.user.UserId
import com.quadevik.domain.error.IFailure
import domain.repository.LeagueRepository

class JoinLeagueUseCase2(
    private val leagueRepository: LeagueRepository,
    private val getTokenUseCase: GetTokenUseCase,
    private val getUserUseCase: GetUserByToken,
    private val boxSortingUseCase: BoxSortingUseCase
) : UseCase<GetLeagueByIdParams, League>() {

    /**
     * Both the token and the user are requested before either result is checked, so the user
     * lookup runs even when the token lookup failed. If both fail, the token failure is the one
     * returned.
     */
    override suspend fun run(params: GetLeagueByIdParams): Result2<IFailure, League> {
        val tokenResult = getTokenUseCase.run(Unit)
        val userResult = getUserUseCase.run(Unit)

        if (tokenResult is Result2.Failure) return tokenResult
        if (userResult is Result2.Failure) return userResult

        val token = (tokenResult as Result2.Success).value
        val user = (userResult as Result2.Success).value

        val leagueResult = leagueRepository.getLeague(token, user.id(), params.leagueId)
        if (leagueResult is Result2.Failure) return leagueResult
        val league = (leagueResult as Result2.Success).value

        val joinedLeagueResult = joinCycleInLeague(token, user.id(), league)

        if (joinedLeagueResult is Result2.Failure) return joinedLeagueResult
        val joinedLeague = (joinedLeagueResult as Result2.Success).value

        // The Result2 from boxSortingUseCase, Success or Failure, is the use case's final result.
        return boxSortingUseCase.run(joinedLeague)
    }

    private suspend fun joinCycleInLeague(token: Token, userId: UserId, league: League): Result2<IFailure, League> {
        // An ongoing cycle is preferred over the last cycle. A league with neither is returned
        // as-is, with no cycle fetch and no payment lookup.
        val cycle = league.getOngoingCycle() ?: league.getLastCycle() ?: return Result2.Success(league)

        // The chosen cycle is fetched again by id. If that fetch fails, its Failure passes through
        // the else branch and is returned below.
        val cycleResult = leagueRepository.getCycle(token, userId, cycleId = cycle.id)

        val joinedCycleResult = if (cycleResult is Result2.Success) {
            Log.d("JOINED", "USER -> 1")
            joinCycle(token, userId, league, cycleResult.value)
        } else {
            cycleResult
        }

        if (joinedCycleResult is Result2.Failure) return joinedCycleResult
        val joinedCycle = (joinedCycleResult as Result2.Success).value

        // The cycle is matched by id so that the refreshed cycle takes the place of the one picked
        // above.
        val updatedCycles = league.cycles.replaceIf(joinedCycle) { it.id == joinedCycle.id }
        val updatedLeague = league.copy(cycles = updatedCycles)

        return applyCyclePayment(token, updatedLeague)
    }

    private suspend fun joinCycle(token: Token, userId: UserId, league: League, cycle: Cycle): Result2<IFailure, Cycle> {
        // A cycle that is neither planned nor ongoing keeps its current participant data and
        // triggers no team or player request.
        if (!cycle.isCyclePlanned() && !cycle.isCycleOngoing()) return Result2.Success(cycle)

        // Non-singles leagues load teams instead of players. Either way, playerCount is the size
        // (participantsCount) of the returned list.
        val result = if (league.leagueType != LeagueType.SINGLES) {
            Log.d("JOINED", "USER -> 3")
            leagueRepository.getCycleTeams(token = token, userId = userId, cycleId = cycle.id)
        } else {
            Log.d("JOINED", "USER -> 2")
            leagueRepository.getCyclePlayers(token = token, userId = userId, cycleId = cycle.id)
        }

        if (result is Result2.Failure) return result

        // The count comes from the loaded list. For example, 6 teams returned give
        // participantsCount 6 and joinedParticipants holding those 6 teams.
        val cycleOfPlayers = cycle.copy(
            participantsCount = (result as Result2.Success).value.size,
            joinedParticipants = result.value
        )

        return Result2.Success(cycleOfPlayers)
    }

    // Loads the payment status of the last planned cycle when the user has not joined a paid league yet.
    private suspend fun applyCyclePayment(token: Token, league: League): Result2<IFailure, League> {
        // This always uses the last cycle, which may differ from the ongoing cycle refreshed
        // earlier. The lookup is skipped when the user has joined, when the league has no price,
        // or when the last cycle is missing or not planned.
        val lastCycle = league.getLastCycle()
        if (league.isJoined || !league.hasPrice() || lastCycle == null || !lastCycle.isCyclePlanned())
            return Result2.Success(league)

        // A payment-status Failure fails the whole use case, even though the participant loading
        // above succeeded.
        val paymentStatusResult = leagueRepository.getCyclePaymentStatus(token, lastCycle.id)

        if (paymentStatusResult is Result2.Failure) return paymentStatusResult
        val paymentStatus = (paymentStatusResult as Result2.Success).value

        // Only the payment status of the last cycle changes. That copy replaces the cycle with the
        // same id in the league's list.
        val updatedCycles = lastCycle.copy(paymentStatus = paymentStatus)
        val cycles = league.cycles.replaceIf(updatedCycles) { it.id == updatedCycles.id }
        league.copy(cycles = cycles)

        return Result2.Success(league.copy(cycles = cycles))
    }
}
