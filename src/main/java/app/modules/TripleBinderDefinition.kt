/*
 * Builds ConnectionsSoftUpdateUseCase for Koin from three scope bindings, in this order:
 * SoftUpdateConnectionsUseCase, FetchInboxUsersAlt and FetchOutboxConnectionsAlt.
 */
package app.modules

import app.connections2.ConnectionsSoftUpdateUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.inbox.FetchInboxUsersAlt
import app.outbox.connections.FetchOutboxConnectionsAlt
import connections.usecase.SoftUpdateConnectionsUseCase

internal object TripleBinderDefinition : Function2<Scope, ParametersHolder, ConnectionsSoftUpdateUseCase> {
    /**
     * The GetCurrentUser and GetScalaUserRelations definitions in this package both ask the scope
     * for ConnectionsSoftUpdateUseCase.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder) : ConnectionsSoftUpdateUseCase = ConnectionsSoftUpdateUseCase(p1.get<SoftUpdateConnectionsUseCase>(null,  null), p1.get<FetchInboxUsersAlt>(null,  null), p1.get<FetchOutboxConnectionsAlt>(null,  null))
}
