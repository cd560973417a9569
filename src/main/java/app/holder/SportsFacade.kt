/*
 * Declares suspending calls for the session's user, team, chat, league with box, and match,
 * extending SessionRepository. Each call returns a Result2 holding either an IFailure or the
 * value, so callers branch on the result.
 */
package app.holder

import app.core.SessionRepository
import app.core.result.Result2
import com.quadevik.domain.entities.chats.Chat
import com.quadevik.domain.entities.leagues.Box
import com.quadevik.domain.entities.leagues.League
import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.entities.players.Team
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.error.IFailure

interface SportsFacade: SessionRepository {

    suspend fun getUser(): Result2<IFailure, IUser>

    /**
     * Each getter fails (NotFoundError) while nothing is held.
     */
    suspend fun getTeam(): Result2<IFailure, Team>

    suspend fun saveUser(user: IUser): Result2<IFailure, Unit>

    suspend fun sendChat(chat: Chat): Result2<IFailure, Unit>

    /**
     * League and box arrive together as one pair.
     */
    suspend fun getLeagueAndBox(): Result2<IFailure, kotlin.Pair<League, Box>>

    suspend fun getChat(): Result2<IFailure, Chat>

    /**
     * Takes league and box as separate arguments, while getLeagueAndBox hands them back as a
     * single pair.
     */
    suspend fun joinLeague(league: League, box: Box): Result2<IFailure, Unit>

    suspend fun saveMatch(match: IMatch): Result2<IFailure, Unit>

    suspend fun getMatch(): Result2<IFailure, IMatch>

    /**
     * The team is nullable, so callers may pass null here.
     */
    suspend fun selectTeam(team: Team?): Result2<IFailure, Unit>

}
