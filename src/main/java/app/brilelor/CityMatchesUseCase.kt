/*
 * Fetches a page of closed matches for the signed-in user's city. A session is obtained first. The
 * city is then read from the session user's profile, and the repository is queried with that
 * city's id plus the request's page number and count.
 */
package app.brilelor

import app.auth.GetSessionUseCase
import app.core.result.Result2
import app.core.usecase.UseCase
import app.usecase.api.ClosedMatchesRepository
import com.quadevik.domain.entities.match.ClosedMatch
import com.quadevik.domain.error.FeedFailure
import com.quadevik.domain.error.IFailure

class CityMatchesUseCase(
    private val feedRepository: ClosedMatchesRepository,
    private val authSessionUseCase: GetSessionUseCase
) : UseCase<CityClosedMatchesRequest, List<ClosedMatch>>() {
    
    override suspend fun run(params: CityClosedMatchesRequest): Result2<IFailure, List<ClosedMatch>> {
            val sessionResult = authSessionUseCase.execute(Unit)
            when (sessionResult) {
                is Result2.Failure -> return sessionResult
                is Result2.Success -> {
                    val session = sessionResult.value
                    val city = session.user.profile().city
                    // With no city in the profile, no fetch is made and the caller gets
                    // FeedFailure.CityUnspecified instead.
                    if (city != null) {
                        return feedRepository.fetchCityClosedMatches(session, city.id, params.pageNo, params.count)
                    } else {
                        return Result2.Failure(FeedFailure.CityUnspecified)
                    }
                }
            }
        }
}
