/*
 * Implements the league repository by turning each call into exactly one LeaguesApi request made
 * through ApiCaller.apiCall with the caller's Token. Lookup methods map a successful response with
 * the app.mapping extension functions, often passing userId so the mapped entities relate to the
 * requesting user. Unit-returning methods hand back the apiCall result directly without touching
 * the response. The three checkout methods share toPaymentCheckoutUrl to turn a LeagueDto into an
 * optional url. The methods keep no state between calls, apart from the fixed pageSize, so they
 * need no particular call order.
 */
package app.leagues2

import com.quadevik.data.api.LeaguesApi
import com.quadevik.data.dto.RequestBodyDto
import com.quadevik.data.dto.leagues.LeagueChangeOpponentCountDto
import com.quadevik.data.dto.leagues.LeagueDoubleParticipantDto
import com.quadevik.data.dto.leagues.LeagueDto
import com.quadevik.data.dto.leagues.LeagueParticipantDto
import com.quadevik.data.dto.leagues.LeagueTeamJoinDto
import com.quadevik.data.dto.leagues.LeagueWaitingList
import com.quadevik.data.dto.leagues.LeaveLeagueDto
import com.quadevik.data.dto.leagues.Partner
import com.quadevik.domain.entities.HelpQA
import com.quadevik.domain.entities.Token
import com.quadevik.domain.entities.cycle_standing.CycleStanding
import com.quadevik.domain.entities.leagues.Cycle
import com.quadevik.domain.entities.leagues.CycleId
import com.quadevik.domain.entities.leagues.CyclePaymentStatus
import com.quadevik.domain.entities.leagues.League
import com.quadevik.domain.entities.leagues.LeagueId
import com.quadevik.domain.entities.leagues.LeagueRule
import com.quadevik.domain.entities.leagues.PaymentCheckoutUrl
import com.quadevik.domain.entities.leagues.SuggestedLeagues
import com.quadevik.domain.entities.players.Player
import com.quadevik.domain.entities.players.Team
import com.quadevik.domain.entities.user.UserId
import com.quadevik.domain.error.IFailure

import api.call.ApiCaller
import app.log.Logger
import app.mapping.toCycleStanding
import app.mapping.toDetailsCycle
import app.mapping.toHelpQA
import app.mapping.toLeague
import app.mapping.toLeagueRule
import app.mapping.toPlayer
import app.mapping.toSuggestedLeagues
import app.mapping.toTeam
import com.quadevik.data.dto.HelpQADto
import app.core.result.Result2
import domain.repository.LeagueRepository

/**
 * Data-layer implementation of [LeagueRepository] backed by [LeaguesApi].
 *
 * Every request goes through [ApiCaller.apiCall], which supplies the bearer
 * token for the call. Successful responses are mapped to domain types;
 * failures are passed on unchanged.
 */
