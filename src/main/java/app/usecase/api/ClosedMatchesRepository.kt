package app.usecase.api

import app.core.SessionRepository
import app.core.result.Result2
import com.quadevik.domain.entities.AuthSession
import com.quadevik.domain.entities.leagues.BoxId
import com.quadevik.domain.entities.match.ClosedMatch
import com.quadevik.domain.entities.places.CityId
import com.quadevik.domain.entities.places.ClubId
import com.quadevik.domain.entities.user.UserId
import com.quadevik.domain.error.IFailure

/**
 * Closed-match queries by box, club, city, user or page. Every call takes the caller's AuthSession
 * and returns a Result2 holding either an IFailure or the match list. Club, city, user and page
 * queries take a pageIndex and a count. fetchUserClosedMatches also accepts a null count. Both box
 * queries, including fetchBoxClosedMatchesPaged, take only a boxId.
 */
interface ClosedMatchesRepository : SessionRepository {

    /**
     * Allows getting Box closed matches.
     * [authSession] - user credentials.
     * [boxId] - Box Id.
     * */
    suspend fun fetchBoxClosedMatches(
        authSession: AuthSession,
        boxId: BoxId
    ): Result2<IFailure, List<ClosedMatch>>

    /**
     * Allows getting Box closed matches.
     * [authSession] - user credentials.
     * [boxId] - BoxId Id.
     * */
    suspend fun fetchBoxClosedMatchesPaged(
        authSession: AuthSession,
        boxId: BoxId
    ): Result2<IFailure, List<ClosedMatch>>

    /**
     * Allows getting Club closed matches.
     * [authSession] - user credentials.
     * [clubId] - Club Id.
     * [pageIndex] - page index.
     * [count] - number of matches.
     * */
    suspend fun fetchClubClosedMatches(
        authSession: AuthSession,
        clubId: ClubId,
        pageIndex: Int,
        count: Int
    ): Result2<IFailure, List<ClosedMatch>>

    /**
     * Allow getting a page of closed matches.
     * [authSession] - user credentials.
     * [pageIndex] - page index.
     * [count] - number of matches.
     * */
    suspend fun fetchClosedMatchesPage(
        authSession: AuthSession,
        pageIndex: Int,
        count: Int,
    ): Result2<IFailure, List<ClosedMatch>>

    /**
     * Allows getting City closed matches.
     * [authSession] - user credentials.
     * [cityId] - City id.
     * [pageIndex] - page index.
     * [count] - number of matches.
     * */
    suspend fun fetchCityClosedMatches(
        authSession: AuthSession,
        cityId: CityId,
        pageIndex: Int,
        count: Int
    ): Result2<IFailure, List<ClosedMatch>>

    /**
     * Allows getting user closed matches.
     * [authSession] - user credentials.
     * [userId] - matches that belong under profile with UserId.
     * [pageIndex] - page index.
     * [count] - number of matches.
     * */
    suspend fun fetchUserClosedMatches(
        authSession: AuthSession,
        userId: UserId,
        pageIndex: Int,
        count: Int?
    ): Result2<IFailure, List<ClosedMatch>>
}
