/*
 * Loads the full city list from the catalog repository; it takes no input and returns the
 * repository's result, failure included, unchanged.
 */
package app.places

import app.core.CatalogRepository
import app.core.result.Result2
import app.core.usecase.UseCase
import com.quadevik.domain.entities.places.City
import com.quadevik.domain.error.IFailure

class GetCitiesUseCase(private val genericRepository: CatalogRepository) :
    UseCase<Unit, List<City>>() {

    override suspend fun run(params: Unit): Result2<IFailure, List<City>> =
        genericRepository.getCities()
}
