/*
 * Drives a user profile screen: intents sent to actionHandler start use-case calls, results are
 * written into UserProfileState by copy-and-updateState, and one-off UI actions leave as
 * ProfileEffect values. Loading a profile fires three requests, for the user, their connections
 * and their recent matches. Each result handler stores its own part and then calls buildContent,
 * which rebuilds the whole ResultItem list from the current state. Relationship intents turn
 * isLoading on around a call and, on success, pass the new status to applyRelationStatus so the
 * user object and the state field stay in step; on failure they show a snackbar with a string
 * resource.
 */
package com.quadevik.presentation.feature.connections.profile

import android.content.Context
import app.extensions.isConnected
import app.photopick.AppFailureHandler
import com.draranor.presentation.base.EffectViewModel
import com.quadevik.domain.entities.match.ClosedMatch
import com.quadevik.domain.entities.match.ClosedMatchResultType
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.entities.user.UserRelationStatus
import com.quadevik.domain.error.IFailure
import com.quadevik.presentation.R
import com.quadevik.presentation.core.adapters.ResultItem
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.runBlocking
import profile.ProfileState
import profile.UserProfileState

/**
 * The use cases are plain constructor parameters, not properties, and are reached only through the
 * actionHandler lambda, which captures them. appContext is kept as a property because it resolves
 * strings for snackbars and the section label.
 */
