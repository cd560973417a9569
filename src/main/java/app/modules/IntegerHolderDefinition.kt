package app.modules

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.password.TimeFormatParams

/**
 * The Int comes from an Int binding without qualifier if p1 has one, matched by type only; else it
 * is null, the params' own default.
 */
internal object IntegerHolderDefinition : Function2<Scope, ParametersHolder, TimeFormatParams> {
    override fun invoke(p1: Scope, p2: ParametersHolder) : TimeFormatParams = TimeFormatParams(p1.getOrNull<Int>(null,  null))
}
