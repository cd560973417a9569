/*
 * Builds GetScalaUserRelations for Koin from UserRepository, ConnectionsSoftUpdateUseCase and
 * GetSessionUseCase, all resolved from scope p1 without qualifier.
 */
package app.modules

import app.auth.GetSessionUseCase
import app.connections2.ConnectionsSoftUpdateUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.core.UserRepository
import app.password.GetScalaUserRelations

internal object TripleServiceDefinition : Function2<Scope, ParametersHolder, GetScalaUserRelations> {
    /**
     * GetSessionUseCase comes last here, whereas GetCurrentUser takes GetTokenUseCase; p2 is not
     * read.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder) : GetScalaUserRelations = GetScalaUserRelations(p1.get<UserRepository>(null,  null), p1.get<ConnectionsSoftUpdateUseCase>(null,  null), p1.get<GetSessionUseCase>(null,  null))
}
