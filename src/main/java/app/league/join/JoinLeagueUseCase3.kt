/*
 * Loads a league together with one of its cycles and returns them as a LeagueAndCycle, or returns
 * the first failure met along the way. execute resolves the token and user, then fetches the
 * league and passes it to loadLeagueCycle. loadLeagueCycle fetches the cycle, fills in its
 * participants through loadCycleDetails, and then adds a payment status through
 * applyPaymentStatus. Each step stops at a Failure, so no later repository call runs once one
 * fails. The only state shared between the methods is the injected repository.
 */
package app.league.join

import app.auth.GetTokenUseCase
import app.extensions.hasPrice
import app.extensions.isCyclePlanned
import app.extensions.isCycleOngoing
import app.password.GetUserByToken
import com.quadevik.domain.entities.Token
import com.quadevik.domain.entities.leagues.Cycle
import com.quadevik.domain.entities.leagues.CycleId
import com.quadevik.domain.entities.leagues.League
import com.quadevik.domain.entities.leagues.LeagueAndCycle
import com.quadevik.domain.entities.leagues.LeagueType
import com.quadevik.domain.entities.user.UserId
import com.quadevik.domain.error.IFailure
import app.core.result.Result2
import domain.repository.LeagueRepository

class JoinLeagueUseCase3(
    private val leagueRepository: LeagueRepository,
    private val getTokenUseCase: GetTokenUseCase,
    private val getUserUseCase: GetUserByToken
): app.core.usecase.UseCase<JoinedParticipantsParams, LeagueAndCycle>() {
        override suspend fun execute(params: JoinedParticipantsParams): Result2<IFailure, LeagueAndCycle> {
            // The user is always requested; a failed token lookup takes precedence over a failed user lookup
            val tokenResult = getTokenUseCase.execute(Unit)
            val userResult = getUserUseCase.execute(Unit)
            // The Triple carries the token, user id and league forward, so the cycle step reuses
            // them and does not call the token or user use cases again.
            val leagueResult: Result2<IFailure, Triple<Token, UserId, League>> = when (tokenResult) {
                is Result2.Failure -> tokenResult
                is Result2.Success -> when (userResult) {
                    is Result2.Failure -> userResult
                    is Result2.Success -> {
                        val token = tokenResult.value
                        val user = userResult.value
                        val leagueId = params.leagueId
                        // The league is fetched only after both the token and the user lookups
                        // have succeeded.
                        when (val league = leagueRepository.getLeague(token, user.id(), leagueId)) {
                            is Result2.Failure -> league
                            is Result2.Success -> Result2.Success(Triple(token, user.id(), league.value))
                        }
                    }
                }
            }
            return when (leagueResult) {
                is Result2.Failure -> leagueResult
                is Result2.Success -> {
                    val triple = leagueResult.value
                    val cycleId = params.cycleId
                    // The cycleId comes from params as given, and nothing here checks that it
                    // belongs to the fetched league.
                    loadLeagueCycle(triple.first, triple.second, triple.third, cycleId)
                }
            }
        }

        private suspend fun loadLeagueCycle(
            token: Token,
            userId: UserId,
            league: League,
            cycleId: CycleId
        ): Result2<IFailure, LeagueAndCycle> {
            // A failed cycle fetch is returned directly. On success, the cycle is enriched before
            // it is paired with the league.
            val cycleResult: Result2<IFailure, Cycle> = when (val cycle = leagueRepository.getCycle(token, userId, cycleId)) {
                is Result2.Failure -> cycle
                is Result2.Success -> loadCycleDetails(token, userId, league, cycle.value)
            }
            val leagueAndCycleResult: Result2<IFailure, LeagueAndCycle> = when (cycleResult) {
                is Result2.Failure -> cycleResult
                is Result2.Success -> Result2.Success(
                    LeagueAndCycle(
                        league = league,
                        cycle = cycleResult.value
                    )
                )
            }
            return when (leagueAndCycleResult) {
                is Result2.Failure -> leagueAndCycleResult
                is Result2.Success -> applyPaymentStatus(token, leagueAndCycleResult.value)
            }
        }

        private suspend fun loadCycleDetails(
            token: Token,
            userId: UserId,
            league: League,
            cycle: Cycle
        ): Result2<IFailure, Cycle> {
            // A cycle that is neither planned nor ongoing is returned unchanged and no
            // participants are fetched, so its count and list stay as getCycle returned them.
            if (!cycle.isCyclePlanned() && !cycle.isCycleOngoing()) return Result2.Success(cycle)
            // Every league type except SINGLES lists teams. SINGLES lists players. Both results go
            // into the same joinedParticipants field.
            val listResult = if(league.leagueType!=LeagueType.SINGLES)
                 leagueRepository.getCycleTeams(token, userId, cycle.id)
            else
                leagueRepository.getCyclePlayers(token, userId, cycle.id)
            return when (listResult) {
                is Result2.Failure -> listResult
                is Result2.Success -> {
                    val list = listResult.value
                    // participantsCount comes from the fetched list, so it always matches joinedParticipants. An empty
                    // list gives 0.
                    Result2.Success(cycle.copy(participantsCount = list.size, joinedParticipants = list))
                }
            }
        }

        private suspend fun applyPaymentStatus(token: Token, leagueAndCycle: LeagueAndCycle): Result2<IFailure, LeagueAndCycle> {
            // Payment status is fetched only for a league that is not joined, has a price and has
            // a planned cycle. If any condition fails, the input is returned unchanged. For
            // example, a joined paid league makes no call.
            if (leagueAndCycle.league.isJoined || !leagueAndCycle.league.hasPrice() || !leagueAndCycle.cycle.isCyclePlanned()) return Result2.Success(leagueAndCycle)
            // A failure here fails the whole execute, even though the league and the cycle have
            // already loaded.
            return when (val statusResult = leagueRepository.getCyclePaymentStatus(token, leagueAndCycle.cycle.id)) {
                is Result2.Failure -> statusResult
                is Result2.Success -> Result2.Success(
                    leagueAndCycle.copy(cycle = leagueAndCycle.cycle.copy(paymentStatus = statusResult.value))
                )
            }
        }

}
