/*
 * Success callback for leaving a league. It stores the returned league, clears loading and
 * refreshes it, then shows a withdrawal dialog and finally reruns the joined-leagues refresh.
 */
package com.quadevik.presentation.feature.leagues.details

import app.extensions.getLastCycle
import app.extensions.isCycleOngoing
import com.quadevik.domain.entities.leagues.League
import com.quadevik.presentation.R
import domain.usecase.RefreshJoinedLeaguesUseCase

internal class OnLeagueWithdrawn(
    private val model: LeagueDetailsViewModel,
    private val refreshUseCase: RefreshJoinedLeaguesUseCase
) : (League) -> Unit {

    override fun invoke(it: League) {
        model.setState(model.state.copy(league = it, isLoading = false))
        model.launchRefresh(it)

        val cycle = it.getLastCycle()
        // The message depends on whether the last cycle is still ongoing, and a league with no
        // cycle counts as not ongoing. The dialog is shown with an empty title.
        val message = if (cycle != null && cycle.isCycleOngoing()) {
            model.appContext.getString(R.string.info_league_withdrawn_with_remaining_in_round)
        } else {
            model.appContext.getString(R.string.info_league_withdrawn)
        }

        model.emitEffect(LeagueDetailsAction2.ShowDialog("", message))
        model.execute(refreshUseCase, Unit)
    }
}
