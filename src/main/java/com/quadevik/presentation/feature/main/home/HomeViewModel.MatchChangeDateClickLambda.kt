/*
 * When invoked, logs a debug line, then sends ShowMatchChangeDateDialog as an effect through the
 * view model.
 */
package com.quadevik.presentation.feature.main.home

internal class MatchChangeDateClickLambda(private val viewModel: HomeViewModel) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        viewModel.logger.debug(viewModel.TAG, "OnMatchChangeDateClick  ...  ShowMatchChangeDateDialog")
        viewModel.sendEffect(HomeEffect.ShowMatchChangeDateDialog)
    }
}
