/*
 * Declares the suspend operations for leagues, cycles, standings, checkouts, reservations and help
 * content, each giving a Result2 with an IFailure on error. Every call takes a Token, and most
 * also take a UserId. The interface holds no state and asks for no call order.
 */
package domain.repository

import app.core.result.Result2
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

interface LeagueRepository
 {
     // Takes two UserId values, the caller and partnerId, and cycleId as a plain Int rather than
     // the CycleId type the cycle reads use.
     suspend fun createPartnerCheckout(token: Token, userId: UserId, partnerId: UserId, leagueId: LeagueId, cycleId: Int): Result2<IFailure, PaymentCheckoutUrl?>
    suspend fun joinLeague(token:Token,userId: UserId, leagueId: LeagueId) : Result2<IFailure, Unit>
    suspend fun getCycleTeams(token:Token,userId: UserId, cycleId: CycleId) : Result2<IFailure, List<Team>>
    suspend fun getCyclePlayers(token:Token, userId: UserId, cycleId: CycleId) : Result2<IFailure, List<Player>>
    // leagueType is a free String and pageNo an Int; one call yields a single CycleStanding, not a
    // list.
    suspend fun getCycleStandings(token:Token, userId: UserId, cycleId: CycleId, leagueType: String, pageNo: Int) : Result2<IFailure, CycleStanding>
    suspend fun  searchLeagues(token: Token, userId: UserId, pageIndex: Int, query: String) : Result2<IFailure, List<League>>
    suspend fun scheduleMessage(token: Token, dateTime: String, message: String) : Result2<IFailure, Unit>
    // Like the checkout calls, cycleId here is a plain Int, while getCycle and the other cycle
    // reads take CycleId.
    suspend fun registerForCycle(token:Token,userId: UserId, leagueId: LeagueId, cycleId: Int) : Result2<IFailure, Unit>
     suspend fun getLeague(token:Token,userId: UserId, leagueId: LeagueId) : Result2<IFailure, League>
     // Latitude and longitude are passed as Strings, not numbers, and limit caps the suggestions
     // asked for.
     suspend fun getSuggestedLeagues(token:Token,userId: UserId, latitude: String, longitude: String, limit: Int) : Result2<IFailure, SuggestedLeagues>
     suspend fun getLeagueRules(token: Token, leagueId: LeagueId) : Result2<IFailure, List<LeagueRule>>
     // Success carries the membership answer, so false means not a member, while a Failure means
     // no answer was obtained.
     suspend fun isLeagueMember(token: Token, userId: UserId, leagueId: LeagueId) : Result2<IFailure, Boolean>
     // A single checkout covers every user in userIds. The checkouts give null when no payment page
     // is due.
     suspend fun createGroupCheckout(token: Token, userIds: List<UserId>, leagueId: LeagueId) : Result2<IFailure, PaymentCheckoutUrl?>
     suspend fun getHelpQuestions(token: Token) : Result2<IFailure, List<HelpQA>>
     suspend fun getCycle(token: Token, userId: UserId, cycleId: CycleId) : Result2<IFailure, Cycle>
     suspend fun createCycleCheckout(token: Token, userId: UserId, leagueId: LeagueId, cycleId: Int) : Result2<IFailure, PaymentCheckoutUrl?>
     suspend fun getCyclePaymentStatus(token: Token, cycleId: CycleId) : Result2<IFailure, CyclePaymentStatus>
     // leagueId is a plain Int here instead of LeagueId, while cycleId keeps the CycleId type;
     // count is the number of spots.
     suspend fun reserveSpots(token: Token, leagueId: Int, count: Int, cycleId: CycleId) : Result2<IFailure, Unit>
 }
