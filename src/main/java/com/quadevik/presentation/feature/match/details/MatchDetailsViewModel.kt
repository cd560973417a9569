/*
 * Drives the match details screen by routing each incoming MatchDetailsAction to a use case and
 * turning the results into MatchDetailsState updates or MatchDetailsEffect events for the view.
 * Several flows (loading, accepting, updating, going back, saving invites) end in showMatch.
 * showMatch stores the match and then branches on its invitee type: closed matches get a player
 * list and a sport-filtered connection list, and other matches get their filter with the city and
 * club looked up. That connection list is what OnConnectionItemClick toggles and what Refresh
 * submits as selected users. The isLoading flag is raised before the invite save and the
 * share-link request, and is cleared on success, on link failure or in handleFailure.
 */
package com.quadevik.presentation.feature.match.details

import android.content.Context
import app.extensions.getAcceptedPlayers
import app.extensions.getInvitedPlayers
import app.extensions.getRejectedPlayers
import app.extensions.hasPadel
import app.extensions.hasTennis
import app.extensions.isOpenMatchReady
import app.extensions.mapIf
import app.domain.hold.GetMatchUseCase
import app.domain.hold.HoldMatchUseCase
import app.domain.hold.HoldUserUseCase
import app.invites.InviteState
import app.invites.MatchInviteItem
import app.invites.PlayerItem
import app.invites.PlayerState
import app.match.usecase2.AcceptMatchParams
import app.match.usecase2.AddMatchScoreUseCase
import app.match.usecase2.CancelMatchParams
import app.match.usecase2.CreateMatchUseCase
import app.match.usecase2.GetMatchByIdUseCase
import app.match.usecase2.GetMatchByIdParams
import app.match.usecase2.OpenMatchParams
import app.match.usecase2.SaveMatchResultUseCase
import app.match.usecase2.SubmitSelbeRenUseCase
import app.match.usecase2.UpdateSelraToParams
import app.photopick.AppFailureHandler
import app.places.CityIdRequest
import app.places.GetCityParams
import app.places.GetCityUseCase
import app.places.GetClubUseCase
import app.ui.support.DynamicLinkHelper
import com.draranor.presentation.base.EffectViewModel
import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.entities.match.MatchId
import com.quadevik.domain.entities.match.MatchInviteeType
import com.quadevik.domain.entities.players.IPlayer
import com.quadevik.domain.entities.sport.SportType
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.error.IFailure
import com.quadevik.presentation.R
import connections.usecase.SoftUpdateConnectionsUseCase
import matchstate.MatchDetailsState
import matchstate.MatchDetailsStateBase
import kotlin.coroutines.CoroutineContext

/**
 * appContext is used only to resolve string resources and to pass to DynamicLinkHelper. Every use
 * case is started through executeSingle, and the follow-up work runs in the onResult callback.
 */
