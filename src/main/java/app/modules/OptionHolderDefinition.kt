/*
 * Builds GetClubsUseCase for Koin by wrapping the scope's unqualified CatalogRepository binding;
 * the parameters in p2 go unread.
 */
package app.modules

import app.core.CatalogRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.places.GetClubsUseCase

internal object OptionHolderDefinition : Function2<Scope, ParametersHolder, GetClubsUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder) : GetClubsUseCase = GetClubsUseCase(p1.get<CatalogRepository>(null,  null))
}
