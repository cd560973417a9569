package app.modules

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.password.TimeFormatParams

/**
 * The Int comes from whatever Int binding p1 resolves, matched by type only.
 */
private object IntegerHolderDefinition : Function2<Scope, ParametersHolder, TimeFormatParams> {
    override fun invoke(p1: Scope, p2: ParametersHolder) : TimeFormatParams = TimeFormatParams(p1.get<Int>(null,  null))
}
