/*
 * Reacts to a join click on the league details screen. After logging the league type and emitting
 * a dismiss, it opens the doubles join screen or the singles join dialog. Both receive the cycle
 * id, cycle and pay-join flag read from the click action.
 */
package com.quadevik.presentation.feature.leagues.details

import com.quadevik.domain.entities.leagues.League
import com.quadevik.domain.entities.leagues.LeagueType

internal class OnJoinClickHandler(
    private val model: LeagueDetailsViewModel,
    private val league: League,
    private val action: LeagueDetailsAction
) : (Unit) -> Unit {

    override fun invoke(it: Unit) {
        model.logger.logWarning(model.TAG, "OnJoinClick -> league.leagueType: ${league.leagueType}")
        model.emitEffect(LeagueDetailsAction2.Dismiss)
        // A league type other than DOUBLES or SINGLES gets only the dismiss effect.
        if (league.leagueType == LeagueType.DOUBLES) {
            // The action must be an OnJoinClick; any other subtype fails the cast with a
            // ClassCastException.
            model.emitEffect(
                LeagueDetailsAction2.ShowJoinLeagueDoublesScreen(
                    league = league,
                    cycleId = (action as LeagueDetailsAction.OnJoinClick).cycleId,
                    cycle = (action as LeagueDetailsAction.OnJoinClick).cycle,
                    isPayJoin = (action as LeagueDetailsAction.OnJoinClick).isPayJoin,
                )
            )
        } else if (league.leagueType == LeagueType.SINGLES) {
            model.emitEffect(
                LeagueDetailsAction2.ShowJoinLeagueSinglesDialog(
                    league = league,
                    cycleId = (action as LeagueDetailsAction.OnJoinClick).cycleId,
                    cycle = (action as LeagueDetailsAction.OnJoinClick).cycle,
                    isPayJoin = (action as LeagueDetailsAction.OnJoinClick).isPayJoin,
                )
            )
        }
    }
}
