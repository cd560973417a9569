/*
 * Builds a GetCityUseCase for Koin by fetching the GetCitiesUseCase it wraps from scope p1; the
 * parameters in p2 are not read.
 */
package app.modules

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.places.GetCitiesUseCase
import app.places.GetCityUseCase

internal object ChannelHolderDefinition : Function2<Scope, ParametersHolder, GetCityUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder) : GetCityUseCase = GetCityUseCase(p1.get<GetCitiesUseCase>(null,  null))
}