class LeagueRepositoryImpl(
    private val api: LeaguesApi,
    logger: Logger,
) : LeagueRepository {

    // Page size sent with every allLeagues request.
    private val pageSize: Int = 20

    /**
     * Fetches one league by the raw value of leagueId and maps it with toLeague, giving it userId
     * so the mapped League can refer to the requesting user.
     */
    override suspend fun getLeague(
        token: Token,
        userId: UserId,
        leagueId: LeagueId,
    ): Result2<IFailure, League> = when (
        val result = ApiCaller.apiCall(
            { bearer -> api.leagueById(bearerToken = bearer.value, leagueId = leagueId.value) },
            token,
        )
    ) {
        is Result2.Failure -> result
        is Result2.Success -> Result2.Success(result.value.toLeague(userId))
    }

    /**
     * Requests one page of leagues filtered by query, always asking for pageSize (20) entries;
     * page is passed through as given, so its numbering follows the API. Only the leagues list of
     * the response is kept, each entry mapped with toLeague for userId.
     */
    override suspend fun searchLeagues(
        token: Token,
        userId: UserId,
        page: Int,
        query: String,
    ): Result2<IFailure, List<League>> = when (
        val result = ApiCaller.apiCall(
            { bearer ->
                api.allLeagues(
                    bearerToken = bearer.value,
                    page = page,
                    limit = pageSize,
                    search = query,
                )
            },
            token,
        )
    ) {
        is Result2.Failure -> result
        is Result2.Success -> Result2.Success(
            result.value.leagues.map { dto -> dto.toLeague(userId) }
        )
    }

    /**
     * Sends count as numberOfLeagues together with city and club, then maps the whole response at
     * once with toSuggestedLeagues rather than entry by entry.
     */
    override suspend fun getSuggestedLeagues(
        token: Token,
        userId: UserId,
        city: String,
        club: String,
        count: Int,
    ): Result2<IFailure, SuggestedLeagues> = when (
        val result = ApiCaller.apiCall(
            { bearer ->
                api.leaguesCityClubSuggestions(
                    bearerToken = bearer.value,
                    city = city,
                    club = club,
                    numberOfLeagues = count,
                )
            },
            token,
        )
    ) {
        is Result2.Failure -> result
        is Result2.Success -> Result2.Success(result.value.toSuggestedLeagues(userId))
    }

    /**
     * Loads rules from the leagueInfo endpoint; the response is a list and each entry becomes a
     * LeagueRule, so an empty response gives an empty rule list.
     */
    override suspend fun getLeagueRules(
        token: Token,
        leagueId: LeagueId,
    ): Result2<IFailure, List<LeagueRule>> = when (
        val result = ApiCaller.apiCall(
            { bearer -> api.leagueInfo(bearerToken = bearer.value, leagueId = leagueId.value) },
            token,
        )
    ) {
        is Result2.Failure -> result
        is Result2.Success -> Result2.Success(result.value.map { dto -> dto.toLeagueRule() })
    }

    /**
     * Asks isJoinedLeague about this userId in this league and returns only the joined flag of the
     * response.
     */
    override suspend fun isLeagueMember(
        token: Token,
        userId: UserId,
        leagueId: LeagueId,
    ): Result2<IFailure, Boolean> = when (
        val result = ApiCaller.apiCall(
            {
                bearer -> api.isJoinedLeague(
                    bearerToken = bearer.value,
                    leagueId = leagueId.value,
                    userId = userId.value,
                )
            },
            token,
        )
    ) {
        is Result2.Failure -> result
        is Result2.Success -> Result2.Success(result.value.joined)
    }

    /**
     * Sends a fixed limit of 3 and passes type through unchanged; leagueType is not sent to the
     * API and is only handed to toCycleStanding together with userId.
     */
    override suspend fun getCycleStandings(
        token: Token,
        userId: UserId,
        cycleId: CycleId,
        leagueType: String,
        type: Int,
    ): Result2<IFailure, CycleStanding> = when (
        val result = ApiCaller.apiCall(
            {
                bearer -> api.standingByCycleId(
                    bearerToken = bearer.value,
                    cycleId = cycleId.value,
                    type = type,
                    limit = 3,
                )
            },
            token,
        )
    ) {
        is Result2.Failure -> result
        is Result2.Success -> Result2.Success(result.value.toCycleStanding(userId, leagueType))
    }

    /**
     * Lists the players joined to the cycle, mapping each DTO with toPlayer for userId and keeping
     * the order of the API response.
     */
    override suspend fun getCyclePlayers(
        token: Token,
        userId: UserId,
        cycleId: CycleId,
    ): Result2<IFailure, List<Player>> = when (
        val result = ApiCaller.apiCall(
            { bearer -> api.leagueJoinedPlayers(bearerToken = bearer.value, cycleId = cycleId.value) },
            token,
        )
    ) {
        is Result2.Failure -> result
        is Result2.Success -> Result2.Success(result.value.map { dto -> dto.toPlayer(userId) })
    }

    /**
     * Lists the teams joined to the cycle, mapping each DTO with toTeam for userId and keeping the
     * order of the API response.
     */
    override suspend fun getCycleTeams(
        token: Token,
        userId: UserId,
        cycleId: CycleId,
    ): Result2<IFailure, List<Team>> = when (
        val result = ApiCaller.apiCall(
            { bearer -> api.leagueJoinedTeams(bearerToken = bearer.value, cycleId = cycleId.value) },
            token,
        )
    ) {
        is Result2.Failure -> result
        is Result2.Success -> Result2.Success(result.value.map { dto -> dto.toTeam(userId) })
    }

    /**
     * Sends the leaveWaitingList request for leagueId and returns the apiCall result as is, so
     * success carries Unit and nothing is read from the response.
     */
    override suspend fun joinLeague(
        token: Token,
        userId: UserId,
        leagueId: LeagueId,
    ): Result2<IFailure, Unit> = ApiCaller.apiCall(
        { bearer -> api.leaveWaitingList(bearerToken = bearer.value, leagueId = leagueId.value) },
        token,
    )

    /**
     * Wraps count in a LeagueChangeOpponentCountDto and sends it to changeOpponentCount for
     * cycleId. The cycle id is passed positionally between named and unnamed arguments, which
     * Kotlin accepts only while it stays in its own parameter position.
     */
    override suspend fun reserveSpots(
        token: Token,
        leagueId: Int,
        count: Int,
        cycleId: CycleId,
    ): Result2<IFailure, Unit> = ApiCaller.apiCall(
        { bearer -> 
            api.changeOpponentCount(
                bearerToken = bearer.value,
                cycleId.value,
                LeagueChangeOpponentCountDto(count = count, ),
            ) 
        },
        token,
    )

    /**
     * Reduces the list returned by checkCyclePaymentStatus to a single CyclePaymentStatus.
     */
    override suspend fun getCyclePaymentStatus(
        token: Token,
        cycleId: CycleId,
    ): Result2<IFailure, CyclePaymentStatus> = when (
        val result = ApiCaller.apiCall(
            {
                bearer -> api.checkCyclePaymentStatus(
                    bearerToken = bearer.value,
                    cycleId = cycleId.value,
                )
            },
            token,
        )
    ) {
        is Result2.Failure -> result
        is Result2.Success -> {
            val dtos = result.value
            // An empty status list is still a success and maps to NONE instead of a failure.
            if (dtos.isEmpty()) {
                Result2.Success(CyclePaymentStatus.NONE)
            } else {
                // Only the last entry counts: for statuses [A, B] the result is
                // CyclePaymentStatus.from(B), whatever order the API used.
                Result2.Success(CyclePaymentStatus.from(dtos.last().status))
            }
        }
    }

    /**
     * Calls joinLeagueSingles with a LeagueParticipantDto built from userId, the constant 1 and
     * cycleId, then converts the returned LeagueDto with toPaymentCheckoutUrl. Success can
     * therefore still hold null when neither a url nor a processing response came back.
     */
    override suspend fun createCycleCheckout(
        token: Token,
        userId: UserId,
        leagueId: LeagueId,
        cycleId: Int,
    ): Result2<IFailure, PaymentCheckoutUrl?> = when (
        val result = ApiCaller.apiCall(
            {
                bearer -> api.joinLeagueSingles(
                    bearerToken = bearer.value,
                    leagueId = leagueId.value,
                    dto = LeagueParticipantDto(Partner(userId.value), 1, cycleId),
                )
            },
            token,
        )
    ) {
        is Result2.Failure -> result
        is Result2.Success -> Result2.Success(toPaymentCheckoutUrl(result.value))
    }

    /**
     * Fetches the cycle and maps it with toDetailsCycle for userId.
     */
    override suspend fun getCycle(
        token: Token,
        userId: UserId,
        cycleId: CycleId,
    ): Result2<IFailure, Cycle> = when (
        val result = ApiCaller.apiCall(
            { bearer -> api.cycle(bearerToken = bearer.value, cycleId = cycleId.value) },
            token,
        )
    ) {
        is Result2.Failure -> result
        is Result2.Success -> Result2.Success(result.value.toDetailsCycle(userId))
    }

    /**
     * Loads the help sections, which take no parameter but the token, and maps each entry through
     * the HelpQADto.toHelpQA function reference.
     */
    override suspend fun getHelpQuestions(
        token: Token,
    ): Result2<IFailure, List<HelpQA>> = when (
        val result = ApiCaller.apiCall(
            { bearer -> api.helpQASections(bearerToken = bearer.value) },
            token,
        )
    ) {
        is Result2.Failure -> result
        is Result2.Success -> Result2.Success(result.value.map(HelpQADto::toHelpQA))
    }

    /**
     * Issues leaveLeague for leagueId with cycleId wrapped in a LeaveLeagueDto and returns the
     * call's Unit result unchanged.
     */
    override suspend fun registerForCycle(
        token: Token,
        userId: UserId,
        leagueId: LeagueId,
        cycleId: Int,
    ): Result2<IFailure, Unit> = ApiCaller.apiCall(
        {
            bearer -> api.leaveLeague(
                bearerToken = bearer.value,
                leagueId = leagueId.value,
                LeaveLeagueDto(cycleId = cycleId),
            )
        },
        token,
    )

    /**
     * Posts a RequestBodyDto to createLeagueRequest with dateTime as date and message as details;
     * dateTime is forwarded as the caller's string, with no parsing or formatting here.
     */
    override suspend fun scheduleMessage(
        token: Token,
        dateTime: String,
        message: String,
    ): Result2<IFailure, Unit> = ApiCaller.apiCall(
        { bearer ->
            api.createLeagueRequest(
                bearerToken = bearer.value,
                dto = RequestBodyDto(
                    date = dateTime,
                    details = message,
                ),
            )
        },
        token,
    )

    /**
     * Sends addToWaitingList with addToLeague true, the constant 1 as amountOfMatches and the raw
     * values of userIds in their given order; an empty userIds list is sent as an empty list. The
     * response goes through toPaymentCheckoutUrl like the other checkout methods.
     */
    override suspend fun createGroupCheckout(
        token: Token,
        userIds: List<UserId>,
        leagueId: LeagueId,
    ): Result2<IFailure, PaymentCheckoutUrl?> = when (
        val result = ApiCaller.apiCall(
            {
                bearer -> api.addToWaitingList(
                    bearerToken = bearer.value,
                    leagueId = leagueId.value,
                    dto = LeagueWaitingList(
                        addToLeague = true,
                        amountOfMatches = 1,
                        userIds = userIds.map { it.value },
                    ),
                )
            },
            token,
        )
    ) {
        is Result2.Failure -> result
        is Result2.Success -> Result2.Success(toPaymentCheckoutUrl(result.value))
    }

    /**
     * Sends joinLeagueDoubles with exactly two participants, userId first and partnerId second,
     * each paired with the constant 1, plus cycleId; the response is converted with
     * toPaymentCheckoutUrl.
     */
    override suspend fun createPartnerCheckout(
        token: Token,
        userId: UserId,
        partnerId: UserId,
        leagueId: LeagueId,
        cycleId: Int,
    ): Result2<IFailure, PaymentCheckoutUrl?> = when (
        val result = ApiCaller.apiCall(
            {
                bearer -> api.joinLeagueDoubles(
                    bearerToken = bearer.value,
                    leagueId = leagueId.value,
                    dto = LeagueTeamJoinDto(
                        mPartners = listOf(
                            LeagueDoubleParticipantDto(Partner(userId.value), 1),
                            LeagueDoubleParticipantDto(Partner(partnerId.value), 1),
                        ),
                        cycleId = cycleId,
                    ),
                )
            },
            token,
        )
    ) {
        is Result2.Failure -> result
        is Result2.Success -> Result2.Success(toPaymentCheckoutUrl(result.value))
    }

    /**
     * Maps the checkout response to the domain type: the checkout URL when present,
     * otherwise a "processing" response, otherwise null.
     */
    private fun toPaymentCheckoutUrl(leagueDto: LeagueDto): PaymentCheckoutUrl? {
        // A null and an empty checkoutUrl both count as missing, so an empty string never becomes
        // a PaymentCheckoutUrl.
        val noCheckoutUrl: Boolean = leagueDto.checkoutUrl.isNullOrEmpty()
        // The match ignores case, and a null response compares as false through == true, so
        // isProcessing is a plain non-null Boolean.
        val isProcessing = leagueDto.response?.equals(other = "processing", ignoreCase = true) == true
        // A present checkout url wins over the response: checkoutUrl "x" with response
        // "processing" returns PaymentCheckoutUrl(value = "x").
        return when {
            noCheckoutUrl -> when {
                // The response text itself is returned as the url here, so callers get the word
                // "processing" rather than a link. For example, checkoutUrl null with response
                // "Processing" yields PaymentCheckoutUrl(value = "Processing"). If both are null,
                // the result is null.
                isProcessing -> PaymentCheckoutUrl(value = leagueDto.response)
                else -> null
            }
            else -> PaymentCheckoutUrl(value = leagueDto.checkoutUrl)
        }
    }
}
