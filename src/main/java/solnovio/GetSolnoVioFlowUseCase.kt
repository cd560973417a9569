/*
 * Builds a flow of open matches for the session user's city. The session and city checks run once,
 * while the flow is being built, and a failed check comes back as a flow holding that single
 * failure.
 */
package solnovio

import com.quadevik.domain.entities.match.OpenMatch
import com.quadevik.domain.error.IFailure
import com.quadevik.domain.error.MatchFailure
import app.core.usecase.FlowUseCase
import app.core.result.Result2
import contract.CityMatchesContract
import app.auth.GetSessionUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlin.Unit

class GetSolnoVioFlowUseCase(
	private val openCityMatchesRepository: CityMatchesContract,
	private val getAuthSessionUseCase: GetSessionUseCase,
) : FlowUseCase<Unit, List<OpenMatch?>>() {
	
	override suspend fun buildFlow(params: Unit):
			Flow<Result2<IFailure, List<OpenMatch?>>> {
		
		val sessionResult = getAuthSessionUseCase.run(Unit)
		val session = when (sessionResult) {
			is Result2.Failure -> return flowOf(sessionResult)
			is Result2.Success -> sessionResult.value
		}
		val cityId = session.user.profile().city?.id ?:
			return flowOf(Result2.Failure(MatchFailure.OpenMatchCityNotSpecified))
		// The repository's flow is returned as is, so its emissions reach the caller directly.
		return openCityMatchesRepository.loadCityMatches(session, cityId)
	}
}
