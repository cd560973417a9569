/*
 * Turns match info actions into state updates and one-shot navigation effects. The two loading
 * actions set isLoading and then run a use case. On success, the shared result handler builds an
 * AgendaItem card and an agenda label from the match status. On failure, the shared failure
 * handler sets hasError. Click actions read the match either from the action itself or from the
 * card held in state, so the agenda click does nothing until a load has succeeded.
 */
package com.quadevik.presentation.feature.match.info

import android.content.Context
import app.domain.hold.GetMatchUseCase
import app.domain.hold.HoldUserUseCase
import app.extensions.getMatchLeague
import app.extensions.hasLeague
import app.extensions.isFirstAcceptedCurrentOrNone
import app.match.usecase2.GetMatchByIdUseCase
import app.match.usecase2.GetMatchByIdParams
import app.photopick.AppFailureHandler
import com.draranor.presentation.base.EffectViewModel
import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.entities.match.MatchStatus
import com.quadevik.domain.entities.match.MatchType
import com.quadevik.domain.entities.match.OpenMatch
import com.quadevik.domain.error.IFailure
import com.quadevik.presentation.R
import agenda.AgendaItem
import agenda.AgendaItemType
import model.MatchInfoState
import model.MatchInfoStateContract
import kotlin.coroutines.CoroutineContext

class MatchInfoViewModel(
    private val appContext: Context,
    failureHandler: AppFailureHandler,
    baseContext: CoroutineContext,
    initialState: MatchInfoState = MatchInfoState(),
    getMatchByIdUseCase: GetMatchByIdUseCase,
    matchRestoreUseCase: GetMatchUseCase,
    userHoldUseCase: HoldUserUseCase,
) : EffectViewModel<MatchInfoStateContract, MatchInfoState, MatchInfoAction, MatchInfoAction2>(
    failureHandler,
    baseContext,
    initialState
) {

    /**
     * Each branch either hands a state copy to updateState or dispatches an effect, and none of
     * them returns a value.
     */
    override val actionHandler: (MatchInfoAction) -> Unit = { action ->
        when (action) {
            is MatchInfoAction.GetMatchById -> {
                // isLoading is raised before the call, and both load paths use the same result and
                // failure handlers, so they end in the same kind of state.
                state.copy(isLoading = true).updateState()
                getMatchByIdUseCase.executeSingle(GetMatchByIdParams(action.matchId), ::handleMatchRestoreResult, ::handleMatchRestoreFailure)
            }
            MatchInfoAction.RestoreMatchAction -> {
                state.copy(isLoading = true).updateState()
                // Restoring takes Unit instead of a match id, so the use case itself decides which
                // match comes back.
                matchRestoreUseCase.executeSingle(Unit, ::handleMatchRestoreResult, ::handleMatchRestoreFailure)
            }
            is MatchInfoAction.OnMatchPlayerClick -> {
                // The profile effect is dispatched only from the success callback, after the hold
                // use case has run, and no failure callback is passed.
                userHoldUseCase.executeSingle(action.player, { MatchInfoAction2.NavigatorToUserProfile(action.player).dispatchEffect() })
            }
            is MatchInfoAction.OnMatchLeagueClick -> action.match.getMatchLeague()?.let { league ->
                MatchInfoAction2.NavigatorToLeagueDetails(league.leagueId).dispatchEffect()
            }
            is MatchInfoAction.AgendaClickAction -> state.card?.match?.let { match ->
                when (match.meta().status) {
                    // An OpenMatch for which isFirstAcceptedCurrentOrNone holds goes to planned.
                    // Any other match with OPEN status, including one that is not an OpenMatch,
                    // goes to invites.
                    MatchStatus.OPEN -> {
                        if (match is OpenMatch && match.isFirstAcceptedCurrentOrNone()) MatchInfoAction2.NavigateToPlanned.dispatchEffect()
                        else MatchInfoAction2.NavigateToInvites.dispatchEffect()
                    }
                    MatchStatus.SCHEDULED -> {
                        MatchInfoAction2.NavigateToPlanned.dispatchEffect()
                    }
                    // Closed matches go through the same OpenMatch test as open ones.
                    MatchStatus.CLOSED -> {
                        if (match is OpenMatch && match.isFirstAcceptedCurrentOrNone()) MatchInfoAction2.NavigateToPlanned.dispatchEffect()
                        else MatchInfoAction2.NavigateToInvites.dispatchEffect()
                    }
                }
            }
        }
    }

    /**
     * Only clears loading and sets hasError, so a card from an earlier successful load stays in
     * state.
     */
    private fun handleMatchRestoreFailure(failure: IFailure, retryAction: (() -> Unit)?) {
        state.copy(isLoading = false, hasError = true).updateState()
    }

    private fun handleMatchRestoreResult(match: IMatch) {
        // The card type and the label are both derived from the match status in the same pass, so
        // they always describe the same match.
        val card = AgendaItem(type = resolveCardType(match), match = match)
        state.copy(isLoading = false, hasError = false, card = card, agendaLabel = getAgendaLabel(match)).updateState()
    }

    /**
     * Open and scheduled matches get the same label, while closed matches get null.
     */
    private fun getAgendaLabel(match: IMatch): String? {
        return when (match.meta().status) {
            MatchStatus.OPEN -> {
                appContext.getString(R.string.action_go_to_agenda)
            }
            MatchStatus.SCHEDULED -> {
                appContext.getString(R.string.action_go_to_agenda)
            }
            MatchStatus.CLOSED -> null
        }
    }

    /**
     * For example, a CLOSED DOUBLE match with a league maps to MATCH_CLOSED_DOUBLE_LEAGUE, and the
     * same match without a league maps to MATCH_CLOSED_DOUBLE.
     */
    private fun resolveCardType(match: IMatch): AgendaItemType {
        return when (match.meta().status) {
            MatchStatus.OPEN -> {
                // This uses the same test as the agenda click: MATCH_OUTBOX matches the planned
                // navigation, and MATCH_INBOX matches the invites navigation.
                if (match is OpenMatch && match.isFirstAcceptedCurrentOrNone()) AgendaItemType.MATCH_OUTBOX
                else AgendaItemType.MATCH_INBOX
            }
            // Any match type other than DOUBLE is treated as single here and in the closed
            // branches.
            MatchStatus.SCHEDULED ->
                if (match.meta().type == MatchType.DOUBLE) AgendaItemType.MATCH_SCHEDULED_DOUBLE
                else AgendaItemType.MATCH_SCHEDULED_SINGLE
            MatchStatus.CLOSED ->
                if (match.hasLeague()) {
                    if (match.meta().type == MatchType.DOUBLE) AgendaItemType.MATCH_CLOSED_DOUBLE_LEAGUE
                    else AgendaItemType.MATCH_CLOSED_SINGLE_LEAGUE
                } else {
                    if (match.meta().type == MatchType.DOUBLE) AgendaItemType.MATCH_CLOSED_DOUBLE
                    else AgendaItemType.MATCH_CLOSED_SINGLE
                }
        }
    }
}
