/*
 * Builds ViewModels through scope.i and hands each one the SavedStateHandle passed to create.
 * Construction fails with an error when parameters.e() returns null.
 */
package app.viewmodel

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class SavedStateScopedViewModelFactory<T : ViewModel>(
    private val scope: pc.a_2,
    val parameters: yb.b_2<T>
) : AbstractSavedStateViewModelFactory(
    parameters.e()
        ?: error("Can't create SavedStateViewModelFactory without a proper stateRegistryOwner"),
    parameters.b()
) {

    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        return scope.i(parameters.a(), parameters.d()) {
            // The handle is passed with the result of parameters.c(), or with mc.a_2() when c() or
            // its result is null.
            dc.a_2.d.a(handle, parameters.c()?.invoke() ?: mc.a_2())
        } as T
    }
}
