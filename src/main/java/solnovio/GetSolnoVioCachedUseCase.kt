/*
 * Looks up the signed-in session and the city on its user's profile, then asks the repository for
 * cached open matches of that city. A failed session or a profile with no city ends the call early
 * with a failure.
 */
package solnovio

import com.quadevik.domain.entities.match.OpenMatch
import com.quadevik.domain.error.IFailure
import com.quadevik.domain.error.MatchFailure
import app.core.usecase.UseCase
import app.core.result.Result2
import contract.CityMatchesContract
import app.auth.GetSessionUseCase
import kotlin.Unit

class GetSolnoVioCachedUseCase(
	private val openCityMatchesRepository: CityMatchesContract,
	private val getAuthSessionUseCase: GetSessionUseCase,
) : UseCase<Unit, List<OpenMatch?>>() {
	
	override suspend fun run(params: Unit): Result2<IFailure, List<OpenMatch?>> {
		// Same session and city checks as GetSolnoVioUseCase. Only the final repository call
		// differs.
		val sessionResult = getAuthSessionUseCase.run(Unit)
		val session = when (sessionResult) {
			is Result2.Failure -> return sessionResult
			is Result2.Success -> sessionResult.value
		}
		val profile = session.user.profile()
		// A null city and a city with a null id both give OpenMatchCityNotSpecified, and the
		// repository is never called.
		val cityId = profile.city?.id ?:
			return Result2.Failure(MatchFailure.OpenMatchCityNotSpecified)
		return openCityMatchesRepository.loadCached(session, cityId)
	}
}
