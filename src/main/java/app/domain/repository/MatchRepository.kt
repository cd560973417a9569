/*
 * Declares suspend remote operations on matches, each taking a Token and returning Result2 with
 * IFailure on error. Most calls also take the acting UserId, but createMatch takes the whole IUser
 * and a MatchDraft instead. Operations that produce a match return the resulting IMatch, while
 * removeOpenMatch and leaveOpenMatch return Unit.
 */
package app.domain.repository

import com.quadevik.domain.entities.PlayersFilter
import com.quadevik.domain.entities.Token
import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.entities.match.MatchDate
import com.quadevik.domain.entities.match.MatchDraft
import com.quadevik.domain.entities.match.MatchId
import com.quadevik.domain.entities.match.OpenMatch
import com.quadevik.domain.entities.players.MatchPlayerResult
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.entities.user.UserId
import com.quadevik.domain.error.IFailure

import app.core.result.Result2

interface MatchRepository {

    /**
     * Works on a whole OpenMatch object, whereas getMatch, joinMatch and rescheduleMatch take only
     * a MatchId.
     */
    suspend fun removeOpenMatch(
        token: Token,
        userId: UserId,
        match: OpenMatch
    ): Result2<IFailure, Unit>

    suspend fun joinOpenMatch(
        token: Token,
        userId: UserId,
        match: OpenMatch
    ): Result2<IFailure, IMatch>

    suspend fun updateMatchFilter(
        token: Token,
        userId: UserId,
        match: IMatch,
        filter: PlayersFilter
    ): Result2<IFailure, IMatch>

    suspend fun getMatch(
        token: Token,
        userId: UserId,
        matchId: MatchId
    ): Result2<IFailure, IMatch>

    /**
     * results is nullable and forfeit is a separate flag. Format and status are passed as raw
     * Strings, so their allowed values are set by the implementation.
     */
    suspend fun submitResults(
        token: Token,
        userId: UserId,
        matchId: MatchId,
        results: List<MatchPlayerResult>?,
        forfeit: Boolean,
        matchFormat: String,
        matchStatus: String
    ): Result2<IFailure, IMatch>

    suspend fun inviteToMatch(
        token: Token,
        userId: UserId,
        match: IMatch,
        invites: List<IUser>
    ): Result2<IFailure, IMatch>

    suspend fun leaveOpenMatch(
        token: Token,
        userId: UserId,
        match: OpenMatch
    ): Result2<IFailure, Unit>

    suspend fun joinMatch(
        token: Token,
        userId: UserId,
        matchId: MatchId
    ): Result2<IFailure, IMatch>

    /**
     * startTime and endTime are nullable Strings, so a call may pass a new date without times.
     */
    suspend fun rescheduleMatch(
        token: Token,
        userId: UserId,
        matchId: MatchId,
        matchDate: MatchDate,
        startTime: String?,
        endTime: String?
    ): Result2<IFailure, IMatch>

    suspend fun createMatch(token: Token, user: IUser, matchDraft: MatchDraft): Result2<IFailure, IMatch>
}
