/*
 * Builds GetSuggestedPlayersUseCase for Koin: GarraTixRepository first and GetSessionUseCase
 * second are resolved from scope p1 by type, without qualifier, and p2 is ignored.
 */
package app.modules

import app.auth.GetSessionUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.garratix.GetSuggestedPlayersUseCase
import connections.GarraTixRepository

internal object ConfigPairDefinition : Function2<Scope, ParametersHolder, GetSuggestedPlayersUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder) : GetSuggestedPlayersUseCase = GetSuggestedPlayersUseCase(p1.get<GarraTixRepository>(null,  null), p1.get<GetSessionUseCase>(null,  null))
}
