/*
 * Turns page requests into calls to the league use case and publishes the results as list items.
 * Each LoadPage runs the use case with its page index and query. Its result is stored in two state
 * updates: the leagues are stored first, then rebuilt into items. The items are built from the
 * stored state, so they must always be built after that first update.
 */
package com.quadevik.presentation.feature.leagues.find

import android.content.Context
import com.draranor.presentation.base.EffectViewModel
import com.quadevik.domain.entities.leagues.League
import app.photopick.AppFailureHandler
import kotlinx.coroutines.runBlocking
import leaguestate.FindLeagueState
import leaguestate.LeagueListUpdate
import app.league.items.LeagueItem
import app.league.items.defaultItems
import app.leagues.matches.GetAllLeagueMatches
import app.leagues.matches.GetAllLeagueMatchesUseCase
import kotlin.coroutines.CoroutineContext

class FindLeagueViewModel(
    private val appContext: Context,
    failureHandler: AppFailureHandler,
    baseContext: CoroutineContext,
    initialState: FindLeagueState = FindLeagueState(),
    getAllLeaguesUseCase: GetAllLeagueMatchesUseCase,
) : EffectViewModel<
        LeagueListUpdate,
        FindLeagueState,
        FindLeagueAction,
        FindLeagueEffect,
    >(
        failureDelegate = failureHandler,
        baseContext = baseContext,
        initialState = initialState,
    ) {
    /**
     * The when is exhaustive over the sealed actions, so any new action type must get a branch
     * here.
     */
    override val actionHandler: (FindLeagueAction) -> Unit = { action ->
        when (action) {
            is FindLeagueAction.LoadPage -> {
                // The use case result is delivered to handleGetAllLeaguesResult as a list of
                // leagues.
                getAllLeaguesUseCase.executeSingle(
                    GetAllLeagueMatches(
                            pageIndex = action.pageIndex,
                            query = action.query,
                        ),
                    ::handleGetAllLeaguesResult,
                )
            }
        }
    }

    private fun handleGetAllLeaguesResult(leagues: List<League>) {
        // Replaces the stored leagues with this result instead of appending. The items built next
        // therefore hold only the latest page; the adapter appends them to the rows it shows.
        state.copy(leagues = leagues).updateState()
        // Runs after the update above because it reads state.leagues, not the parameter.
        loadLeagues()
    }

    private fun loadLeagues() {
        // runBlocking blocks the calling thread until the items are built and stored.
        runBlocking {
            // Default items are shown only while no leagues have been loaded
            val items =
                mutableListOf<LeagueItem>().apply {
                    // A null list adds the default items, but an empty list adds none, because
                    // addAll runs only when leagues is null; so an empty result publishes no
                    // items.
                    state.leagues
                        ?.let { leagues ->
                            if (leagues.isNotEmpty()) {
                                leagues.forEach { league -> add(LeagueItem.LeagueView(league)) }
                            }
                        }
                        ?: addAll(defaultItems())
                }
            state.copy(items = items).updateState()
        }
    }
}
