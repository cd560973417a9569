/*
 * Builds HoldNewChatUseCase for Koin by wrapping the SportsFacade resolved from scope p1; the
 * parameters in p2 are not read.
 */
package app.modules

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.domain.hold.HoldNewChatUseCase
import app.holder.SportsFacade

internal object SourceWrapperDefinition : Function2<Scope, ParametersHolder, HoldNewChatUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder) : HoldNewChatUseCase = HoldNewChatUseCase(p1.get<SportsFacade>(null,  null))
}
