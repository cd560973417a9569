/*
 * Applies the league returned after a withdrawal from the league. It stores the league with
 * loading cleared, reloads details for the cycle already selected, shows a withdrawal message and
 * refreshes the joined leagues.
 */
package com.quadevik.presentation.feature.leagues.details

import app.extensions.getLastCycle
import app.extensions.isCycleOngoing
import com.quadevik.domain.entities.leagues.League
import com.quadevik.presentation.R
import domain.usecase.RefreshJoinedLeaguesUseCase

class LeagueWithdrawnHandler(private val model: RoundsDetailsViewModel, private val useCase: RefreshJoinedLeaguesUseCase
) : (League) -> Unit {

    override fun invoke(league: League) {
        model.publishState(
            model.state.copy(league = league, isLoading = false)
        )

        // The selected cycle is kept, unlike in cycle withdrawal, so state.cycle must already be
        // set or the !! throws.
        model.loadCycleDetailsFor(league, model.state.cycle!!)

        val cycle = league.getLastCycle()
        // An ongoing last cycle gives the remaining-in-round text; otherwise the generic withdrawn
        // text is used.
        var message = when {
            cycle != null && cycle.isCycleOngoing() -> model.appContext.getString(
                R.string.info_league_withdrawn_with_remaining_in_round
            )

            cycle != null -> model.appContext.getString(R.string.info_league_withdrawn)
            else -> model.appContext.getString(R.string.info_league_withdrawn)
        }

        if (message == null) {
            message = model.appContext.getString(R.string.info_league_withdrawn)
        }

        model.postEffect(LeagueDetailsEffect.ShowDialog(title = "", message = message))
        model.dispatch(useCase, Unit)
    }
}