internal class UserProfileViewModel(
    private val appContext: Context,
    failureHandler: AppFailureHandler,
    baseContext: CoroutineContext,
    initialState: UserProfileState = UserProfileState(),
    getUserByIdUseCase: app.usecase.user.GetCurrentUser,
    getUserConnectionsByIdUseCase: app.usecase.user.GetUsersForToken,
    getUserRecentMatchesByIdUseCase: app.match.usecase2.FetchClosedMatchesUseCase,
    sendConnectionInviteUseCase: app.connection.usecase.GetSuggestedUsersUseCase,
    acceptedInvitationUseCase: app.connection.usecase.AcceptConnectionUseCase,
    revokeInvitationUseCase: app.connection.usecase.GetUserConnectionUseCase,
    removeConnectionUseCase: app.connection.usecase.CancelConnectionUseCase,
    matchHoldUseCase: app.domain.hold.HoldMatchUseCase,
    userHoldUseCase: app.domain.hold.HoldUserUseCase,
) : EffectViewModel<ProfileState, UserProfileState, ProfileIntent, ProfileEffect>(
    failureDelegate = failureHandler,
    baseContext = baseContext,
    initialState = initialState,
) {

    override val actionHandler: (ProfileIntent) -> Unit = { action ->
        when (action) {

            is ProfileIntent.GetUser -> {
                logger.warn(tag, "UserProfileAction.GetUser -> action.userId: ${action.userId}")
                // None of the three calls is chained to another, and each handler rebuilds the
                // list from the full state, so the rows come out the same whichever result is
                // handled last.
                getUserByIdUseCase.executeSingle(
                    app.usecase.user.GetUserByIdParams(action.userId),
                    onResult = ::handleGetUserResult,
                )
                getUserConnectionsByIdUseCase.executeSingle(
                    app.usecase.user.GetUserConnectionsParams(action.userId),
                    onResult = ::handleGetUserConnectionsResult,
                )
                // Asks for page index 1 with a count of 10, and no other page is requested here,
                // so only this result fills the recent matches section.
                getUserRecentMatchesByIdUseCase.executeSingle(
                    app.match.usecase2.GetUserRecentMatchesParams(userId = action.userId, pageIndex = 1, count = 10),
                    onResult = ::handleGetRecentMatchesResult,
                )
            }

            is ProfileIntent.OnRetryClick -> {
                // Does nothing until the user has loaded; otherwise it only dispatches a
                // navigation effect carrying that user and makes no request.
                state.user?.let {
                    ProfileEffect.NavigateToUserConnections(it).dispatchEffect()
                }
            }

            is ProfileIntent.OnRefresh -> {
                // isLoading is set before the request and cleared in both the success and the
                // failure callback, so it is reset after either outcome; the accept, revoke and
                // remove branches below follow the same pattern.
                state.user?.let { user ->
                    state.copy(isLoading = true).updateState()
                    // On success the status becomes INVITE_OUTCOME; on failure the status is left
                    // as it was and a snackbar shows the invite error text.
                    sendConnectionInviteUseCase.executeSingle(
                        app.connection.usecase.ConnectionInviteParams(user.id()),
                        onResult = {
                            applyRelationStatus(UserRelationStatus.INVITE_OUTCOME)
                            state.copy(isLoading = false).updateState()
                        },
                        onFailure = { _, _ ->
                            val errorLabel = appContext.getString(R.string.error_connection_send_invite)
                            ProfileEffect.SnackBar(errorLabel).dispatchEffect()
                            state.copy(isLoading = false).updateState()
                        }
                    )
                }
            }

            is ProfileIntent.OnBackClick -> {
                state.user?.let { user ->
                    state.copy(isLoading = true).updateState()
                    // A successful call marks the relation CONNECTED.
                    acceptedInvitationUseCase.executeSingle(
                        app.connection.usecase.AcceptConnectionParams(user.id()),
                        onResult = {
                            applyRelationStatus(UserRelationStatus.CONNECTED)
                            state.copy(isLoading = false).updateState()
                        },
                        onFailure = { _, _ ->
                            val errorLabel = appContext.getString(R.string.error_connection_accept_invite)
                            ProfileEffect.SnackBar(errorLabel).dispatchEffect()
                            state.copy(isLoading = false).updateState()
                        }
                    )
                }
            }

            is ProfileIntent.OnEditDismiss -> {
                state.user?.let { user ->
                    state.copy(isLoading = true).updateState()
                    // This branch and OnChatDismiss both reset the relation to NONE on success and
                    // differ only in the use case, the params type and the error string.
                    revokeInvitationUseCase.executeSingle(
                        app.connection.usecase.GetUserConnectionParams(user.id()),
                        onResult = {
                            applyRelationStatus(UserRelationStatus.NONE)
                            state.copy(isLoading = false).updateState()
                        },
                        onFailure = { _, _ ->
                            val errorLabel = appContext.getString(R.string.error_connection_revoke_invite)
                            ProfileEffect.SnackBar(errorLabel).dispatchEffect()
                            state.copy(isLoading = false).updateState()
                        }
                    )
                }
            }

            is ProfileIntent.OnChatDismiss -> {
                state.user?.let { user ->
                    state.copy(isLoading = true).updateState()
                    removeConnectionUseCase.executeSingle(
                        app.connection.usecase.CancelConnectionParams(user.id()),
                        onResult = {
                            applyRelationStatus(UserRelationStatus.NONE)
                            state.copy(isLoading = false).updateState()
                        },
                        onFailure = { _, _ ->
                            val errorLabel = appContext.getString(R.string.error_connection_remove)
                            ProfileEffect.SnackBar(errorLabel).dispatchEffect()
                            state.copy(isLoading = false).updateState()
                        }
                    )
                }
            }

            is ProfileIntent.OnMatchClick -> {
                // The effect is sent only from onResult and no onFailure is passed, so what
                // happens on failure is left to executeSingle.
                matchHoldUseCase.executeSingle(
                    action.match,
                    onResult = { ProfileEffect.NavigateBack.dispatchEffect() },
                )
            }

            is ProfileIntent.OnMatchPlayerClick -> {
                // Passes the clicked player, not the profile user, to the hold call, then
                // dismisses the dialog once it succeeds.
                userHoldUseCase.executeSingle(
                    action.player,
                    onResult = { ProfileEffect.DismissDialog.dispatchEffect() },
                )
            }

            is ProfileIntent.OnMatchChatClick -> {
                // The chat and edit branches both hold the match first, so navigation with the
                // match id happens only after the hold call reports a result.
                matchHoldUseCase.executeSingle(
                    action.match,
                    onResult = { ProfileEffect.ShowMatchChat(action.match.id()).dispatchEffect() },
                )
            }

            is ProfileIntent.OnMatchEditClick -> {
                matchHoldUseCase.executeSingle(
                    action.match,
                    onResult = { ProfileEffect.NavigateToMatchEdit(action.match.id()).dispatchEffect() },
                )
            }

            is ProfileIntent.OnBackPressed -> {
                // Holds the profile user, then opens the chat for that user's id; this is skipped
                // entirely while no user is loaded.
                state.user?.let { user ->
                    userHoldUseCase.executeSingle(
                        user,
                        onResult = { ProfileEffect.ShowUserChat(user.id()).dispatchEffect() },
                    )
                }
            }
        }
    }

    /**
     * Stores the list as delivered, even when it is empty, and buildContent then adds no matches
     * section for an empty list.
     */
    private fun handleGetRecentMatchesResult(recentMatches: List<ClosedMatch>) {
        state.copy(recentMatches = recentMatches).updateState()
        buildContent()
    }

    private fun handleGetUserConnectionsResult(connections: List<IUser>) {
        // Counts only the entries for which isConnected is true: five connections with two
        // connected give a mutual count of 2, while the header's total stays 5.
        val mutualConnectionsCount = connections
            .filter { user -> user.isConnected() }
            .count()
        state.copy(connections = connections, mutualConnectionsCount = mutualConnectionsCount).updateState()

        buildContent()
    }

    private fun handleGetUserResult(user: IUser) {
        // Copies the relation status from the user into its own state field, and
        // applyRelationStatus later changes both together.
        state.copy(user = user, userRelationStatus = user.relationStatus()).updateState()
        buildContent()
    }

    /**
     * runBlocking runs the block on the calling thread and returns only when it finishes. The
     * block has no suspending calls, so the list is built and stored before the caller goes on.
     */
    private fun buildContent() = runBlocking {
        val content = ArrayList<ResultItem>()

        // Profile header
        val userProfile: IUser? = state.user
        // Stays null until connections arrive, unlike the mutual count, which is a plain Int.
        val connectionsCount: Int? = state.connections?.size
        val mutualConnectionsCount: Int = state.mutualConnectionsCount

        // The header row always comes first and is added even before the user loads, in which case
        // it carries a null user.
        val profileItem = ResultItem.FullProfileResult(
            user = userProfile,
            connectionsCount = connectionsCount,
            mutualConnectionsCount = mutualConnectionsCount,
        )
        content.add(profileItem)

        // Recent matches section, only when there are any
        state.recentMatches?.let { recentMatches ->
            if (recentMatches.isNotEmpty()) {
                // The label and the match rows are added together: with three matches the list
                // holds the header, the label and three match rows, five items in all.
                val label = appContext.getString(R.string.label_matches_recent)
                content.add(ResultItem.LabelResult(value = label))

                // The when has no else branch, so adding a constant to ClosedMatchResultType needs
                // a new branch here before this compiles. All three forfeit types share one row
                // type, and TIE, OTHER and UNKNOWN all map to GlobalMatchResult.
                val feed: List<ResultItem> = recentMatches.map { closedMatch ->
                    when(closedMatch.resultType) {
                        ClosedMatchResultType.FORFEIT_LOSS -> ResultItem.ForfeitMatchResult(closedMatch)
                        ClosedMatchResultType.FORFEIT_WIN -> ResultItem.ForfeitMatchResult(closedMatch)
                        ClosedMatchResultType.FORFEIT_GLOBAL -> ResultItem.ForfeitMatchResult(closedMatch)
                        ClosedMatchResultType.WIN -> ResultItem.WonMatchResult(closedMatch)
                        ClosedMatchResultType.LOSS -> ResultItem.LostMatchResult(closedMatch)
                        ClosedMatchResultType.TIE -> ResultItem.GlobalMatchResult(closedMatch)
                        ClosedMatchResultType.FRIENDLY -> ResultItem.FriendlyMatchResult(closedMatch)
                        ClosedMatchResultType.OTHER -> ResultItem.GlobalMatchResult(closedMatch)
                        ClosedMatchResultType.UNKNOWN -> ResultItem.GlobalMatchResult(closedMatch)
                    }
                }
                content.addAll(feed)
            }
        }

        // Replaces profileItems as a whole on each build, so rows from an earlier build never
        // remain.
        state.copy(profileItems = content).updateState()
    }

    private fun applyRelationStatus(relationStatus: UserRelationStatus) {
        // Changes the loaded user object through updateRelationStatus and then copies the new
        // status into state; with no user loaded, only the state field changes.
        state.user?.updateRelationStatus(relationStatus = relationStatus)
        state.copy(userRelationStatus = relationStatus).updateState()
    }

    override fun handleFailure(failure: IFailure, retryAction: (() -> Unit)?) {
        // Logs the failure, then passes it and the retry action unchanged to the base class.
        logger.warn(tag, "handleFailure -> failure: $failure")
        super.handleFailure(failure, retryAction)
    }
}
