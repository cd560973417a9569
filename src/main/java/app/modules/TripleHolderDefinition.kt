/*
 * Builds GetCurrentUser for Koin from UserRepository, GetTokenUseCase and
 * ConnectionsSoftUpdateUseCase, each resolved from scope p1 by type and passed in that order.
 */
package app.modules

import app.auth.GetTokenUseCase
import app.connections2.ConnectionsSoftUpdateUseCase
import app.core.UserRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase.user.GetCurrentUser

internal object TripleHolderDefinition : Function2<Scope, ParametersHolder, GetCurrentUser> {
    /**
     * Argument order must match the GetCurrentUser constructor; parameters holder p2 is unused.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder) : GetCurrentUser = GetCurrentUser(p1.get<UserRepository>(null,  null), p1.get<GetTokenUseCase>(null,  null), p1.get<ConnectionsSoftUpdateUseCase>(null,  null))
}
