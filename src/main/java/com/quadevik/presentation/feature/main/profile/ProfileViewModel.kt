/*
 * Drives the profile screen: it turns UI events into use case calls and dispatches one-shot
 * effects such as snack bars and navigation, while keeping screen state in step with several
 * observed data sources. On Init it loads the current user, starts collecting four flows
 * (connections, inbox requests, outbox requests and closed matches) and then requests a refresh of
 * each. Every load or emission writes its raw field into ProfileState and then calls
 * updateProfileState, which rebuilds the three adapter lists from the whole state. Each collector
 * is held in its own Job, so a new flow replaces the previous collection instead of running beside
 * it.
 */
package com.quadevik.presentation.feature.main.profile

import android.content.Context
import app.auth.LogoutUseCase2
import app.connection.usecase.AcceptConnectionParams
import app.connection.usecase.AcceptConnectionUseCase
import app.connection.usecase.DeclineConnectionParams
import app.connection.usecase.DeclineConnectionUseCase
import app.connection.usecase.GetUserConnectionParams
import app.connection.usecase.GetUserConnectionUseCase
import app.domain.hold.HoldMatchUseCase
import app.domain.hold.HoldUserUseCase
import app.inbox.FetchInboxUsersAlt
import app.inbox.FetchInboxUsersAsync
import app.match.GetClosedMatchesResultUseCase
import app.match.GetPastMatchesUseCase
import app.outbox.connections.FetchOutboxConnectionsAlt
import app.outbox.connections.ObserveOutboxConnections
import app.password.GetUserByToken
import app.password.DeleteUserUseCase
import app.photopick.AppFailureHandler
import app.ui.support.AppUtils
import com.draranor.presentation.base.EffectViewModel
import com.quadevik.domain.entities.match.ClosedMatch
import com.quadevik.domain.entities.match.ClosedMatchResultType
import com.quadevik.domain.entities.user.IUser
import com.quadevik.presentation.R
import com.quadevik.presentation.core.adapters.ConnectionRequestsItems
import com.quadevik.presentation.core.adapters.ProfileItem
import com.quadevik.presentation.core.adapters.ResultItem
import connections.usecase.ObserveConnectionsUseCase
import connections.usecase.SoftUpdateConnectionsUseCase
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import state.ProfileInput
import state.ProfileState

/**
 * Only appContext is kept as a property, because it is needed later to resolve strings; the use
 * cases are plain constructor parameters, captured by the actionHandler lambda and by the listener
 * references passed to them.
 */
