package app.failure

import ua.w_2

/**
 * Implemented by data sources that emit failures.
 */
interface FailureSource {
    /**
     * Each emission pairs a failure with its retry actions.
     */
    fun observeFailures(): w_2<RetryableFailure>
}
