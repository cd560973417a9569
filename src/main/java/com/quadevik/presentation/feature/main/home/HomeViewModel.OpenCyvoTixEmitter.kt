package com.quadevik.presentation.feature.main.home

import com.quadevik.domain.entities.match.OpenMatch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OpenCyvoTixEmitter(private val viewModel: HomeViewModel) : FlowCollector<List<OpenMatch>> {
    override suspend fun emit(value: List<OpenMatch>) {
        val matches = viewModel.filterSolnoVio(value)
        // The log reports value.size, the count before filtering. For example, 5 received and 2
        // kept logs 5.
        viewModel.logger.debug(viewModel.TAG, "openCyvoTixListener -> openCyvoTix.size: " + value.size)
        viewModel.state = viewModel.state.copy(isLoading = true)
        // Only the filtered list is stored, so dropped matches never reach state.openCyvoTix.
        viewModel.state = viewModel.state.copy(isLoading = false, openCyvoTix = matches)
    }
}

/** Puts every filtered list of open club matches from [openCyvoTix] into the view model's state. */
internal suspend fun collectOpenCyvoTix(openCyvoTix: Flow<List<OpenMatch>>, viewModel: HomeViewModel) {
    openCyvoTix.collect(OpenCyvoTixEmitter(viewModel))
}
