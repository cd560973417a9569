/*
 * Creates a club by passing the params straight to the place repository's fetchClub and returning
 * its success or failure without change.
 */
package app.places

import app.core.PlaceRepository
import app.core.result.Result2
import app.core.usecase.UseCase
import com.quadevik.domain.entities.places.Club
import com.quadevik.domain.error.IFailure

class CreateClubUseCase(private val placesRepository: PlaceRepository) :
    UseCase<CreateClubParams, Club>() {

    override suspend fun run(params: CreateClubParams): Result2<IFailure, Club> =
        placesRepository.fetchClub(params)
}
