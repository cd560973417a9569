package livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The read-only face of [source] that views observe, typed as the view-state interface; it holds
 * [initial] until the first update.
 */
@Suppress("UNCHECKED_CAST")
fun <V, S : V> asViewState(source: MutableLiveData<S>, initial: S): LiveData<V> {
    source.value = initial
    return source as LiveData<V>
}
