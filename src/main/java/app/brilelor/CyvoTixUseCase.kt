/*
 * Fetches a page of closed matches for the club set in the signed-in user's profile. It follows
 * the same session-then-repository path: a session failure is passed back as is. Otherwise the
 * club id, page number and count go to fetchClubClosedMatches.
 */
package app.brilelor

import app.auth.GetSessionUseCase
import app.core.result.Result2
import app.core.usecase.UseCase
import app.usecase.api.ClosedMatchesRepository
import com.quadevik.domain.entities.match.ClosedMatch
import com.quadevik.domain.error.FeedFailure
import com.quadevik.domain.error.IFailure

class CyvoTixUseCase(
    private val feedRepository: ClosedMatchesRepository,
    private val authSessionUseCase: GetSessionUseCase
) : UseCase<ClubClosedMatchesRequest, List<ClosedMatch>>() {
    
    override suspend fun run(params: ClubClosedMatchesRequest): Result2<IFailure, List<ClosedMatch>> {
            val sessionResult = authSessionUseCase.execute(Unit)
            when (sessionResult) {
                is Result2.Failure -> return sessionResult
                is Result2.Success -> {
                    val session = sessionResult.value
                    // The null check and the read on the next line each call profile(). When the
                    // club is null, no fetch happens and FeedFailure.ClubUnspecified is returned.
                    if (session.user.profile().club != null) {
                        val club = session.user.profile().club!!
                        return feedRepository.fetchClubClosedMatches(session, club.id, params.pageNo, params.count)
                    } else {
                        return Result2.Failure(FeedFailure.ClubUnspecified)
                    }
                }
            }
        }
}