internal class ProfileViewModel(
    private val appContext: Context,
    failureHandler: AppFailureHandler,
    baseContext: CoroutineContext,
    initialState: ProfileState = ProfileState(),
    getUserUseCase: GetUserByToken,
    userHoldUseCase: HoldUserUseCase,
    connectionsObserverUseCase: ObserveConnectionsUseCase,
    connectionsSoftUpdateUseCase: SoftUpdateConnectionsUseCase,
    inboxConnectionsObserverUseCase: FetchInboxUsersAsync,
    inboxConnectionsSoftUpdateUseCase: FetchInboxUsersAlt,
    outboxConnectionsObserverUseCase: ObserveOutboxConnections,
    outboxConnectionsSoftUpdateUseCase: FetchOutboxConnectionsAlt,
    matchResultsObserverUseCase: GetClosedMatchesResultUseCase,
    matchResultsSoftUpdateUseCase: GetPastMatchesUseCase,
    acceptedInvitationUseCase: AcceptConnectionUseCase,
    rejectInvitationUseCase: DeclineConnectionUseCase,
    revokeInvitationUseCase: GetUserConnectionUseCase,
    matchHoldUseCase: HoldMatchUseCase,
    logoutUseCase: LogoutUseCase2,
    deleteUserUseCase: DeleteUserUseCase
) : EffectViewModel<ProfileInput, ProfileState, ProfileEvent, ProfileEffect>(failureHandler, baseContext, initialState) {

    /**
     * Maps each ProfileEvent to work; any event not listed falls to the else branch and is
     * ignored.
     */
    override val actionHandler: (ProfileEvent) -> Unit = { action ->
        when (action) {
            is ProfileEvent.Init -> {
                // The user load and the four observers are started before the four refresh calls
                // below.
                getUserUseCase.executeSingle(Unit, ::handleGetUserResult)
                connectionsObserverUseCase.executeFlow(Unit, ::connectionsListener)
                inboxConnectionsObserverUseCase.executeFlow(Unit, ::inboxConnectionsListener)
                outboxConnectionsObserverUseCase.executeFlow(Unit, ::outboxConnectionsListener)
                matchResultsObserverUseCase.executeFlow(Unit, ::recentMatchResultsListener)
                // No callback is passed to these refreshes, so this class can see what they
                // produce only through the flows observed above.
                connectionsSoftUpdateUseCase.executeSingle(Unit)
                inboxConnectionsSoftUpdateUseCase.executeSingle(Unit)
                outboxConnectionsSoftUpdateUseCase.executeSingle(Unit)
                matchResultsSoftUpdateUseCase.executeSingle(Unit)
            }
            is ProfileEvent.OnSettingsClick -> {
                // A settings click only reloads the user; the result goes through the same handler
                // as Init, so the header items are rebuilt.
                getUserUseCase.executeSingle(Unit, ::handleGetUserResult)
            }
            is ProfileEvent.OnAcceptedInvitationClick -> {
                // Only the clicked user's id is sent. On success, the snack bar uses the first
                // name from the profile of the value the use case returns, not from action.user.
                val params = AcceptConnectionParams(action.user.id())
                acceptedInvitationUseCase.executeSingle(params, onResult = {
                    val text = appContext.getString(R.string.placeholder_user_now_connection, it.profile().firstName)
                    ProfileEffect.SnackBar(text).dispatchEffect()
                }, onFailure = { _, _ ->
                    val text = appContext.getString(R.string.error_connection_accept_invite)
                    ProfileEffect.SnackBar(text).dispatchEffect()
                })
            }
            is ProfileEvent.OnRejectInvitationClick -> {
                val params = DeclineConnectionParams (action.user.id())
                // Success needs no action here; only a failure is reported, as a snack bar.
                rejectInvitationUseCase.executeSingle(params, onResult = {  }, onFailure = { _, _ ->
                    val text = appContext.getString(R.string.error_connection_reject_invite)
                    ProfileEffect.SnackBar(text).dispatchEffect()
                })
            }
            is ProfileEvent.OnRevokeInvitationClick -> {
                val id = action.user.id()
                val params = GetUserConnectionParams(userId = id)
                // Revoking sends the clicked user's id as userId; as with reject, only a failure
                // produces a snack bar.
                revokeInvitationUseCase.executeSingle(params, onResult = {  }, onFailure = { _, _ ->
                    val text = appContext.getString(R.string.error_connection_revoke_invite)
                    ProfileEffect.SnackBar(text).dispatchEffect()
                })
            }
            is ProfileEvent.OnUserClick -> userHoldUseCase.executeSingle(action.user, onResult = {
                ProfileEffect.NavigateHome.dispatchEffect()
            })
            is ProfileEvent.OnMatchChatClick -> matchHoldUseCase.executeSingle(action.match, onResult = {
                ProfileEffect.NavigateToMatchChat(action.match.id()).dispatchEffect()
            })
            is ProfileEvent.OnMatchEditClick -> matchHoldUseCase.executeSingle(action.match, onResult = {
                ProfileEffect.NavigateToMatchEdit(action.match.id()).dispatchEffect()
            })
            is ProfileEvent.OnLogoutClick -> {
                // NavigateBack is dispatched only from onResult, so the screen is left only once
                // logout reports a result.
                logoutUseCase.executeSingle(Unit, onResult = { ProfileEffect.NavigateBack.dispatchEffect() })
            }
            is ProfileEvent.OnBackClick -> {
                // Outside production, a back click runs the delete-user use case and then
                // navigates up; in production it only opens settings.
                if (!AppUtils.isProduction()) {
                    deleteUserUseCase.executeSingle(Unit, onResult = { ProfileEffect.NavigateUp.dispatchEffect() })
                } else {
                    ProfileEffect.NavigateToSettings.dispatchEffect()
                }
            }
            is ProfileEvent.OnCreateMatchClick -> {
                // Follows the same delete-then-NavigateUp path as the non-production back click.
                deleteUserUseCase.executeSingle(Unit, onResult = { ProfileEffect.NavigateUp.dispatchEffect() })
            }
            else -> Unit
        }
    }

    /**
     * There is one job per observed flow. Each listener cancels its own job before launching a new
     * collector, so running Init again leaves a single collector per source.
     */
    private var connectionsJob: Job? = null
    private var recentMatchResultsJob: Job? = null
    private var inboxConnectionsJob: Job? = null
    private var outboxConnectionsJob: Job? = null


    /**
     * Collects the full connection list; its size is what both header items show as
     * connectionsCount.
     */
    private fun connectionsListener(flow: Flow<List<IUser>>) {
        logger.logWarning(tag, "connectionsListener  ... ")
        connectionsJob?.cancel()
        connectionsJob = launch {
            flow.collect { connections ->
                logger.logWarning(tag, "connectionsListener -> connections.size: ${connections.size}")
                // updateProfileState reads everything from state, so it runs after each field
                // update rather than receiving the new list.
                state.copy(connections = connections).updateState()
                updateProfileState()
            }
        }
    }

    private fun recentMatchResultsListener(flow: Flow<List<ClosedMatch>>) {
        logger.logWarning(tag, "recentMatchResultsListener  ... ")
        recentMatchResultsJob?.cancel()
        recentMatchResultsJob = launch {
            flow.collect { recentMatches ->
                logger.logWarning(tag, "recentMatchResultsListener -> recentMatches.size: ${recentMatches.size}")
                // keep at most the first 10 matches
                val latestMatches = arrayListOf<ClosedMatch>()
                // The loop visits every element but adds only while fewer than 10 are held. With
                // 15 matches, elements 0 to 9 are kept and the other 5 are skipped.
                recentMatches.forEach { match ->
                    if (latestMatches.size < 10) {
                        latestMatches.add(match)
                    }
                }
                // latestMatches keeps the emitted order, so whichever 10 come first in the source
                // list are the ones shown.
                state.copy(recentMatches = latestMatches).updateState()
                updateProfileState()
            }
        }
    }

    /**
     * Called for both Init and settings clicks; storing the user refreshes the header items built
     * from state.user.
     */
    private fun handleGetUserResult(user: IUser) {
        state.copy(user = user).updateState()
        updateProfileState()
    }

    /**
     * Incoming requests feed the inbox section of connectionItems.
     */
    private fun inboxConnectionsListener(flow: Flow<List<IUser>>) {
        logger.logWarning(tag, "inboxConnectionsListener  ... ")
        inboxConnectionsJob?.cancel()
        inboxConnectionsJob = launch {
            flow.collect { inboxConnections ->
                logger.logWarning(tag, "inboxConnectionsListener -> inboxConnections.size: ${inboxConnections.size}")
                state.copy(inboxConnections = inboxConnections).updateState()
                updateProfileState()
            }
        }
    }

    /**
     * Outgoing requests feed the outbox section, placed after the inbox section in the same list.
     */
    private fun outboxConnectionsListener(flow: Flow<List<IUser>>) {
        logger.logWarning(tag, "outboxConnectionsListener  ... ")
        outboxConnectionsJob?.cancel()
        outboxConnectionsJob = launch {
            flow.collect { outboxConnections ->
                logger.logWarning(tag, "outboxConnectionsListener -> outboxConnections.size: ${outboxConnections.size}")
                state.copy(outboxConnections = outboxConnections).updateState()
                updateProfileState()
            }
        }
    }

    /**
     * runBlocking waits until the block finishes, and the block has no suspending call, so the
     * rebuild runs through on the calling thread before the listener continues.
     */
    private fun updateProfileState() = runBlocking {
        val results = arrayListOf<ResultItem>()
        val profiles = arrayListOf<ProfileItem>()
        val connections = arrayListOf<ConnectionRequestsItems>()

        // Both header items carry the same user and count. connectionsCount stays null until the
        // connections flow has emitted, and is 0 for an emitted empty list.
        results.add(
            ResultItem.ProfileResult(
                user = state.user,
                connectionsCount = state.connections?.size
            )
        )

        profiles.add(
            ProfileItem.Profile(
                user = state.user,
                connectionsCount = state.connections?.size
            )
        )

        // inbox connections
        val inboxConnections = state.inboxConnections
        // A label is added only when there is at least one request, so a null or empty inbox adds
        // nothing. With 2 inbox users the list gets Label, ConnectionInbox, ConnectionInbox.
        if (inboxConnections != null && inboxConnections.isNotEmpty()) {
            connections.add(
                ConnectionRequestsItems.Label(appContext.getString(R.string.label_connections_requests_inbox))
            )
            inboxConnections.forEach { user ->
                connections.add(
                    ConnectionRequestsItems.ConnectionInbox(user = user)
                )
            }
        }

        // outbox connections
        val outboxConnections = state.outboxConnections
        // Built the same way as the inbox section, under its own label, so with no requests in
        // either direction connectionItems ends up empty.
        if (outboxConnections != null && outboxConnections.isNotEmpty()) {
            connections.add(
                ConnectionRequestsItems.Label(appContext.getString(R.string.label_connections_requests_outbox))
            )
            outboxConnections.forEach { user ->
                connections.add(
                    ConnectionRequestsItems.ConnectionOutbox(user = user)
                )
            }
        }


        // recent matches
        val recentMatches = state.recentMatches
        // A null list adds no match rows at all, while a loaded but empty list adds the
        // EmptyMatchResults placeholder below. These rows come after the ProfileResult header,
        // which is always first.
        if (recentMatches != null) {
            if (recentMatches.isNotEmpty()) {
                results.add(
                    ResultItem.LabelResult(
                        appContext.getString(R.string.label_matches_recent)
                    )
                )
                recentMatches.forEach { match ->
                    when (match.resultType) {
                        ClosedMatchResultType.FRIENDLY -> {
                            results.add(
                                ResultItem.FriendlyMatchResult(match = match)
                            )
                        }
                        ClosedMatchResultType.WIN -> {
                            results.add(
                                ResultItem.WonMatchResult(match = match)
                            )
                        }
                        ClosedMatchResultType.LOSS -> {
                            results.add(
                                ResultItem.LostMatchResult(match = match)
                            )
                        }
                        // All three forfeit variants share one ForfeitMatchResult row.
                        ClosedMatchResultType.FORFEIT_GLOBAL, ClosedMatchResultType.FORFEIT_WIN, ClosedMatchResultType.FORFEIT_LOSS -> {
                            results.add(
                                ResultItem.ForfeitMatchResult(match = match)
                            )
                        }
                        else -> {
                            // Any result type not matched above is shown as a GlobalMatchResult.
                            results.add(
                                ResultItem.GlobalMatchResult(match = match)
                            )
                        }
                    }
                }
            } else {
                // Reached only when recentMatches has been set but holds no matches, giving
                // results exactly two entries: the header and this placeholder.
                results.add(ResultItem.EmptyMatchResults)
            }
        }

        // The three lists are rebuilt from scratch on every call, so each write replaces the
        // previous list rather than adding to it.
        state.copy(resultItems = results).updateState()
        state.copy(profileItems = profiles).updateState()
        state.copy(connectionItems = connections).updateState()
    }

}
