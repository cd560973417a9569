/*
 * Koin extension that resolves a ViewModel of class clazz, forwarding the qualifier, state bundle
 * supplier, owner and parameters suppliers.
 */
package viewmodel

import android.os.Bundle
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.scope.getViewModel
import org.koin.core.Koin
import org.koin.core.parameter.ParametersHolder
import app.factory.Qualifier
import kotlin.reflect.KClass

// viewModel extension method
fun <T : ViewModel> Koin.viewModel(
    qualifier: Qualifier?,
    state: (() -> Bundle)?,
    owner: () -> ViewModelOwner,
    clazz: KClass<T>,
    parameters: (() -> ParametersHolder)?
): T {
    // Always resolves from the root scope, never from a child scope.
    return scopeRegistry.rootScope.getViewModel(qualifier, state, owner, clazz, parameters)
}
