/*
 * Fetches lists of matches from the remote match API, scoped to a box, a club, a city, a user or
 * to all matches, and turns each returned match into a ClosedMatch. Every fetch method follows the
 * same path. It logs the request, then passes a lambda and the session token to ApiCaller.apiCall,
 * which hands the lambda a brearToken whose value goes in as the first API argument. On failure
 * the Result2.Failure is returned unchanged; on success each element of matches is mapped with
 * toClosedMatch. The class keeps no mutable state, so its methods can be called in any order.
 */
package app.data.repository

import api.call.ApiCaller
import app.log.Logger
import app.mapping.toClosedMatch
import app.core.result.Result2
import app.usecase.api.ClosedMatchesRepository
import com.quadevik.data.api.MatchApi
import com.quadevik.domain.entities.AuthSession
import com.quadevik.domain.entities.leagues.BoxId
import com.quadevik.domain.entities.match.ClosedMatch
import com.quadevik.domain.entities.match.MatchStatus
import com.quadevik.domain.entities.places.CityId
import com.quadevik.domain.entities.places.ClubId
import com.quadevik.domain.entities.user.UserId
import com.quadevik.domain.error.IFailure

class MatchRepositoryImpl(
    private val matchApi: MatchApi,
    private val logger: Logger
) : ClosedMatchesRepository {

    /**
     * The tag is the class's simple name, MatchRepositoryImpl, and it is attached to every log
     * line written by this class.
     */
    private val logTag = MatchRepositoryImpl::class.java.simpleName

    // Default page size for user matches when no limit is given
    private val pageSize = 20

    override suspend fun fetchBoxClosedMatches(
        authSession: AuthSession,
        boxId: BoxId,
    ): Result2<IFailure, List<ClosedMatch>> {

        logger.logWarning(logTag, "fetchBoxMatchSchedule -> boxId: $boxId")
        // The API call runs inside the lambda so that ApiCaller.apiCall supplies the token; the
        // request itself is built from the arguments below.
        val response = ApiCaller.apiCall(call = { brearToken ->
            matchApi.getBoxMatches(
                brearToken.value,
                page = 1,
                count = 100,
                status = MatchStatus.SCHEDULED.value(),
                boxId = boxId.value,
            )
        }, token = authSession.token)

        // Failure is returned as the same object, so callers get the API or token error untouched.
        // Success is rebuilt with the mapped list, and its order follows the response.
        return when (response) {
            is Result2.Failure -> response
            is Result2.Success -> Result2.Success(response.value.matches.map {
                // The mapper gets the signed-in user's id from authSession, not the boxId, for
                // every match in the list.
                it.toClosedMatch(authSession.user.id())
            })
        }
    }

    /**
     * This sends the same request as fetchBoxClosedMatches except that the status is CLOSED. Page
     * 1 and count 100 are fixed, so later pages are never requested here.
     */
    override suspend fun fetchBoxClosedMatchesPaged(
        authSession: AuthSession,
        boxId: BoxId,
    ): Result2<IFailure, List<ClosedMatch>> {

        logger.logWarning(logTag, "fetchBoxMatchResults -> boxId: $boxId")

        val response = ApiCaller.apiCall(call = { brearToken ->
            matchApi.getBoxMatches(
                brearToken.value,
                page = 1,
                count = 100,
                status = MatchStatus.CLOSED.value(),
                boxId = boxId.value,
            )
        }, token = authSession.token)
        return when (response) {
            is Result2.Failure -> response
            is Result2.Success -> Result2.Success(response.value.matches.map {
                it.toClosedMatch(authSession.user.id())
            })
        }
    }

    override suspend fun fetchClubClosedMatches(
        authSession: AuthSession, clubId: ClubId, page: Int, limit: Int,
    ): Result2<IFailure, List<ClosedMatch>> {
        logger.logWarning(logTag, "fetchClubMatchResults -> clubId: $clubId")
        // The page and limit values are passed straight through without checks, so zero or
        // negative values reach the API as given.
        val response = ApiCaller.apiCall(call = { brearToken ->
            matchApi.getCyvoTix(
                brearToken.value,
                page = page,
                count = limit,
                status = MatchStatus.CLOSED.value(),
                clubId = clubId.value,
            )
        }, token = authSession.token)
        return when (response) {
            is Result2.Failure -> response
            is Result2.Success -> Result2.Success(response.value.matches.map {
                it.toClosedMatch(authSession.user.id())
            })
        }
    }

    /**
     * This is the only fetch with no place or user filter, so only page, limit and the CLOSED
     * status narrow the request.
     */
    override suspend fun fetchClosedMatchesPage(
        authSession: AuthSession, page: Int, limit: Int,
    ): Result2<IFailure, List<ClosedMatch>> {

        logger.logWarning(logTag, "fetchGlobalMatchResults...")
        val response = ApiCaller.apiCall(call = { brearToken ->
            matchApi.getGlobalMatches(
                brearToken.value,
                page = page,
                count = limit,
                status = MatchStatus.CLOSED.value(),
            )
        }, token = authSession.token)

        return when (response) {
            is Result2.Failure -> response
            is Result2.Success -> Result2.Success(response.value.matches.map {
                it.toClosedMatch(authSession.user.id())
            })
        }
    }

    override suspend fun fetchCityClosedMatches(
        authSession: AuthSession, cityId: CityId, page: Int, limit: Int,
    ): Result2<IFailure, List<ClosedMatch>> {
        logger.logWarning(logTag, "fetchCityMatchResults -> cityId: $cityId")
        // The cityId is unwrapped to its value for the request, the same way the club and box ids
        // are.
        val response = ApiCaller.apiCall(call = { brearToken ->
            matchApi.getCityMatches(
                brearToken.value,
                page = page,
                count = limit,
                status = MatchStatus.CLOSED.value(),
                cityId = cityId.value,
            )
        }, token = authSession.token)
        return when (response) {
            is Result2.Failure -> response
            is Result2.Success -> Result2.Success(response.value.matches.map {
                it.toClosedMatch(authSession.user.id())
            })
        }
    }

    override suspend fun fetchUserClosedMatches(
        authSession: AuthSession, userId: UserId, page: Int, limit: Int?,
    ): Result2<IFailure, List<ClosedMatch>> {

        logger.logWarning(logTag, "fetchMatchResults -> userId: $userId")
        // A null limit falls back to pageSize. For example, limit null sends count 20 and limit 5
        // sends count 5.
        val response = ApiCaller.apiCall(call = { brearToken ->
            matchApi.getUserMatches(
                brearToken.value,
                userId = userId.value,
                page = page,
                count = limit ?: pageSize,
                status = MatchStatus.CLOSED.value(),
            )
        }, token = authSession.token)
        // The mapping here uses authSession.user.id(), not the queried userId, so viewing another
        // user's matches still maps them against the session user.
        return when (response) {
            is Result2.Failure -> response
            is Result2.Success -> Result2.Success(response.value.matches.map {
                it.toClosedMatch(authSession.user.id())
            })
        }
    }

    // Nothing is cached here, so a session leaves nothing to clear.
    override suspend fun clearSession(): Result2<IFailure, Unit> = Result2.Success(Unit)
}
