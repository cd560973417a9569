/*
 * Passes the city id from its params to the repository's getOpenCityMatches and returns that
 * Result2 unchanged, with Unit as the success value.
 */
package solnovio

import com.quadevik.domain.error.IFailure
import app.core.usecase.UseCase
import app.core.result.Result2
import repository.CityMatchesContract
import kotlin.Unit

class GetOpenCityMatchesUseCase(private val openCityMatchesRepository: CityMatchesContract)
	: UseCase<OpenCityParams, Unit>() {
	
	override suspend fun run(params: OpenCityParams): Result2<IFailure, Unit> {
		return openCityMatchesRepository.getOpenCityMatches(params.cityId)
	}
}
