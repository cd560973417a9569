/*
 * Passes the city id from its params to the repository's getCityMatches and returns that Result2
 * unchanged, with Unit as the success value.
 */
package solnovio

import com.quadevik.domain.error.IFailure
import app.core.usecase.UseCase
import app.core.result.Result2
import repository.CityMatchesContract
import kotlin.Unit

class GetCityMatchesUseCase(private val openCityMatchesRepository: CityMatchesContract)
	: UseCase<CityMatchParams, Unit>() {
	
	override suspend fun run(params: CityMatchParams): Result2<IFailure, Unit> {
		return openCityMatchesRepository.getCityMatches(params.cityId)
	}
}
