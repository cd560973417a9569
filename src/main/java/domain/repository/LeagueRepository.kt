package domain.repository

import app.result.Result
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

/**
 * Every call returns a Result holding either an IFailure or the value, and each call takes a
 * token.
 */
interface LeagueRepository
 {
     // Here cycleId is a plain Int, unlike the CycleId type the cycle lookups take.
     suspend fun createPartnerCheckout(token: Token, userId: UserId, partnerId: UserId, leagueId: LeagueId, cycleId: Int): Result<IFailure, PaymentCheckoutUrl>
    suspend fun joinLeague(token:Token,userId: UserId, leagueId: LeagueId) : Result<IFailure, Unit>
    suspend fun getCycleTeams(token:Token,userId: UserId, cycleId: CycleId) : Result<IFailure, List<Team>>
    suspend fun getCyclePlayers(token:Token, userId: UserId, cycleId: CycleId) : Result<IFailure, List<Player>>
    // Standings come back one page at a time, chosen by pageNo, and leagueType is passed as a
    // plain String.
    suspend fun getCycleStandings(token:Token, userId: UserId, cycleId: CycleId, leagueType: String, pageNo: Int) : Result<IFailure, CycleStanding>
    // Search results come back per pageIndex, so callers request further pages themselves.
    suspend fun  searchLeagues(token: Token, userId: UserId, pageIndex: Int, query: String) : Result<IFailure, List<League>>
    suspend fun scheduleMessage(token: Token, dateTime: String, message: String) : Result<IFailure, Unit>
    suspend fun registerForCycle(token:Token,userId: UserId, leagueId: LeagueId, cycleId: Int) : Result<IFailure, Unit>
     suspend fun getLeague(token:Token,userId: UserId, leagueId: LeagueId) : Result<IFailure, League>
     // Latitude and longitude are passed as strings, not numbers, and limit caps the suggestions.
     suspend fun getSuggestedLeagues(token:Token,userId: UserId, latitude: String, longitude: String, limit: Int) : Result<IFailure, SuggestedLeagues>
     suspend fun getLeagueRules(token: Token, leagueId: LeagueId) : Result<IFailure, List<LeagueRule>>
     suspend fun isLeagueMember(token: Token, userId: UserId, leagueId: LeagueId) : Result<IFailure, Boolean>
     // A single checkout covers every user in userIds.
     suspend fun createGroupCheckout(token: Token, userIds: List<UserId>, leagueId: LeagueId) : Result<IFailure, PaymentCheckoutUrl>
     suspend fun getHelpQuestions(token: Token) : Result<IFailure, List<HelpQA>>
     suspend fun getCycle(token: Token, userId: UserId, cycleId: CycleId) : Result<IFailure, Cycle>
     suspend fun createCycleCheckout(token: Token, userId: UserId, leagueId: LeagueId, cycleId: Int) : Result<IFailure, PaymentCheckoutUrl>
     suspend fun getCyclePaymentStatus(token: Token, cycleId: CycleId) : Result<IFailure, CyclePaymentStatus>
     // Here leagueId is a raw Int, not a LeagueId, while cycleId keeps the CycleId type.
     suspend fun reserveSpots(token: Token, leagueId: Int, count: Int, cycleId: CycleId) : Result<IFailure, Unit>
 }
