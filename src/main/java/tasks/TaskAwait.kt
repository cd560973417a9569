package tasks

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends the task resolved into [T] till the task is complete and then returns the resolved value.
 * If the task was cancelled, [CancellationException] will be thrown.
 * If the task had an error, an exception of the type of that error will be thrown.
 */
suspend fun <T> Task<T>.await(): T =
    awaitInternal(null)

private suspend fun <T> Task<T>.awaitInternal(
    cancellationTokenSource: CancellationTokenSource?
): T {

    // A task that has already finished is read directly, with no listener or continuation created.
    if (isComplete) {
        // Fast-path: complete the task immediately, without transition to suspendCancellableCoroutine
        val e = exception
        return when {
            e == null -> {
                // A cancelled task has no exception, so cancellation is checked only once the
                // exception is known to be null.
                if (isCanceled) throw CancellationException("Task $this was cancelled normally.") else result
            }

            else -> throw e
        }
    }

    return suspendCancellableCoroutine { cont: CancellableContinuation<T> ->
        addOnCompleteListener(DirectExecutor) {
            val e = it.exception
            when {
                e == null -> {
                    if (it.isCanceled) {
                        // The suspended caller then receives a CancellationException.
                        cont.cancel()
                    } else {
                        cont.resume(it.result)
                    }
                }

                else -> cont.resumeWithException(e)
            }
        }
        // Only a non-null source links the two, and await passes null, so cancelling the awaiting
        // coroutine never cancels the task itself.
        cancellationTokenSource?.let { cancellationToken ->
            cont.invokeOnCancellation {
                cancellationToken.cancel()
            }
        }
    }
}
