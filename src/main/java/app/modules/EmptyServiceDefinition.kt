/*
 * Builds ValidateChatTitle for Koin; it takes no dependencies, so neither scope p1 nor parameters
 * p2 are read.
 */
package app.modules

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.validation.ValidateChatTitle

internal object EmptyServiceDefinition : Function2<Scope, ParametersHolder, ValidateChatTitle> {
    override fun invoke(p1: Scope, p2: ParametersHolder) : ValidateChatTitle = ValidateChatTitle()
}
