/*
 * Opens the team profile for the team carried by an OnTeamProfile action; the Unit argument is
 * ignored.
 */
package com.quadevik.presentation.feature.leagues.details

internal class OnErrorEvent(
    private val model: LeagueDetailsViewModel,
    private val action: LeagueDetailsAction
) : (Unit) -> Unit {

    override fun invoke(p: Unit) {
        model.emitEffect(LeagueDetailsAction2.NavigateToTeamProfile((action as LeagueDetailsAction.OnTeamProfile).team))
    }
}
