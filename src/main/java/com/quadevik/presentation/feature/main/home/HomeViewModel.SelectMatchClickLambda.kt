/*
 * Sends ShowMatch with the match id from the stored event, which must be a MatchClick.
 */
package com.quadevik.presentation.feature.main.home

internal class SelectMatchClickLambda(
    private val viewModel: HomeViewModel,
    private val event: HomeEvent
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        viewModel.sendEffect(HomeEffect.ShowMatch((event as HomeEvent.MatchClick).match.id()))
    }
}
