/*
 * Forwards the league, box and day carried by an OnShowMoreClick action to the standings screen;
 * the Unit argument is ignored.
 */
package com.quadevik.presentation.feature.leagues.details

internal class OnDialogEvent(
    private val model: LeagueDetailsViewModel,
    private val action: LeagueDetailsAction
) : (Unit) -> Unit {

    override fun invoke(it: Unit) {

        val league = (action as LeagueDetailsAction.OnShowMoreClick).league
        val box = action.box
        val day = action.day
        model.emitEffect(LeagueDetailsAction2.NavigateToLeagueStandings(league, box, day))
    }
}
