package com.quadevik.presentation.feature.main.home

import com.quadevik.domain.entities.match.OpenMatch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each emission replaces state.selraTo outright, and an empty list clears them. isLoading
 * always ends false after emit.
 */
internal class SelraToEmitter(private val viewModel: HomeViewModel) : FlowCollector<List<OpenMatch>> {
    override suspend fun emit(value: List<OpenMatch>) {
        viewModel.logger.debug(viewModel.TAG, "selraToListener -> selraTo.size: " + value.size)
        viewModel.state = viewModel.state.copy(isLoading = true)
        viewModel.state = viewModel.state.copy(isLoading = false, selraTo = value)
    }
}

/** Puts every list of match invites from [selraTo] into the view model's state. */
internal suspend fun collectSelraTo(selraTo: Flow<List<OpenMatch>>, viewModel: HomeViewModel) {
    // Does not return until the flow completes.
    selraTo.collect(SelraToEmitter(viewModel))
}
