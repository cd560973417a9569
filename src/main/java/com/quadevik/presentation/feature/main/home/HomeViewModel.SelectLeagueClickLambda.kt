/*
 * Sends ShowLeague with the league id from the stored event, which must be a LeagueClick.
 */
package com.quadevik.presentation.feature.main.home

internal class SelectLeagueClickLambda(
    private val viewModel: HomeViewModel,
    private val event: HomeEvent
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        viewModel.sendEffect(HomeEffect.ShowLeague((event as HomeEvent.LeagueClick).league.id()))
    }
}
