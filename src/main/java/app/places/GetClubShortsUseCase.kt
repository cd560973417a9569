/*
 * Reduces the loaded club list to id and name pairs by calling GetClubsUseCase's run directly and
 * mapping each club to a ClubShort.
 */
package app.places

import app.core.result.Result2
import app.core.usecase.UseCase
import com.quadevik.domain.entities.places.ClubShort
import com.quadevik.domain.error.IFailure

class GetClubShortsUseCase(
    private val getClubsUseCase: GetClubsUseCase
) : UseCase<Unit, List<ClubShort>>() {

    /**
     * A failure is returned as is, list order is kept, and an empty list gives an empty list.
     */
    override suspend fun run(params: Unit): Result2<IFailure, List<ClubShort>> =
        when (val result = getClubsUseCase.run(params)) {
            is Result2.Failure -> result
            is Result2.Success -> Result2.Success(result.value.map { ClubShort(it.id, it.name) })
        }
}
