/*
 * Builds GetClosedMatchesResultUseCase for Koin. It passes ClosedMatchesAllUseCase and then
 * GetSessionUseCase from scope p1, in constructor order, and leaves p2 unused.
 */
package app.modules

import app.auth.GetSessionUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.match.GetClosedMatchesResultUseCase
import app.usecase.api.ClosedMatchesAllUseCase

internal object EventPairDefinition : Function2<Scope, ParametersHolder, GetClosedMatchesResultUseCase> {
    /**
     * Arguments are evaluated left to right, so a missing ClosedMatchesAllUseCase binding throws
     * before GetSessionUseCase is looked up.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder) : GetClosedMatchesResultUseCase = GetClosedMatchesResultUseCase(p1.get<ClosedMatchesAllUseCase>(null,  null), p1.get<GetSessionUseCase>(null,  null))
}
