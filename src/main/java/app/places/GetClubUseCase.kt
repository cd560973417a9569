/*
 * Finds one club by id by loading every club through GetClubsUseCase and searching the list; a
 * load failure is passed through unchanged.
 */
package app.places

import app.core.result.Result2
import app.core.usecase.UseCase
import com.quadevik.domain.entities.places.Club
import com.quadevik.domain.error.Failure
import com.quadevik.domain.error.IFailure

class GetClubUseCase(private val getClubsUseCase: GetClubsUseCase) :
    UseCase<CityIdRequest, Club>() {

    override suspend fun run(params: CityIdRequest): Result2<IFailure, Club> =
        when (val result = getClubsUseCase.run(Unit)) {
            is Result2.Failure -> result
            is Result2.Success -> {
                // The request's id is matched against club ids, and the first match wins if ids
                // repeat.
                val club = result.value.firstOrNull { it.id == params.id }
                if (club != null) {
                    Result2.Success(club)
                } else {
                    // No match, including an empty list, becomes a NotFoundError instead of a null
                    // value.
                    Result2.Failure(Failure.NotFoundError("Club not found"))
                }
            }
        }
}
