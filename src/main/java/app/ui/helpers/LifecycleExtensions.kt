package app.ui.helpers

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/**
 * Hands each value of [liveData] to [block] while this owner is started; the observer goes away
 * when the owner is destroyed.
 */
fun <T> LifecycleOwner.observe(liveData: LiveData<T>, block: (T) -> Unit) {
    liveData.observe(this) { block(it) }
}

@JvmName("observeOn")
fun <T> observe(owner: LifecycleOwner, liveData: LiveData<T>, block: (T) -> Unit) = owner.observe(liveData, block)

fun <T> LifecycleOwner.observeFlow(liveData: LiveData<T>, block: (T) -> Unit) = observe(liveData, block)

@JvmName("observeFlowOn")
fun <T> observeFlow(owner: LifecycleOwner, liveData: LiveData<T>, block: (T) -> Unit) = owner.observe(liveData, block)

object FlowObserver {
    @JvmName("observeOn")
fun <T> observe(owner: LifecycleOwner, flow: LiveData<T>, block: (T) -> Unit) = owner.observe(flow, block)
}