class MatchDetailsViewModel(
    private val appContext: Context,
    failureHandler: AppFailureHandler,
    baseContext: CoroutineContext,

    initialState: MatchDetailsState = MatchDetailsState(),
    private val userHoldUseCase: HoldUserUseCase,
    private val matchHoldUseCase: HoldMatchUseCase,
    private val getMatchByIdUseCase: GetMatchByIdUseCase,
    private val matchRestoreUseCase: GetMatchUseCase,
    private val getCityByIdUseCase: GetCityUseCase,
    private val getClubByIdUseCase: GetClubUseCase,
    private val connectionsSoftUpdateUseCase: SoftUpdateConnectionsUseCase,
    private val acceptMatchUseCase: AddMatchScoreUseCase,
    private val rejectMatchUseCase: SaveMatchResultUseCase,
    private val updateSelraToUseCase: CreateMatchUseCase,
    private val cancelMatchUseCase: SubmitSelbeRenUseCase
) : EffectViewModel<MatchDetailsStateBase, MatchDetailsState, MatchDetailsAction, MatchDetailsEffect>(
    failureHandler, baseContext, initialState
) {

    /**
     * Each branch does one of three things: it updates state directly, dispatches an effect, or
     * starts a use case whose onResult continues the flow. State changes made inside callbacks
     * therefore land when the result arrives, not in line order.
     */
    override val actionHandler: (MatchDetailsAction) -> Unit = { action ->
        when (action) {
            is MatchDetailsAction.OnMatchDetails -> {
                // The raw id is wrapped in MatchId. The loaded match is rendered with isScoreAdded
                // false, so no result dialog appears.
                getMatchByIdUseCase.executeSingle(GetMatchByIdParams(MatchId(action.matchId)), onResult = {
                    showMatch(it, false)
                })
            }
            is MatchDetailsAction.OnUserClick -> {
                val user = action.user
                // The user is captured before the call so the profile effect carries the same user
                // that was passed to the hold use case.
                userHoldUseCase.executeSingle(user, onResult = {
                    MatchDetailsEffect.ShowUserProfile(user).dispatchEffect()
                })
            }
            is MatchDetailsAction.OnMatchUpdated -> {
                // The match is rendered first and then held. The hold has no onResult, so nothing
                // waits on it.
                showMatch(action.match, false)
                matchHoldUseCase.executeSingle(action.match)
            }
            is MatchDetailsAction.OnMatchAcceptClick -> {
                // The pending-invite flag on MatchDetailsActivityNew is cleared before the
                // returned match is rendered.
                acceptMatchUseCase.executeSingle(AcceptMatchParams(action.match), onResult = {
                    MatchDetailsActivityNew.setPendingInvite(false)
                    showMatch(it, false)
                })
            }
            is MatchDetailsAction.OnMatchCancelClick -> {
                // Only a match passing isOpenMatchReady gets the confirm dialog. Otherwise a
                // message from resources is shown and no use case runs.
                if (action.match.isOpenMatchReady()) {
                    MatchDetailsEffect.ShowMatchCancelDialog(action.match).dispatchEffect()
                } else {
                    val message = appContext.getString(R.string.error_match_cancel_denied)
                    MatchDetailsEffect.ShowDialog(message).dispatchEffect()
                }
            }
            is MatchDetailsAction.OnMatchCancelConfirmed -> {
                // This runs after confirmation from the dialog opened by OnMatchCancelClick. No
                // onResult is passed, so the shown match is not refreshed here.
                cancelMatchUseCase.executeSingle(CancelMatchParams(action.match))
            }
            is MatchDetailsAction.OnMatchChatClicked -> {
                // The chat effect, carrying the match id, is dispatched only after the hold call
                // reports a result.
                matchHoldUseCase.executeSingle(action.match, onResult = {
                    MatchDetailsEffect.ShowMatchChat(action.match.id()).dispatchEffect()
                })
            }
            is MatchDetailsAction.OnMatchRejectClick -> {
                rejectMatchUseCase.executeSingle(OpenMatchParams(action.match), onResult = {
                })
            }
            is MatchDetailsAction.OnMatchAddScoreClick -> {
                // NavigateBack is dispatched only once the hold reports a result.
                matchHoldUseCase.executeSingle(action.match, onResult = {
                    MatchDetailsEffect.NavigateBack.dispatchEffect()
                })
            }
            is MatchDetailsAction.Back -> {
                // Restores the held match, then reloads it by its id
                matchRestoreUseCase.executeSingle(Unit, onResult = { match ->
                    getMatchByIdUseCase.executeSingle(GetMatchByIdParams(match.id()), onResult = { result ->
                        showMatch(result, false)
                    })
                })
            }
            is MatchDetailsAction.OnConnectionItemClick -> {
                // Toggles the clicked connection between SELECTED and NONE
                val list = state.connections?.mapIf(
                    { action.item == it },
                    {
                        // Only SELECTED and NONE flip, and any other state is returned unchanged.
                        // For example, NONE becomes SELECTED, while PENDING stays PENDING. Because
                        // mapIf matches by equality, every item equal to the clicked one is
                        // toggled.
                        when (it.type) {
                            InviteState.SELECTED -> it.copy(type = InviteState.NONE)
                            InviteState.NONE -> it.copy(type = InviteState.SELECTED)
                            else -> it
                        }
                    }
                )
                // selectedUsers is rebuilt from the whole list, so selectedCount always equals its
                // size. For example, three SELECTED items give a count of 3. A null connections
                // list gives a count of 0 and null users.
                val selected = list?.filter { it.type == InviteState.SELECTED }?.map { it.user }
                val updatedState = state.copy(
                    selectedCount = selected?.size ?: 0,
                    connections = list,
                    selectedUsers = selected
                )
                updatedState.updateState()
            }
            is MatchDetailsAction.Refresh -> {
                val c = state.match
                val selectedUsers = state.selectedUsers
                // The invite save runs only when a match is loaded and at least one user is
                // selected. With nothing selected, the sheet is just dismissed.
                if (c != null && selectedUsers != null && selectedUsers.isNotEmpty()) {
                    val params = UpdateSelraToParams(c, selectedUsers)
                    state.copy(isLoading = true).updateState()
                    updateSelraToUseCase.executeSingle(params, onResult = {
                        // Clears the spinner set above once the invites are saved; a failed call
                        // clears it in handleFailure instead.
                        state.copy(isLoading = false).updateState()
                        showMatch(it, false)
                        MatchDetailsEffect.Dismiss.dispatchEffect()
                    })
                } else {
                    MatchDetailsEffect.Dismiss.dispatchEffect()
                }
            }
            is MatchDetailsAction.Dismiss -> {
                // Only the count and the user list are reset here. The connection items keep their
                // types until loadMatchPlayers rebuilds them.
                val updatedState =
                    state.copy(selectedCount = 0, selectedUsers = null)
                updatedState.updateState()
                MatchDetailsEffect.Dismiss.dispatchEffect()
            }
            is MatchDetailsAction.Retry -> {
                val c = state.match
                if (c != null) {
                    // The spinner stays up while DynamicLinkHelper builds a short link, and each
                    // of the two callbacks clears it. With no match loaded, Retry does nothing.
                    state.copy(isLoading = true).updateState()
                    DynamicLinkHelper.createMatchDeepLinkForMatch(appContext, c, {
                        onShortLinkCreated(c, it)
                    }, {
                        onShortLinkFailed()
                    })
                }
            }
        }
    }

    private fun onShortLinkCreated(c: IMatch, shortLink: String) {
        logger.logWarning(tag, "createDeepLink -> shortLink: $shortLink")
        // The link is kept in state and also handed to the share effect together with the match.
        state.copy(isLoading = false, shortLink = shortLink).updateState()
        MatchDetailsEffect.ShareMatchDynamicLink(c, shortLink).dispatchEffect()
    }

    private fun onShortLinkFailed() {
        state.copy(isLoading = false).updateState()
        val message = appContext.getString(R.string.error_match_create_deep_link_failed)
        MatchDetailsEffect.ShowToast(message).dispatchEffect()
    }

    /**
     * isLoading is cleared before the base handling, so a failed call started after a spinner was
     * raised does not leave the spinner showing.
     */
    override fun handleFailure(failure: IFailure, retryAction: (() -> Unit)?) {
        state.copy(isLoading = false).updateState()
        super.handleFailure(failure, retryAction)
    }

    /**
     * Keeps connections whose sport profile has the match's sport; any sport other than TENNIS or
     * PADEL yields an empty set. toSet drops duplicates by IUser equality, and the caller turns
     * the result back into a list.
     */
    private fun filterConnectionsBySport(
        sportType: SportType,
        connections: List<IUser>
    ): Set<IUser> {
        return connections.filter {
            when (sportType) {
                SportType.TENNIS -> it.sportProfile().hasTennis()
                SportType.PADEL -> it.sportProfile().hasPadel()
                else -> false
            }
        }.toSet()
    }

    /**
     * The filter is stored at once, and the city and club are then fetched as two independent
     * calls. Their results can arrive in either order, and each lookup is skipped when the filter
     * lacks that part.
     */
    private fun loadMatchFilters(match: IMatch) {
        val filter = match.filter()
        state.copy(filter = filter).updateState()

        filter.city?.let {
            // Precondition: a city present in the filter must have a non-null id, or !! throws.
            // The same holds for the club below.
            getCityByIdUseCase.executeSingle(GetCityParams(it.id!!), onResult = { city ->
                state.copy(city = city).updateState()
            })
        }

        filter.club?.let {
            getClubByIdUseCase.executeSingle(CityIdRequest(it.id!!), onResult = { club ->
                state.copy(club = club).updateState()
            })
        }
    }

    /**
     * Accepted players are used only to classify connections. The visible players list holds
     * invited players as NONE, followed by rejected players as REJECTED.
     */
    private fun loadMatchPlayers(c: IMatch) {
        val acceptedPlayers = c.getAcceptedPlayers()
        val invitedPlayers = c.getInvitedPlayers()
        val invitedItems = invitedPlayers.map { PlayerItem(PlayerState.NONE, it) }
        val rejectedPlayers = c.getRejectedPlayers()
        val rejectedItems = rejectedPlayers.map { PlayerItem(PlayerState.REJECTED, it) }
        val players = invitedItems + rejectedItems
        // The player list is shown before connections arrive. The connections callback then resets
        // any selection made in the meantime.
        state.copy(players = players).updateState()

        connectionsSoftUpdateUseCase.executeSingle(Unit, onResult = { connections ->
            val filtered = filterConnectionsBySport(c.meta().sport, connections)
            val result = filtered.toList().map { user ->
                when {
                    // The order of the checks sets precedence: a user found in both the accepted
                    // and invited lists becomes ACCEPTED, and one in both the invited and rejected
                    // lists becomes PENDING.
                    isUserInPlayers(acceptedPlayers, user) -> MatchInviteItem(
                        InviteState.ACCEPTED,
                        user
                    )
                    isUserInPlayers(invitedPlayers, user) -> MatchInviteItem(
                        InviteState.PENDING,
                        user
                    )
                    isUserInPlayers(rejectedPlayers, user) -> MatchInviteItem(
                        InviteState.REJECTED,
                        user
                    )
                    else -> MatchInviteItem(InviteState.NONE, user)
                }
            }
            state.copy(connections = result, selectedCount = 0, selectedUsers = null).updateState()
        })
    }

    private fun isUserInPlayers(players: List<IPlayer>, user: IUser): Boolean {
        // Players and users are matched by id, because they are different types.
        return players.any { it.id() == user.id() }
    }

    /**
     * The match is stored before the loaders start, so their callbacks copy a state that already
     * holds it. Passing isScoreAdded as true also shows the result dialog.
     */
    fun showMatch(match: IMatch, isScoreAdded: Boolean) {
        val updatedState = state.copy(match = match)
        updatedState.updateState()

        // CLOSED matches load invitees and connections. Every other invitee type loads the filter
        // instead.
        if (match.meta().inviteeType == MatchInviteeType.CLOSED) {
            loadMatchPlayers(match)
        } else {
            loadMatchFilters(match)
        }

        if (isScoreAdded) {
            MatchDetailsEffect.MatchResultDialog(match).dispatchEffect()
        }
    }

}
