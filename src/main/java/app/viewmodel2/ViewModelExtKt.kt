/*
 * Packs the class, qualifier, parameters, optional state and the owner's b() and a() values into a
 * yb.b_2, then resolves the ViewModel from it.
 */
package app.viewmodel2

import android.os.Bundle
import androidx.lifecycle.ViewModel
import kotlin.reflect.KClass

/**
 * Resolve current viewModel
 * @return ViewModel
 */
fun <T : ViewModel> pc.a_2.getViewModel(
    qualifier: nc.a_2?,
    state: (() -> Bundle)?,
    owner: () -> yb.a_2,
    clazz: KClass<T>,
    parameters: (() -> mc.a_2)?
): T {
    // owner is called once, so both values come from the same object.
    val viewModelOwner = owner()
    return resolveViewModel(
        yb.b_2(
            clazz,
            qualifier,
            parameters,
            state?.invoke(),
            viewModelOwner.b(),
            viewModelOwner.a()
        )
    )
}

fun <T : ViewModel> pc.a_2.resolveViewModel(
    viewModelParameters: yb.b_2<T>
): T =
    yb.c_2.d(yb.c_2.a(this, viewModelParameters), viewModelParameters)
