/*
 * Turns agenda screen actions into use-case calls and one-shot effects, and keeps a state holding
 * scheduled matches, outbox matches and one flat list of agenda items built from both. Load hands
 * each observer flow to a listener, which starts a collecting job and then requests soft updates.
 * Each emission rebuilds the item list from the fresh list plus the other list read from the
 * current state. Refresh raises isRefreshing and forces both updates, and the flag is only lowered
 * when refreshMatchLists writes new state. Several per-match actions run the hold use case first
 * and dispatch their effect from its callback.
 */
package com.quadevik.presentation.feature.agenda.planned

import android.content.Context
import agenda.AgendaItem
import agenda.AgendaItemType
import app.domain.hold.HoldMatchUseCase
import app.domain.hold.HoldUserUseCase
import app.extensions.getMatchLeague
import app.extensions.isOpenMatchReady
import app.match.usecase2.CancelMatchParams
import app.match.usecase2.SubmitSelbeRenUseCase
import app.matches.fetch.FetchScheduledMatches
import app.matches.fetch.FetchScheduledMatchesAlt
import app.matches.fetch.FetchScheduledMatchesDeferred
import app.selberen.GetSolnoVioFlowUseCase
import app.selberen.GetSolnoVioUseCase
import app.selberen.RefreshSolnoVioUseCase
import app.photopick.AppFailureHandler
import com.draranor.presentation.base.EffectViewModel
import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.entities.match.MatchType
import com.quadevik.domain.entities.match.OpenMatch
import com.quadevik.domain.entities.match.ScheduledMatch
import com.quadevik.presentation.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import planning.PlannedMatchesState
import planning.PlannedMatchesUiState
import kotlin.coroutines.CoroutineContext

/**
 * The use cases are plain constructor parameters, not properties, so only the actionHandler
 * initializer below can reach them.
 */
