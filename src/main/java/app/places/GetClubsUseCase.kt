/*
 * Loads the full club list from the catalog repository; it takes no input and returns the
 * repository's result, failure included, unchanged.
 */
package app.places

import app.core.CatalogRepository
import app.core.result.Result2
import app.core.usecase.UseCase
import com.quadevik.domain.entities.places.Club
import com.quadevik.domain.error.IFailure

class GetClubsUseCase(private val genericRepository: CatalogRepository) :
    UseCase<Unit, List<Club>>() {

    override suspend fun run(params: Unit): Result2<IFailure, List<Club>> =
        genericRepository.getClubs()
}
