package com.quadevik.presentation.feature.leagues.results

import android.content.Context
import boxmatches.BoxMatchesParams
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
     * overwrite each other's list, and each one clears isLoading.
     */
    private fun handleBoxMatchesResult(result: List<ClosedMatch>) {
        logger.logWarning(TAG, "handleBoxMatchesResults -> matches.size: ${result.size}")
        updateState(currentState.copy(matches = result, isLoading = false))
    }

    private fun handleBoxMatchesScheduled(result: List<ClosedMatch>) {
        logger.logWarning(TAG, "handleBoxMatchesScheduled -> matches.size: ${result.size}")
        updateState(currentState.copy(scheduleMatches = result, isLoading = false))
    }

    override val actionHandler: (LeagueResultsAction) -> Unit =  {
        action ->
        when(action){
            is LeagueResultsAction.LoadBox ->  {
                // The box id must be stored before dispatching, because RefreshAction reads it
                // from currentState.
                setState(currentState.copy(boxId = action.boxId))
                dispatch(LeagueResultsAction.RefreshAction)
            }

            is LeagueResultsAction.LoadBoxDetails -> {
                // Uses the id from the action, not the stored boxId.
                updateState(currentState.copy(isLoading = true))
                executeUseCase(fetchBoxScheduleUseCase, BoxMatchesParams(action.boxId),
                    ::handleBoxMatchesScheduled)
            }

            is LeagueResultsAction.RefreshAction -> {
                // With no stored boxId, a refresh does nothing and isLoading is left unchanged.
                currentState.boxId?.let {
                    updateState(currentState.copy(isLoading = true))
                    executeUseCase(fetchBoxClosedMatchesUseCase, ClosedMatchesParams(it),
                        ::handleBoxMatchesResult)
                }
            }


            is LeagueResultsAction.MatchSelected ->
                executeUseCase(matchHoldUseCase, action.match, onSuccess = {
                    emitEffect(LeagueResultsEvent.ShowMatchInfo(action.match))
                }
                )

            is LeagueResultsAction.PlayerSelected ->
                executeUseCase(userHoldUseCase, action.user, onSuccess = {
                    emitEffect(LeagueResultsEvent.ShowMatchOptions(action.user))
                }
                )

            is LeagueResultsAction.ChatMatch ->
                executeUseCase(matchHoldUseCase, action.match, onSuccess = {
                    emitEffect(LeagueResultsEvent.ShowMatchCard(action.match))
                }
                )

            is LeagueResultsAction.ClosedMatchSelected ->
                executeUseCase(matchHoldUseCase, action.match, onSuccess = {
                    emitEffect(LeagueResultsEvent.ShowLeagueDetails(action.match))
                }
                )
        }
    }


    /**
     * Clears the loading flag on any failure so a failed load does not leave the screen loading,
     * then defers to the base handling.
     */
    override fun handleFailure2(failure: IFailure, retryAction: () -> Unit) {
        updateState(currentState.copy(isLoading = false))
        super.handleFailure2(failure, retryAction)
    }
}
