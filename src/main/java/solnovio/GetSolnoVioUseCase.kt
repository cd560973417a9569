/*
 * Looks up the current session and takes the city id from its user's profile, then loads that
 * city's open matches through the repository's remote call.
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

class GetSolnoVioUseCase(
	private val openCityMatchesRepository: CityMatchesContract,
	private val getAuthSessionUseCase: GetSessionUseCase,
) : UseCase<Unit, List<OpenMatch?>>() {
	
	override suspend fun run(params: Unit): Result2<IFailure, List<OpenMatch?>> {
		val sessionResult = getAuthSessionUseCase.run(Unit)
		// A session failure is handed back unchanged, with no mapping to a match failure.
		val session = when (sessionResult) {
			is Result2.Failure -> return sessionResult
			is Result2.Success -> sessionResult.value
		}
		val profile = session.user.profile()
		// A missing city or city id gives OpenMatchCityNotSpecified, and no remote load happens.
		val cityId = profile.city?.id ?:
			return Result2.Failure(MatchFailure.OpenMatchCityNotSpecified)
		return openCityMatchesRepository.loadRemote(session, cityId)
	}
}
