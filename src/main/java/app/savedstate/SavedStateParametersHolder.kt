package app.savedstate

import androidx.lifecycle.SavedStateHandle
import org.koin.core.parameter.ParametersHolder
import kotlin.reflect.KClass

/**
 * Parameters holder which also exposes a [SavedStateHandle] for injection.
 */
class SavedStateParametersHolder(
    private val savedStateHandle: SavedStateHandle,
    values: List<Any> = emptyList()
) : ParametersHolder(values) {

    /**
     * A request for SavedStateHandle gets the wrapped handle. Every other type goes to the
     * parameter values as usual.
     */
    override fun <T : Any> get(clazz: KClass<T>): T =
        if (clazz == SavedStateHandle::class) {
            // This unchecked cast holds because clazz was just found equal to
            // SavedStateHandle::class.
            savedStateHandle as T
        } else {
            super.get(clazz)
        }

    companion object {
        /**
         * Given a [SavedStateHandle], creates a holder with the values of [parameters]
         * which also exposes the [SavedStateHandle] for injection.
         */
        fun create(
            savedStateHandle: SavedStateHandle,
            parameters: ParametersHolder
        ): SavedStateParametersHolder =
            SavedStateParametersHolder(savedStateHandle, parameters.values)
    }
}
