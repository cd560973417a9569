/*
 * Holds the standings state for the activity. The load action runs the league box use case, and
 * its League and Box pair fills the state with the league, box, sport type and rows. The results
 * action turns that stored pair into a navigation effect. A not-found failure becomes a NotFound
 * effect, while other failures go to the base handler.
 */
package com.quadevik.presentation.feature.leagues.standings

import android.content.Context
import app.domain.hold.GetLeagueBoxUseCase
import app.photopick.AppFailureHandler
import com.draranor.presentation.base.EffectViewModel
import com.quadevik.domain.entities.leagues.Box
import com.quadevik.domain.entities.leagues.BoxType
import com.quadevik.domain.entities.leagues.League
import com.quadevik.domain.error.Failure
import com.quadevik.domain.error.IFailure
import model.BoxMatchesViewState
import model.LeagueStandingsState
import kotlin.coroutines.CoroutineContext

class LeagueStandingsViewModel(
    private val appContext: Context,
    failureHandler: AppFailureHandler,
    baseContext: CoroutineContext,
    initialState: LeagueStandingsState = LeagueStandingsState(),
    leagueBoxRestoreUseCase: GetLeagueBoxUseCase
) :
    EffectViewModel<
        BoxMatchesViewState,
        LeagueStandingsState,
        LeagueStandingsAction,
        LeagueStandingsEffect
        >(failureHandler, baseContext, initialState) {

    override
    val actionHandler: (action: LeagueStandingsAction) -> Unit = { action ->
        when (action) {
            is LeagueStandingsAction.LoadAction -> leagueBoxRestoreUseCase.executeSingle(
                Unit,
                this::handleBoxMatchesResult
            )
            is LeagueStandingsAction.ViewResultsAction -> {
                // Emits nothing until a load has stored both league and box, so a tap before that
                // is ignored.
                state.league?.let { league ->
                    state.box?.let {
                        LeagueStandingsEffect.NavigateToBoxResults(league, it).dispatchEffect()
                    }
                }
            }
        }
    }

    private fun handleBoxMatchesResult(boxPair: Pair<League, Box>) {
        val league = boxPair.first
        val box = boxPair.second
        val sportType = league.sportType
        // Doubles boxes list teams; any other box type lists individual players.
        val items = when (box.type) {
            BoxType.DOUBLES -> box.teams
            else -> box.players
        }
        // Copies the current state so unrelated fields are kept, then publishes it through
        // updateState.
        state.copy(
            league = league,
            box = box,
            sportType = sportType,
            items = items
        ).updateState()
    }

    // Only NotFoundError is intercepted, and its message reaches the activity, which toasts and
    // closes without retrying. Every other failure keeps the base behaviour, including
    // retryAction.
    override fun handleFailure(failure: IFailure, retryAction: (() -> Unit)?) {
        when (failure) {
            is Failure.NotFoundError -> {
                LeagueStandingsEffect.NotFound(failure.errorMessage).dispatchEffect()
            }
            else -> super.handleFailure(failure, retryAction)
        }
    }
}
