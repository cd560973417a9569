/*
 * A ViewModelProvider.Factory that ignores modelClass and returns whatever scope.i builds from
 * three values of parameters, cast to the requested type.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ScopedViewModelFactory<T : ViewModel>(
    private val scope: pc.a_2,
    private val parameters: yb.b_2<T>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return scope.i(
            parameters.a(),
            parameters.d(),
            parameters.c()
        ) as T
    }
}
