/*
 * Forwards a chosen league and cycle pair to the view model, unpacking it so this object can be
 * passed wherever a function of LeagueAndCycle is expected.
 */
package com.quadevik.presentation.feature.leagues.details

import com.quadevik.domain.entities.leagues.LeagueAndCycle

class LeagueCycleListener(
    private val viewModel: RoundsDetailsViewModel
) : Function1<LeagueAndCycle, Unit> {

    override fun invoke(p1: LeagueAndCycle) {
        handleLeagueCycle(p1)
    }

    private fun handleLeagueCycle(leagueAndCycle: LeagueAndCycle) {
        viewModel.onLeagueCycleSelected(
            leagueAndCycle.league,
            leagueAndCycle.cycle
        )
    }
}
