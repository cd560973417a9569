/*
 * Sends HomeEffect.ShowLeagueOptions through the view model each time this callback is invoked.
 */
package com.quadevik.presentation.feature.main.home

internal class ShowLeagueOptionsClickLambda(private val viewModel: HomeViewModel) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        viewModel.sendEffect(HomeEffect.ShowLeagueOptions)
    }
}
