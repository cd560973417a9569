/*
 * Navigates to the full standings for the league, box and day carried by the action, which must be
 * OnShowMoreClick or the cast throws.
 */
package com.quadevik.presentation.feature.leagues.details

class ShowMoreStandingsHandler(
    private val model: RoundsDetailsViewModel,
    private val action: LeagueDetailsAction3
) : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        model.postEffect(
            LeagueDetailsEffect.NavigateToLeagueStandings(
                league = (action as LeagueDetailsAction3.OnShowMoreClick).league,
                box = action.box,
                day = action.day
            )
        )
    }
}
