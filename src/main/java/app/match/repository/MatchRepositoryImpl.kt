/*
 * Implements the match repository on top of MatchApi: each method turns domain objects into DTOs
 * through the mapping extensions, sends one request through ApiCaller.apiCall together with the
 * token, and on success maps the response body to a domain match by calling toMatch with the
 * caller's user id. A Failure is returned as the same object without conversion, and the two Unit
 * methods pass the ApiCaller result straight back. No state is kept between calls besides the
 * injected api and logger.
 */
package app.match.repository

import android.util.Log

import app.domain.repository.MatchRepository
import app.extensions.getInvitedPlayers
import app.log.Logger
import app.mapping.toMatch
import app.mapping.toMatchCreateDto
import app.mapping.toMatchDateDto
import app.mapping.toSaveMatchPlayerResultDto
import app.core.result.Result2
import app.core.result.Result2.Failure
import app.core.result.Result2.Success

import api.call.ApiCaller

import com.quadevik.data.api.MatchApi
import com.quadevik.data.dto.match.MatchDateDto
import com.quadevik.data.dto.match.MatchFilterDto
import com.quadevik.data.dto.match.SelraToDto
import com.quadevik.data.dto.match.SaveMatchResultDto
import com.quadevik.domain.entities.PlayersFilter
import com.quadevik.domain.entities.Token
import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.entities.match.MatchDate
import com.quadevik.domain.entities.match.MatchDraft
import com.quadevik.domain.entities.match.MatchId
import com.quadevik.domain.entities.match.MatchResultStatus
import com.quadevik.domain.entities.match.OpenMatch
import com.quadevik.domain.entities.players.MatchPlayerResult
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.entities.user.UserId
import com.quadevik.domain.error.IFailure
import com.quadevik.scala.data.entities.dto.IdDto

/**
 * Stateless wrapper whose methods each make exactly one MatchApi call; the logger field is not
 * used by any method here.
 */
