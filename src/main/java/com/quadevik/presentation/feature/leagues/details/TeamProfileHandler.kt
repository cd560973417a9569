/*
 * Opens the profile of the action's team; the action must be OnTeamProfile or the cast throws.
 */
package com.quadevik.presentation.feature.leagues.details

class TeamProfileHandler(private val model: RoundsDetailsViewModel, private val action: LeagueDetailsAction3
) : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        model.postEffect(LeagueDetailsEffect.NavigateToTeamProfile(team = (action as LeagueDetailsAction3.OnTeamProfile).team))
    }
}
