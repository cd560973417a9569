/*
 * Builds UpdateMatchFilterUseCase for Koin from four scope bindings: MatchRepository,
 * GetSessionUseCase, MatchOutboxRepository and HoldMatchUseCase.
 */
package app.modules

import app.auth.GetSessionUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.domain.hold.HoldMatchUseCase
import app.domain.repository.MatchRepository
import app.match.usecase2.UpdateMatchFilterUseCase
import contract.MatchOutboxRepository

internal object QuadServiceDefinition : Function2<Scope, ParametersHolder, UpdateMatchFilterUseCase> {
    /**
     * Each get passes null qualifier and parameters; if any of the four types is unbound in p1,
     * get throws and the constructor is never called.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder) : UpdateMatchFilterUseCase = UpdateMatchFilterUseCase(p1.get<MatchRepository>(null,  null), p1.get<GetSessionUseCase>(null,  null), p1.get<MatchOutboxRepository>(null,  null), p1.get<HoldMatchUseCase>(null,  null))
}
