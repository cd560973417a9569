/*
 * Supplies Koin with a constructor for GetSolnoVioFlowUseCase, so both of its dependencies are
 * pulled from the scope each time the definition runs.
 */
package app.modules

import app.auth.GetSessionUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import contract.CityMatchesContract
import solnovio.GetSolnoVioFlowUseCase

/**
 * GetSolnoVioFlowUseCase takes CityMatchesContract and GetSessionUseCase from p1, in that
 * order.
 */
internal object ClientPairDefinition : Function2<Scope, ParametersHolder, GetSolnoVioFlowUseCase> {
    /**
     * Null qualifier and null parameters mean each lookup matches by type alone; if either binding
     * is missing, get throws before the constructor is reached.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder) : GetSolnoVioFlowUseCase = GetSolnoVioFlowUseCase(p1.get<CityMatchesContract>(null,  null), p1.get<GetSessionUseCase>(null,  null))
}
