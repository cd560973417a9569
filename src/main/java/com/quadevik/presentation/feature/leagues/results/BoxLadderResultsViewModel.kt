/*
 * Turns box-ladder result intents into use-case calls and one-shot ResultsEffects: it opens a
 * cycle's results, pages through cycle standings, and holds a team or box before navigating to it.
 * Each intent goes through actionHandler. The cycle and standings calls raise isLoading first and
 * clear it in their result callbacks. Standings pages add their rows to boxes, while reachedEnd
 * and nextPageUrl record how far paging has got. The handleFailure override turns not-found errors
 * into a NotFound effect and passes every other failure to the base view model.
 */
package com.quadevik.presentation.feature.leagues.results

import android.content.Context
import boxladder.BoxLadderResultsEvent
import boxladder.BoxLadderResultsState
import com.draranor.presentation.base.EffectViewModel
import com.quadevik.domain.entities.leagues.Box
import com.quadevik.domain.error.Failure
import com.quadevik.domain.error.IFailure
import app.photopick.AppFailureHandler
import app.domain.hold.HoldLeagueBoxUseCase
import app.domain.hold.HoldTeamUseCase
import app.domain.hold.LeagueBoxHoldParams
import app.league.join.FetchCycleStandingUseCase
import app.league.join.FetchCycleUseCase
import app.league.join.GetCycleStandingByIdParam
import app.league.join.JoinedParticipantsParams
import app.league.join.JoinLeagueUseCase3
import kotlin.coroutines.CoroutineContext

class BoxLadderResultsViewModel(
    private val appContext: Context,
    baseContext: CoroutineContext,
    failureHandler: AppFailureHandler,
    initialState: BoxLadderResultsState = BoxLadderResultsState(),
    cycleResultUseCase: FetchCycleUseCase,
    leagueBoxHoldUseCase: HoldLeagueBoxUseCase,
    teamHoldUseCase: HoldTeamUseCase,
    joinedParticipantsUseCase: JoinLeagueUseCase3,
    getLeagueCycleStandingbyIdUseCase: FetchCycleStandingUseCase
) : EffectViewModel<BoxLadderResultsEvent, BoxLadderResultsState, ResultsIntent, ResultsEffect>(failureHandler, baseContext, initialState) {
    

    /**
     * Set once the requested page number is the reported last page.
     */
    var reachedEnd = false
    /**
     * Each successful standings page replaces this with that page's next_page_url.
     */
    var nextPageUrl: String? = ""
    /**
     * Collects the cycleData of every loaded standings page in the order the pages arrive. This
     * class never clears it.
     */
    val boxes = ArrayList<Box>()


    /**
     * Each intent starts one use-case call, and its effect is dispatched only when that call's
     * onResult callback runs, so nothing navigates before the call reports a result.
     */
    override val actionHandler: (ResultsIntent) -> Unit =  {
        action ->
        when(action){
            is ResultsIntent.OnCycleResults -> {
                state.copy(isLoading = true).updateState()

                // The loading flag is cleared only on success. Failures go through handleFailure.
                joinedParticipantsUseCase.executeSingle(JoinedParticipantsParams(action.leagueId, action.cycleId),
                    onResult = {
                        state.copy(isLoading = false).updateState()
                        ResultsEffect.NavigateToLadderBoxResults(it.league, it.cycle).dispatchEffect()
                    })
            }

            is ResultsIntent.GetCycleStanding -> {
                state.copy(isLoading = true).updateState()
            // For example, pageNo 2 with last_page 3 only appends rows, while pageNo 3 with
            // last_page 3 also sets reachedEnd, which this class never sets back to false. A null
            // cycleData counts as an empty page. The dispatched effect carries only this page's
            // rows, not the whole boxes list.
            getLeagueCycleStandingbyIdUseCase.executeSingle(
                GetCycleStandingByIdParam(action.cycleId, action.leagueType, action.pageNo),
                onResult = {
                    state.copy(isLoading = false).updateState()
                    nextPageUrl = it.next_page_url
                    // The requested page equal to the last page number marks the last page
                    if (action.pageNo == it.last_page!!){
                        reachedEnd = true
                    }
                    boxes.addAll(it.cycleData ?: emptyList())
                    ResultsEffect.CycleStandingsDetails(it.cycleData ?: emptyList()).dispatchEffect()
                })
            }

            is ResultsIntent.OnTeamProfile ->
                teamHoldUseCase.executeSingle(action.team, onResult = {
                    ResultsEffect.NavigateToTeamProfile(action.team).dispatchEffect()
                })
            is ResultsIntent.OnShowMoreClick -> {
                // Navigation with the league, box and day is dispatched only after the box hold
                // reports a result.
                leagueBoxHoldUseCase.executeSingle(LeagueBoxHoldParams(action.league, action.box), onResult = {
                    ResultsEffect.NavigateToLeagueStandings(action.league, action.box, action.day).dispatchEffect()
                })
            }
        }
    }


    /**
     * Not-found errors become a NotFound effect with the error message and do not reach the base
     * handler, so retryAction goes unused for them. Every other failure is passed on unchanged.
     */
    override fun handleFailure(failure: IFailure, retryAction: (() -> Unit)?) {
        when (failure) {
            is Failure.NotFoundError -> {
                ResultsEffect.NotFound(failure.errorMessage).dispatchEffect()
            }
            else ->
                super.handleFailure(failure, retryAction)
        }
    }
}
