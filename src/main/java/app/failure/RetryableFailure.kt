package app.failure

import com.quadevik.domain.error.IFailure
import kotlinx.coroutines.Job

/**
 * Failure together with the actions available to retry it
 * @param failure [IFailure] failure that occurred
 * @param reInit re-initialisation action
 * @param retryAction any action that is to be performed on retry
 * @param retryActionScope must still be active for a retry to be possible
 */
class RetryableFailure(
    val failure: IFailure,
    private val reInit: Function0<Unit>,
    val retryAction: Function0<Unit>?,
    private val retryActionScope: Job
) {
    /**
     * A retry needs both an action and a scope that is still active.
     */
    fun canRetry() = retryAction != null && retryActionScope.isActive
    /**
     * Equality and hash use only the failure, so instances with different retry actions compare
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is RetryableFailure && failure == other.failure
    }

    override fun hashCode(): Int {
        return failure.hashCode()
    }

    override fun toString(): String {
        return "Failure : ${failure.errorMessage}"
    }
}
