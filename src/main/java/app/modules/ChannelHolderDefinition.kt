package app.modules

import app.core.di.ParametersHolder
import app.core.di.Scope
import app.places.GetCitiesUseCase
import app.places.GetCityUseCase

/**
 * GetCityUseCase shares its GetCitiesUseCase dependency with GetCityShortsUseCase.
 */
private object ChannelHolderDefinition : Function2<Scope, ParametersHolder, GetCityUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder) : GetCityUseCase = GetCityUseCase(p1.get<GetCitiesUseCase>(null,  null))
}