class MatchRepositoryImpl(
    private val matchApi: MatchApi,
    private val logger: Logger,
) : MatchRepository {

    override suspend fun createMatch(token: Token, user: IUser, draft: MatchDraft): Result2<IFailure, IMatch> {
        // The draft is mapped with the creating user, and the response is mapped with that user's
        // id.
        val result = ApiCaller.apiCall({ matchApi.createMatch(it.value, draft.toMatchCreateDto(user)) }, token)
        return when (result) {
            is Failure -> result
            is Success -> Success(result.value.toMatch(user.id()))
        }
    }

    override suspend fun removeOpenMatch(token: Token, userId: UserId, openMatch: OpenMatch): Result2<IFailure, Unit> {
        return ApiCaller.apiCall({ matchApi.rejectMatch(it.value, openMatch.id.value) }, token)
    }

    override suspend fun updateMatchFilter(
        token: Token,
        userId: UserId,
        match: IMatch,
        filter: PlayersFilter,
    ): Result2<IFailure, IMatch> {
        val md = match.date().toMatchDateDto()
        // Reuses only the date and the start and end times of the match's current date and pairs
        // them with the new player filter, so the match keeps its schedule while the filter
        // changes.
        val f = MatchFilterDto(md.date, md.timeStart, md.timeEnd, filter)
        // Debug output only; it shows whether the built filter carries a club id and does not
        // change the request.
        if (f.filterClubId == null) {
            Log.d("TALU: ", "filterClubId=null")
        } else {
            Log.d("TALU: ", "filterClubId=${f.filterClubId}")
        }
        val result = ApiCaller.apiCall({ matchApi.updateMatchFilter(it.value, match.id().value, f) }, token)
        return when (result) {
            is Failure -> result
            is Success -> {
                Log.d("json: ", "${result.value.toString()}")
                Success(result.value.toMatch(userId))
            }
        }
    }

    override suspend fun getMatch(token: Token, userId: UserId, matchId: MatchId): Result2<IFailure, IMatch> {
        val result = ApiCaller.apiCall({ matchApi.getMatchById(it.value, matchId.value) }, token)
        return when (result) {
            is Failure -> result
            is Success -> Success(result.value.toMatch(userId))
        }
    }

    override suspend fun inviteToMatch(
        token: Token,
        userId: UserId,
        match: IMatch,
        invites: List<IUser>,
    ): Result2<IFailure, IMatch> {
        val md = match.date().toMatchDateDto()
        // The full invite list is sent: players already invited come first, then the new invites.
        // Duplicates are not removed, so inviting an already invited user puts that id in the list
        // twice.
        val playerIds = (match.getInvitedPlayers()
            .map { IdDto(it.id().value) } + invites.map { IdDto(it.id().value) })
        val f = SelraToDto(md.date, md.timeStart, md.timeEnd, playerIds)
        val result = ApiCaller.apiCall({ matchApi.updateSelraTo(it.value, match.id().value, f) }, token)
        return when (result) {
            is Failure -> result
            is Success -> Success(result.value.toMatch(userId))
        }
    }

    override suspend fun leaveOpenMatch(token: Token, userId: UserId, openMatch: OpenMatch): Result2<IFailure, Unit> {
        return ApiCaller.apiCall({ matchApi.cancelMatch(it.value, openMatch.id.value) }, token)
    }

    override suspend fun submitResults(
        token: Token,
        userId: UserId,
        matchId: MatchId,
        results: List<MatchPlayerResult>?,
        forfeit: Boolean,
        matchFormat: String,
        matchStatus: String,
    ): Result2<IFailure, IMatch> {
        // Null results mean no scores are being saved. The first flag is then true, forfeit is
        // forced to false and the player list is empty. Otherwise the first flag is false and each
        // result is mapped.
        val matchResults = if (results != null) {
            SaveMatchResultDto(
                false, forfeit, matchFormat, matchStatus,
                results.map { it.toSaveMatchPlayerResultDto() })
        } else {
            SaveMatchResultDto(
                true, false, matchFormat, matchStatus, listOf()
            )
        }
        // The endpoint is chosen from the forfeit parameter and the status string, not from the
        // DTO. For example, forfeit=true with WALKOVER goes to forfeitMatch. Any call with RETIRED
        // goes to retired. forfeit=true with any other status goes to saveMatchResults, with
        // forfeit still set in the DTO. With null results and WALKOVER, forfeitMatch is called
        // even though the DTO's forfeit flag is false.
        val result = if (forfeit && matchStatus== MatchResultStatus.WALKOVER.value()) {
            ApiCaller.apiCall({ matchApi.forfeitMatch(it.value, matchId.value, matchResults) }, token)
        } else {// Retired
            if (matchStatus == MatchResultStatus.RETIRED.value()){
                ApiCaller.apiCall({ matchApi.retired(it.value, matchId.value, matchResults) }, token)
            }else{
                ApiCaller.apiCall({ matchApi.saveMatchResults(it.value, matchId.value, matchResults) }, token)
            }
        }
        return when (result) {
            is Failure -> result
            is Success -> Success(result.value.toMatch(userId))
        }
    }

    override suspend fun joinMatch(token: Token, userId: UserId, matchId: MatchId): Result2<IFailure, IMatch> {
        val result = ApiCaller.apiCall({ matchApi.joinMatch(it.value, matchId.value) }, token)
        return when (result) {
            is Failure -> result
            is Success -> Success(result.value.toMatch(userId))
        }
    }

    override suspend fun rescheduleMatch(
        token: Token,
        userId: UserId,
        matchId: MatchId,
        matchDate: MatchDate,
        startTime: String?,
        endTime: String?,
    ): Result2<IFailure, IMatch> {
        val md = matchDate.toMatchDateDto()
        // Only the date comes from matchDate. Missing times fall back to fixed bounds: a startTime
        // of null or "" becomes "5:30:00" and an endTime of null or "" becomes "23:30:00". The
        // times that toMatchDateDto produced are ignored.
        val matchDT = MatchDateDto(
            md.date,
            if (startTime.isNullOrEmpty()) "5:30:00" else startTime,
            if (endTime.isNullOrEmpty()) "23:30:00" else endTime,
        )
        val result = ApiCaller.apiCall({ matchApi.updateMatchDate(it.value, matchId.value, matchDT) }, token)
        return when (result) {
            is Failure -> result
            is Success -> Success(result.value.toMatch(userId))
        }
    }

    override suspend fun joinOpenMatch(token: Token, userId: UserId, openMatch: OpenMatch): Result2<IFailure, IMatch> {
        // Accepting an open match returns the updated match, unlike removeOpenMatch and
        // leaveOpenMatch, which only return Unit.
        val result = ApiCaller.apiCall({ matchApi.acceptMatch(it.value, openMatch.id.value) }, token)
        return when (result) {
            is Failure -> result
            is Success -> Success(result.value.toMatch(userId))
        }
    }
}
