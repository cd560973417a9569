package app.failure

import kotlinx.coroutines.channels.Channel

/**
 * Implemented by data sources that emit failures.
 */
interface FailureSource {
    /**
     * Each emission pairs a failure with its retry actions.
     */
    fun observeFailures(): Channel<RetryableFailure>
}
