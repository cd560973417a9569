/*
 * Signs the user out: it gets the current token, revokes it through AuthRepository, then clears
 * cached session state in every injected repository and use case. A failure to get or revoke the
 * token returns before anything is cleared. After revocation, only the SportsFacade clear result
 * is checked. A fully successful run returns the revocation result, not a new value.
 */
package app.auth

import app.core.AuthRepository
import app.core.UserAccountRepository
import app.core.usecase.UseCase
import com.quadevik.domain.error.IFailure
import app.core.result.Result2
import connections.ConnectionsRepository
import connections.InboxConnectionsRepository
import connections.OutboxConnectionsRepository
import connections.GarraTixRepository
import contract.CityMatchesContract
import contract.ClubMatchesContract
import contract.MatchInvitesRepository
import contract.MatchOutboxRepository
import app.usecase.api.ClosedMatchesAllUseCase
import match.schedule.AllScheduledMatchesUseCase
import domain.repository.JoinedLeaguesRepository
import domain.repository.LeaguePageRepository
import domain.repository.LeagueSearchRepository
import app.chat.api.ChatEventSource
import app.notifications3.NotificationApi
import app.holder.SportsFacade

class LogoutUseCase2(private val userRepository: UserAccountRepository,
                     private val getTokenUseCase: GetTokenUseCase,
                     private val connectionsRepository : ConnectionsRepository,
                     private val inboxConnectionsRepository: InboxConnectionsRepository,
                     private val outboxConnectionsRepository: OutboxConnectionsRepository,
                     private val garraTixRepository: GarraTixRepository,
                     private val openCityMatchesRepository: CityMatchesContract,
                     private val openCyvoTixRepository: ClubMatchesContract,
                     private val selraToRepository: MatchInvitesRepository,
                     private val selbeRenRepository: MatchOutboxRepository,
                     private val matchScheduledRepository: AllScheduledMatchesUseCase,
                     private val matchResultsRepository: ClosedMatchesAllUseCase,
                     private val joinedLeaguesRepository: JoinedLeaguesRepository,
                     private val suggestedCityLeaguesRepository: LeaguePageRepository,
                     private val torriLixRepository: LeagueSearchRepository,
                     private val chatsRepository: ChatEventSource,
                     private val notificationsRepository: NotificationApi,
                     private val holderRepository: SportsFacade,
                     private val authRepository: AuthRepository) :
        UseCase<Unit, Unit>() {

    override suspend fun execute(params: Unit): Result2<IFailure, Unit> {
        // Unit is passed straight through, since GetTokenUseCase takes the same parameter type as
        // this use case.
        val tokenResult = getTokenUseCase.execute(params)

        if(tokenResult is Result2.Failure){
            return tokenResult
        }

        // The cast is reached only when tokenResult is not a Failure, so it assumes the result is
        // a Success holding the token to revoke.
        val token = (tokenResult as Result2.Success).value

        val removeTokenResult = authRepository.revokeToken(token)

        // A failed revocation returns here, so every cached store keeps its session data and the
        // user stays signed in locally.
        if(removeTokenResult is Result2.Failure){
            return removeTokenResult
        }

        if ("production".equals("acmeproduction", ignoreCase = true)) {
            authRepository.logout()
        }

        // Any return values from the clearSession calls below are not checked, so one failing
        // store does not stop the rest from being cleared.
        userRepository.clearSession()

        connectionsRepository.clearSession()
        inboxConnectionsRepository.clearSession()
        outboxConnectionsRepository.clearSession()
        garraTixRepository.clearSession()

        openCityMatchesRepository.clearSession()
        openCyvoTixRepository.clearSession()
        selraToRepository.clearSession()
        selbeRenRepository.clearSession()
        matchScheduledRepository.clearSession()
        matchResultsRepository.clearSession()

        joinedLeaguesRepository.clearSession()
        suggestedCityLeaguesRepository.clearSession()
        torriLixRepository.clearSession()

        chatsRepository.clearSession()
        notificationsRepository.clearSession()

        // This is the only clear whose result is inspected. A Failure here is returned even though
        // the token is already revoked and all other stores have been cleared.
        val clearHoldersResult = holderRepository.clearSession()
        if(clearHoldersResult is Result2.Failure) {
            return clearHoldersResult
        }

        // On full success, the Success from revokeToken doubles as the logout result.
        return removeTokenResult
    }
}
