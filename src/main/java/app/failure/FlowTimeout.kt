package app.failure

import kotlinx.coroutines.flow.Flow
import va.h_2

fun <T> Flow<T>.withTimeout(timeoutMillis: Long): Flow<T> {
    // A zero or negative timeout means no limit, so the flow is returned unchanged.
    return if (timeoutMillis > 0) {
        h_2.k(this, timeoutMillis)
    } else {
        this
    }
}
