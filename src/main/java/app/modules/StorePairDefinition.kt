/*
 * Builds ObserveJoinedLeaguesUseCase for Koin. It takes the same two bindings as the refresh
 * variant, JoinedLeaguesRepository then GetSessionUseCase, from scope p1, and ignores p2.
 */
package app.modules

import app.auth.GetSessionUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import domain.repository.JoinedLeaguesRepository
import domain.usecase.ObserveJoinedLeaguesUseCase

internal object StorePairDefinition : Function2<Scope, ParametersHolder, ObserveJoinedLeaguesUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder) : ObserveJoinedLeaguesUseCase = ObserveJoinedLeaguesUseCase(p1.get<JoinedLeaguesRepository>(null,  null), p1.get<GetSessionUseCase>(null,  null))
}
