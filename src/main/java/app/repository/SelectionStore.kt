/*
 * Keeps each selection in its own nullable field. The save, send, join and select methods
 * overwrite that field and return Success, and each getter wraps the stored value in Success.
 * Stored objects are held by reference, so a later save replaces the earlier value rather than
 * adding to it.
 */
package app.repository

import app.holder.SportsFacade
import app.core.result.Result2
import com.quadevik.domain.entities.chats.Chat
import com.quadevik.domain.entities.leagues.Box
import com.quadevik.domain.entities.leagues.League
import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.entities.players.Team
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.error.Failure
import com.quadevik.domain.error.IFailure

/// In-memory holder for the currently selected user, team, chat, match and league box.
/// Getters return a NotFoundError while nothing has been stored.
class SelectionStore : SportsFacade {
    /**
     * Written only by joinLeague as one pair, so the league and its box are always replaced
     * together.
     */
    private var leagueBox: Pair<League, Box>? = null
    private var user: IUser? = null
    private var chat: Chat? = null
    private var match: IMatch? = null
    private var team: Team? = null

    override suspend fun getUser(): Result2<IFailure, IUser> {
        // The casts give both branches of the elvis expression the declared return type.
        return user?.let {
            Result2.Success(it) as Result2<IFailure, IUser>
        } ?: Result2
            .Failure(Failure.NotFoundError("User not found")) as Result2<IFailure, IUser>
    }

    override suspend fun getTeam(): Result2<IFailure, Team> {
        return team?.let {
            Result2.Success(it) as Result2<IFailure, Team>
        } ?: Result2
            .Failure(Failure.NotFoundError("Team not found")) as Result2<IFailure, Team>
    }

    override suspend fun saveUser(user: IUser): Result2<IFailure, Unit> {
        this.user = user
        return Result2.Success(Unit)
    }

    /**
     * Only stores the chat for getChat; this method makes no other call.
     */
    override suspend fun sendChat(chat: Chat): Result2<IFailure, Unit> {
        this.chat = chat
        return Result2.Success(Unit)
    }

    /**
     * leagueBox is left as it is, so getLeagueAndBox keeps returning the joined pair after this
     * call.
     */
    override suspend fun clearSession(): Result2<IFailure, Unit> {
        user = null
        chat = null
        match = null
        team = null
        return Result2.Success(Unit)
    }

    override suspend fun getLeagueAndBox(): Result2<IFailure, Pair<League, Box>> {
        return leagueBox?.let {
            Result2.Success(it)
        } ?: Result2
            .Failure(Failure.NotFoundError("League box not found")) as Result2<IFailure, Pair<League, Box>>
    }


    override suspend fun getChat(): Result2<IFailure, Chat> {
        return chat?.let {
            Result2.Success(it)
        } ?: Result2
            .Failure(Failure.NotFoundError("Chat not found")) as Result2<IFailure, Chat>
    }

    /**
     * Replaces any earlier pair, so only the latest league and box are kept.
     */
    override suspend fun joinLeague(league: League, box: Box): Result2<IFailure, Unit> {
        this.leagueBox = league to box
        return Result2.Success(Unit)
    }

    override suspend fun saveMatch(match: IMatch): Result2<IFailure, Unit> {
        this.match = match
        return Result2.Success(Unit)
    }

    override suspend fun getMatch(): Result2<IFailure, IMatch> {
        return match?.let {
            Result2.Success(it)
        } ?: Result2
            .Failure(Failure.NotFoundError("Match not found")) as Result2<IFailure, IMatch>
    }

    /**
     * Passing null clears the team, after which getTeam returns NotFoundError again.
     */
    override suspend fun selectTeam(team: Team?): Result2<IFailure, Unit> {
        this.team = team
        return Result2.Success(Unit)
    }
}
