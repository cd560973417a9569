/*
 * Feeds each league list from a flow into the view model's state and logs the list's size.
 */
package com.quadevik.presentation.feature.main.home

import com.quadevik.domain.entities.leagues.League
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LeaguesEmitter(private val viewModel: HomeViewModel) : FlowCollector<List<League>> {
    override suspend fun emit(value: List<League>) {
        viewModel.logger.debug(viewModel.TAG, "leaguesListener -> leagues.size: " + value.size)
        // isLoading goes true then false within one emit, so after each list it always ends false,
        // and leagues is replaced outright.
        viewModel.state = viewModel.state.copy(isLoading = true)
        viewModel.state = viewModel.state.copy(isLoading = false, leagues = value)
    }
}

/** Puts every list of leagues from [leagues] into the view model's state. */
internal suspend fun collectLeagues(leagues: Flow<List<League>>, viewModel: HomeViewModel) {
    leagues.collect(LeaguesEmitter(viewModel))
}
