/*
 * Builds RefreshJoinedLeaguesUseCase for Koin. It resolves JoinedLeaguesRepository and then
 * GetSessionUseCase from scope p1, by type with no qualifier, and does not read the parameters in
 * p2.
 */
package app.modules

import app.auth.GetSessionUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import domain.repository.JoinedLeaguesRepository
import domain.usecase.RefreshJoinedLeaguesUseCase

internal object SessionPairDefinition : Function2<Scope, ParametersHolder, RefreshJoinedLeaguesUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder) : RefreshJoinedLeaguesUseCase = RefreshJoinedLeaguesUseCase(p1.get<JoinedLeaguesRepository>(null,  null), p1.get<GetSessionUseCase>(null,  null))
}
