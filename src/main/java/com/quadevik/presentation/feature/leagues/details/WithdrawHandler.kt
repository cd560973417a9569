/*
 * Applies a successful withdrawal to the league details model. It stores the returned league,
 * clears loading and refreshes the league. It then shows an untitled dialog whose text depends on
 * whether the league's last cycle is still ongoing, and finally runs the joined-leagues refresh
 * use case.
 */
package com.quadevik.presentation.feature.leagues.details

import com.quadevik.domain.entities.leagues.League
import com.quadevik.presentation.R
import app.extensions.getLastCycle
import app.extensions.isCycleOngoing
import domain.usecase.RefreshJoinedLeaguesUseCase

internal class WithdrawHandler(
    private val model: LeagueDetailsViewModel,
    private val useCase: RefreshJoinedLeaguesUseCase,
) : (League) -> Unit {

    override fun invoke(it: League) {
        model.setState(model.state.copy(league = it, isLoading = false))
        model.launchRefresh(it)
        val lastCycle = it.getLastCycle()
        var msg: String?
        if (lastCycle != null) {
            val isOngoing = lastCycle.isCycleOngoing()
            msg = if (isOngoing) {
                model.appContext.getString(R.string.info_league_withdrawn_with_remaining_in_round)
            } else {
                model.appContext.getString(R.string.info_league_withdrawn)
            }
            if (msg == null) {
                msg = model.appContext.getString(R.string.info_league_withdrawn)
            }
        } else {
            msg = model.appContext.getString(R.string.info_league_withdrawn)
        }
        model.emitEffect(
            LeagueDetailsAction2.ShowDialog(title = "", message = msg)
        )
        model.execute(useCase, Unit)
    }
}
