/*
 * Hands each outbox match list from a flow to the view model's mergeOutboxMatches, along with the
 * matches already in state.
 */
package com.quadevik.presentation.feature.main.home

import com.quadevik.domain.entities.match.OpenMatch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OutboxMatchesEmitter(private val viewModel: HomeViewModel) : FlowCollector<List<OpenMatch>> {
    override suspend fun emit(value: List<OpenMatch>) {
        viewModel.logger.debug(viewModel.TAG, "outboxMatchesListener -> outboxMatches.size: " + value.size)
        // isLoading is set true here, and this method never clears it.
        viewModel.state = viewModel.state.copy(isLoading = true)
        // state.matches is re-read on every emit, not captured once.
        viewModel.mergeOutboxMatches(viewModel.state.matches, value)
    }
}

/** Merges every list of outbox matches from [outboxMatches] with the matches already in the state. */
internal suspend fun collectOutboxMatches(outboxMatches: Flow<List<OpenMatch>>, viewModel: HomeViewModel) {
    outboxMatches.collect(OutboxMatchesEmitter(viewModel))
}