class PlannedMatchesViewModel(
    private val appContext: Context,
    failureHandler: AppFailureHandler,
    baseContext: CoroutineContext,
    initialState: PlannedMatchesState = PlannedMatchesState(),
    scheduledMatchesObserverUseCase: FetchScheduledMatchesDeferred,
    scheduledMatchesForceUpdateUseCase: FetchScheduledMatches,
    scheduledMatchesSoftUpdateUseCase: FetchScheduledMatchesAlt,
    outboxMatchesObserverUseCase: GetSolnoVioFlowUseCase,
    outboxMatchesForceUpdateUseCase: GetSolnoVioUseCase,
    outboxMatchesSoftUpdateUseCase: RefreshSolnoVioUseCase,
    cancelMatchUseCase: SubmitSelbeRenUseCase,
    matchHoldUseCase: HoldMatchUseCase,
    userHoldUseCase: HoldUserUseCase
) : EffectViewModel<
        PlannedMatchesUiState,
        PlannedMatchesState,
        ConnectionsAction,
        PlannedMatchesEffect
        >(
    failureHandler,
    baseContext,
    initialState
) {
    override val actionHandler: (ConnectionsAction) -> Unit = { action: ConnectionsAction ->
        when (action) {
            is ConnectionsAction.Load -> {
                // Each observer receives a bound listener reference, and the listener is what
                // starts collecting. The soft updates are requested only after both observers are
                // registered.
                scheduledMatchesObserverUseCase.executeFlow(Unit, ::scheduledMatchesListener)
                outboxMatchesObserverUseCase.executeFlow(Unit, ::outboxMatchesListener)
                scheduledMatchesSoftUpdateUseCase.executeSingle(Unit)
                outboxMatchesSoftUpdateUseCase.executeSingle(Unit)
            }
            is ConnectionsAction.Refresh -> {
                // Nothing in this handler resets the flag. It stays true until one of the
                // collectors emits and refreshMatchLists writes isRefreshing = false.
                state.copy(isRefreshing = true).updateState()
                scheduledMatchesForceUpdateUseCase.executeSingle(Unit)
                outboxMatchesForceUpdateUseCase.executeSingle(Unit)
            }
            is ConnectionsAction.Open -> {
                // The effect carries no match. The screen it opens gets the match only through
                // whatever the hold use case does before calling back.
                matchHoldUseCase.executeSingle(action.match, {
                    PlannedMatchesEffect.ShowMatchInfo.dispatchEffect()
                })
            }
            is ConnectionsAction.CancelMatch -> {
                // Only a match for which isOpenMatchReady is true gets the confirm dialog.
                // Otherwise a dialog with the localized denial message is shown, and no cancel
                // request is sent.
                when (action.match.isOpenMatchReady()) {
                    true -> PlannedMatchesEffect.ShowMatchCancelDialog(action.match).dispatchEffect()
                    false -> PlannedMatchesEffect.ShowDialog(appContext.getString(R.string.error_match_cancel_denied)).dispatchEffect()
                }
            }
            is ConnectionsAction.ConfirmCancel -> cancelMatchUseCase.executeSingle(CancelMatchParams(action.match))
            is ConnectionsAction.AddScore -> matchHoldUseCase.executeSingle(action.match, {
                PlannedMatchesEffect.ShowAddScore.dispatchEffect()
            })
            is ConnectionsAction.ChangeDate -> matchHoldUseCase.executeSingle(action.match, {
                PlannedMatchesEffect.ShowChangeDate.dispatchEffect()
            })
            is ConnectionsAction.Edit ->
                matchHoldUseCase.executeSingle(action.match, {
                    PlannedMatchesEffect.ShowMatchSheet.dispatchEffect()
                })
            is ConnectionsAction.Chat ->
                matchHoldUseCase.executeSingle(action.match, {
                    PlannedMatchesEffect.ShowMatchChat(action.match.id()).dispatchEffect()
                })
            is ConnectionsAction.League -> {
                // If no league can be derived from the match, the action is dropped silently.
                action.match.getMatchLeague()?.let { league ->
                    PlannedMatchesEffect.ShowMatchLeague(league.leagueId).dispatchEffect()
                }
            }
            is ConnectionsAction.Player -> {
                // Player actions hold the user rather than the match, then open the user dialog
                // from the callback.
                userHoldUseCase.executeSingle(action.player, {
                    PlannedMatchesEffect.ShowUserDialog.dispatchEffect()
                })
            }
        }
    }

    // Outbox entries always use a single item type, whatever the match's meta type.
    private fun buildOutboxItem(match: OpenMatch) = AgendaItem(AgendaItemType.MATCH_OUTBOX, match = match)

    // Only DOUBLE gets the double layout. Every other match type falls back to the single layout.
    private fun buildScheduledItem(match: ScheduledMatch) = if (match.meta.type == MatchType.DOUBLE) {
        AgendaItem(AgendaItemType.MATCH_SCHEDULED_DOUBLE, match = match)
    } else {
        AgendaItem(AgendaItemType.MATCH_SCHEDULED_SINGLE, match = match)
    }

    // A new comparator is built on each call. It orders matches ascending by start time in
    // milliseconds.
    private fun newStartTimeComparator(): Comparator<IMatch> = Comparator { m1: IMatch, m2: IMatch ->
        compareStartTimes(m1, m2)
    }

    // Returns negative, zero or positive like Long.compareTo. Equal start times give 0, so the
    // stable sortedWith keeps their incoming order.
    private fun compareStartTimes(m1: IMatch, m2: IMatch): Int {
        val t1 = m1.date().startDateTime.dateTimeMs
        val t2 = m2.date().startDateTime.dateTimeMs
        return t1.compareTo(t2)
    }

    // The jobs are kept so that a repeated Load cancels the previous collector before starting
    // another. Without this, two collectors would write state for the same flow.
    private var outboxMatchesJob: Job? = null
    private var scheduledMatchesJob: Job? = null

    private fun outboxMatchesListener(flow: Flow<List<OpenMatch>>) {
        outboxMatchesJob?.cancel()
        outboxMatchesJob = launch {
            flow.collect { outboxMatches ->
                logger.logWarning(tag, "outboxMatchesListener -> outboxMatches.size: ${outboxMatches.size}")
                // The scheduled list comes from state, so it is whatever the last scheduled
                // emission stored. That list is empty until the scheduled flow has emitted.
                refreshMatchLists(state.scheduledMatches, outboxMatches)
            }
        }
    }

    private fun scheduledMatchesListener(flow: Flow<List<ScheduledMatch>>) {
        scheduledMatchesJob?.cancel()
        scheduledMatchesJob = launch {
            flow.collect { scheduledMatches ->
                logger.logWarning(tag, "scheduledMatchesListener -> scheduledMatches.size: ${scheduledMatches.size}")
                // Mirrors the outbox listener: fresh scheduled list, outbox list taken from state.
                refreshMatchLists(scheduledMatches, state.outboxMatches)
            }
        }
    }

    private fun refreshMatchLists(
        scheduledMatches: List<ScheduledMatch>,
        outboxMatches: List<OpenMatch>
    ) {
        // The whole rebuild and the state write run inside runBlocking on the collector's thread.
        runBlocking {
            val agendaItems = mutableListOf<AgendaItem>()

            if (scheduledMatches.isNotEmpty()) {
                // Reading the time once makes the two filters below split the matches at exactly
                // the same instant. With currentTime = 1000, a match starting at 999 lands under
                // add scores, and one starting at 1000 lands under upcoming.
                val currentTime = System.currentTimeMillis()

                // Matches played and collecting scores
                scheduledMatches
                    .filter { currentTime > it.date().startDateTime.dateTimeMs }
                    .sortedWith(newStartTimeComparator())
                    .takeIf { it.isNotEmpty() }?.also { addScoresMatches ->
                        agendaItems += AgendaItem(
                            AgendaItemType.LABEL,
                            label = appContext.getString(R.string.label_matches_add_scores)
                        )
                        // Within the add scores section the oldest match comes first, because the
                        // sort is ascending.
                        agendaItems += addScoresMatches.map { buildScheduledItem(it) }
                    }

                // Upcoming scheduled matches
                scheduledMatches
                    .filter { currentTime <= it.date().startDateTime.dateTimeMs }
                    .sortedWith(newStartTimeComparator())
                    .takeIf { it.isNotEmpty() }?.also { upcomingMatches ->
                        agendaItems += AgendaItem(
                            AgendaItemType.LABEL,
                            label = appContext.getString(R.string.label_matches_upcoming)
                        )
                        agendaItems += upcomingMatches.map { buildScheduledItem(it) }
                    }
            }

            // The outbox section always comes after both scheduled sections. Its label is added
            // only when at least one outbox match exists.
            if (outboxMatches.isNotEmpty()) {
                outboxMatches
                    .sortedWith(newStartTimeComparator())
                    .also { sortedOutboxMatches ->
                        agendaItems += AgendaItem(
                            type = AgendaItemType.LABEL,
                            label = appContext.getString(R.string.label_matches_outgoing_invites)
                        )
                        agendaItems += sortedOutboxMatches.map { buildOutboxItem(it) }
                    }
            }

            // State is written even when both lists are empty. That leaves agendaItems empty and
            // still clears isRefreshing.
            state.copy(
                scheduledMatches = scheduledMatches,
                outboxMatches = outboxMatches,
                agendaItems = agendaItems,
                isRefreshing = false
            ).updateState()
        }
    }
}
