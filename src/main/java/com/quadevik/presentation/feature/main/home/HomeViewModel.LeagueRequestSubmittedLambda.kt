/*
 * Reads a string resource from the view model's app context and sends it as a ShowMessage effect
 * when invoked.
 */
package com.quadevik.presentation.feature.main.home

import com.quadevik.presentation.R

internal class LeagueRequestSubmittedLambda(private val viewModel: HomeViewModel) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        val message = viewModel.appContext.getString(R.string.info_league_request_to_create_submitted)
        viewModel.sendEffect(HomeEffect.ShowMessage(message))
    }
}
