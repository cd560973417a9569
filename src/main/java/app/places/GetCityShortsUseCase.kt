/*
 * Reduces the loaded city list to id and name pairs by calling GetCitiesUseCase's run directly and
 * mapping each city to a CityShort.
 */
package app.places

import app.core.result.Result2
import app.core.usecase.UseCase
import com.quadevik.domain.entities.places.CityShort
import com.quadevik.domain.error.IFailure

class GetCityShortsUseCase(
    private val getCitiesUseCase: GetCitiesUseCase
) : UseCase<Unit, List<CityShort>>() {

    /**
     * A failure is returned as is, list order is kept, and an empty list yields an empty list.
     */
    override suspend fun run(params: Unit): Result2<IFailure, List<CityShort>> =
        when (val result = getCitiesUseCase.run(params)) {
            is Result2.Failure -> result
            is Result2.Success -> Result2.Success(result.value.map { CityShort(it.id, it.name) })
        }
}
