/*
 * Runs the league results screen for one box. It keeps the box id, the box's closed matches and
 * its scheduled matches in LeagueResultsState, and it turns selection actions into a hold followed
 * by an event. The two loads go through use cases whose results land in the two private handlers.
 * isRefreshing is raised before each load and cleared either on success or in handleFailure. A
 * refresh needs a box id stored earlier, normally by LoadBox.
 */
package com.quadevik.presentation.feature.leagues.results

import android.content.Context
import app.brilelor.BoxClosedMatchesRequest
import app.brilelor.BoxMatchesUseCase
import app.matches.fetch.ClosedMatchesParams
import app.matches.fetch.FetchClosedMatches
import com.draranor.presentation.base.EffectViewModel
import com.quadevik.domain.entities.match.ClosedMatch
import com.quadevik.domain.error.IFailure
import app.photopick.AppFailureHandler
import app.domain.hold.HoldMatchUseCase
import app.domain.hold.HoldUserUseCase
import app.league2.LeagueResults
import app.league2.LeagueResultsState
import kotlin.coroutines.CoroutineContext

class LeagueResultsViewModel(
    private val appContext: Context,
    failureHandler: AppFailureHandler,
    baseContext: CoroutineContext,
    initialState: LeagueResultsState = LeagueResultsState(),
    userHoldUseCase: HoldUserUseCase,
    matchHoldUseCase: HoldMatchUseCase,
    fetchBoxClosedMatchesUseCase: FetchClosedMatches,
    fetchBoxScheduleUseCase: BoxMatchesUseCase,
) : EffectViewModel<LeagueResults, LeagueResultsState, LeagueResultsAction, LeagueResultsEvent>(failureHandler, baseContext, initialState) {

    /**
     * Closed results go to matches and the schedule goes to scheduleMatches. The two loads never
     * overwrite each other's list, and each one clears isRefreshing.
     */
    private fun handleBoxMatchesResult(result: List<ClosedMatch>) {
        logger.logWarning(tag, "handleBoxMatchesResults -> matches.size: ${result.size}")
        // The whole list is replaced rather than merged, so a refresh that returns 0 matches
        // empties the closed list.
        state.copy(matches = result, isRefreshing = false).updateState()
    }

    private fun handleBoxMatchesScheduled(result: List<ClosedMatch>) {
        logger.logWarning(tag, "handleBoxMatchesScheduled -> matches.size: ${result.size}")
        // Both loads share one isRefreshing flag. If a schedule load and a closed-match load
        // overlap, whichever finishes first clears the flag while the other is still running.
        state.copy(scheduleMatches = result, isRefreshing = false).updateState()
    }

    /**
     * Each selection action holds its match or user through a use case and dispatches its event
     * only after that hold reports a result. MatchSelected, ChatMatch and ClosedMatchSelected
     * share one hold use case but dispatch different events.
     */
    override val actionHandler: (LeagueResultsAction) -> Unit =  {
        action ->
        when(action){
            is LeagueResultsAction.LoadBox ->  {
                // The id is stored before RefreshAction is dispatched because the refresh reads
                // state.boxId. For example, LoadBox(7) stores 7, and the refresh then requests
                // ClosedMatchesParams(7).
                state.copy(boxId = action.boxId).updateState()
                dispatch(LeagueResultsAction.RefreshAction)
            }

            is LeagueResultsAction.LoadBoxDetails -> {
                state.copy(isRefreshing = true).updateState()
                // This uses the action's boxId directly without storing it. A later RefreshAction
                // therefore still loads closed matches for the box set by LoadBox, and a refresh
                // never reloads the schedule.
                fetchBoxScheduleUseCase.executeSingle(BoxClosedMatchesRequest(action.boxId),
                    ::handleBoxMatchesScheduled)
            }

            is LeagueResultsAction.RefreshAction -> {
                // With no stored boxId, a refresh does nothing and isRefreshing is left unchanged.
                state.boxId?.let {
                    state.copy(isRefreshing = true).updateState()
                    fetchBoxClosedMatchesUseCase.executeSingle(ClosedMatchesParams(it),
                        ::handleBoxMatchesResult)
                }
            }


            is LeagueResultsAction.MatchSelected ->
                matchHoldUseCase.executeSingle(action.match, onResult = {
                    LeagueResultsEvent.ShowMatchInfo(action.match).dispatchEffect()
                }
                )

            is LeagueResultsAction.PlayerSelected ->
                userHoldUseCase.executeSingle(action.user, onResult = {
                    LeagueResultsEvent.ShowMatchOptions(action.user).dispatchEffect()
                }
                )

            is LeagueResultsAction.ChatMatch ->
                matchHoldUseCase.executeSingle(action.match, onResult = {
                    LeagueResultsEvent.ShowMatchCard(action.match).dispatchEffect()
                }
                )

            is LeagueResultsAction.ClosedMatchSelected ->
                matchHoldUseCase.executeSingle(action.match, onResult = {
                    LeagueResultsEvent.ShowLeagueDetails(action.match).dispatchEffect()
                }
                )
        }
    }


    override fun handleFailure(failure: IFailure, retryAction: (() -> Unit)?) {
        // The flag is cleared before delegating, so a failed load of either list stops the refresh
        // indicator whatever the base handler then does. retryAction is passed through unchanged.
        state.copy(isRefreshing = false).updateState()
        super.handleFailure(failure, retryAction)
    }
}
