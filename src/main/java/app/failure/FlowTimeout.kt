/*
 * Wraps a Flow in a timeout only for a positive millisecond limit; zero or negative returns it
 * unchanged.
 */
package app.failure

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.timeout
import kotlin.time.Duration.Companion.milliseconds

@OptIn(FlowPreview::class)
fun <T> Flow<T>.withTimeout(timeoutMillis: Long): Flow<T> {
    return if (timeoutMillis > 0) {
        timeout(timeoutMillis.milliseconds)
    } else {
        this
    }
}
