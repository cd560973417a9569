/*
 * Finds one city by id by loading the whole list through GetCitiesUseCase and searching it in
 * memory; a load failure is passed through unchanged.
 */
package app.places

import app.core.result.Result2
import app.core.usecase.UseCase
import com.quadevik.domain.entities.places.City
import com.quadevik.domain.error.Failure
import com.quadevik.domain.error.IFailure

class GetCityUseCase(private val getCitiesUseCase: GetCitiesUseCase) :
    UseCase<GetCityParams, City>() {

    override suspend fun run(params: GetCityParams): Result2<IFailure, City> =
        when (val result = getCitiesUseCase.run(Unit)) {
            is Result2.Failure -> result
            is Result2.Success -> {
                // Takes the first match, so if ids repeat the earliest city in the list wins.
                val city = result.value.firstOrNull { it.id == params.id }
                if (city != null) {
                    Result2.Success(city)
                } else {
                    // No match, including an empty list, becomes a NotFoundError rather than a
                    // null value.
                    Result2.Failure(Failure.NotFoundError("City not found"))
                }
            }
        }
}
