/*
 * Handles a join click for one league by posting effects to the view model: a reload, then the
 * join screen that fits the league type, carrying the cycle id, cycle and pay-join flag from the
 * action.
 */
package com.quadevik.presentation.feature.leagues.details

import com.quadevik.domain.entities.leagues.League
import com.quadevik.domain.entities.leagues.LeagueType

class JoinClickHandler(
    private val viewModel: RoundsDetailsViewModel,
    private val league: League,
    private val action: LeagueDetailsAction3.OnJoinClick
) : Function1<Unit, Unit> {

    override fun invoke(p1: Unit) {
        onJoinClicked(p1)
    }

    private fun onJoinClicked(unit: Unit) {
        viewModel.loggerFor.logWarning(
            viewModel.tagFor,
            "OnJoinClick -> league.leagueType: ${league.leagueType}"
        )
        // Reload is posted before any join screen and for every league type; types other than
        // doubles and singles get only the reload.
        viewModel.postEffect(LeagueDetailsEffect.Reload)
        if (league.leagueType == LeagueType.DOUBLES) {
            viewModel.postEffect(
                LeagueDetailsEffect.ShowJoinLeagueDoublesScreen(
                    league,
                    action.cycleId,
                    action.cycle,
                    action.isPayJoin
                )
            )
        } else if (league.leagueType == LeagueType.SINGLES) {
            viewModel.postEffect(
                LeagueDetailsEffect.ShowJoinLeagueSinglesDialog(
                    league, action.cycleId, action.cycle, action.isPayJoin

                )
            )
        }
    }
}
