/*
 * Passes each open city match list from a flow through the view model's filterSolnoVio and stores
 * the result in state.
 */
package com.quadevik.presentation.feature.main.home

import com.quadevik.domain.entities.match.OpenMatch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OpenCityMatchesEmitter(private val viewModel: HomeViewModel) : FlowCollector<List<OpenMatch>> {
    override suspend fun emit(value: List<OpenMatch>) {
        val matches = viewModel.filterSolnoVio(value)
        // The logged size is that of the unfiltered list, so it can exceed the number stored.
        viewModel.logger.debug(viewModel.TAG, "openCityMatchesListener -> openCityMatches.size: " + value.size)
        // isLoading always ends false after each emit.
        viewModel.state = viewModel.state.copy(isLoading = true)
        viewModel.state = viewModel.state.copy(isLoading = false, openCityMatches = matches)
    }
}

/** Puts every filtered list of open city matches from [openCityMatches] into the view model's state. */
internal suspend fun collectOpenCityMatches(openCityMatches: Flow<List<OpenMatch>>, viewModel: HomeViewModel) {
    openCityMatches.collect(OpenCityMatchesEmitter(viewModel))
}
