/*
 * Builds GetCityShortsUseCase for Koin by wrapping the GetCitiesUseCase resolved from scope p1;
 * the parameters holder p2 is ignored.
 */
package app.modules

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.places.GetCitiesUseCase
import app.places.GetCityShortsUseCase

internal object SingleWrapperDefinition : Function2<Scope, ParametersHolder, GetCityShortsUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder) : GetCityShortsUseCase = GetCityShortsUseCase(p1.get<GetCitiesUseCase>(null,  null))
}
