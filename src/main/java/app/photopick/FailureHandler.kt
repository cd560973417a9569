/*
 * Collects RetryableFailure items from a channel on the main thread and dispatches each one:
 * Failure instances go to the subclass's onFailure, and anything else is shown as a toast of its
 * text.
 */
package app.photopick

import android.content.Context
import app.failure.FailureSource
import app.failure.RetryableFailure
import app.ui.helpers.showToastText
import com.quadevik.domain.error.Failure
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

abstract class FailureHandler(
    private val failureChannel: Channel<RetryableFailure> = Channel(),
    val appContext: Context): CoroutineScope, FailureSource {

    override val coroutineContext: CoroutineContext = Dispatchers.Main

    init {
        this.launch {
            observeFailures().receiveAsFlow().collect {
                when (it.failure) {
                    is Failure -> onFailure(it.failure as Failure, it)
                    else -> appContext.showToastText(it.failure.toString())
                }
            }
        }
    }

    /**
     * Returns the same channel that senders write to; the default Channel() has no buffer, so each
     * send suspends until this collector receives the item.
     */
    override fun observeFailures() = failureChannel

    protected abstract fun onFailure(failure: Failure, failureObject: RetryableFailure)
}
