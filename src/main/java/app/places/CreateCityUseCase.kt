/*
 * Creates a city by handing the params unchanged to the place repository's fetchCity and returning
 * its success or failure without change.
 */
package app.places

import app.core.PlaceRepository
import app.core.result.Result2
import app.core.usecase.UseCase
import com.quadevik.domain.entities.places.City
import com.quadevik.domain.error.IFailure

class CreateCityUseCase(private val placesRepository: PlaceRepository) :
    UseCase<CreateCityParams, City>() {

    override suspend fun run(params: CreateCityParams): Result2<IFailure, City> =
        placesRepository.fetchCity(params)
}
