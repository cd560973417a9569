package app.repository

import app.holder.SportsFacade
import app.result.Result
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
    private var leagueBox: Pair<League, Box>? = null
    private var user: IUser? = null
    private var chat: Chat? = null
    private var match: IMatch? = null
    private var team: Team? = null

    override suspend fun getUser(): Result<IFailure, IUser> {
        return user?.let {
            Result.Success(it) as Result<IFailure, IUser>
        } ?: Result
            .Failure(Failure.NotFoundError("User not found")) as Result<IFailure, IUser>
    }

    override suspend fun getTeam(): Result<IFailure, Team> {
        return team?.let {
            Result.Success(it) as Result<IFailure, Team>
        } ?: Result
            .Failure(Failure.NotFoundError("Team not found")) as Result<IFailure, Team>
    }

    /**
     * Setters always succeed and replace any earlier value; no validation is done.
     */
    override suspend fun setUser(user: IUser): Result<IFailure, Unit> {
        this.user = user
        return Result.Success(Unit)
    }

    /**
     * Only stores the chat for getChat; a later call replaces it.
     */
    override suspend fun sendChat(chat: Chat): Result<IFailure, Unit> {
        this.chat = chat
        return Result.Success(Unit)
    }

    /**
     * leagueBox is kept here, so getLeagueAndBox still succeeds after clear until joinLeague
     * replaces it.
     */
    override suspend fun clear(): Result<IFailure, Unit> {
        user = null
        chat = null
        match = null
        team = null
        return Result.Success(Unit)
    }

    /**
     * League and box are stored together, so both are present or both are missing.
     */
    override suspend fun getLeagueAndBox(): Result<IFailure, Pair<League, Box>> {
        return leagueBox?.let {
            Result.Success(it)
        } ?: Result
            .Failure(Failure.NotFoundError("League box not found")) as Result<IFailure, Pair<League, Box>>
    }


    override suspend fun getChat(): Result<IFailure, Chat> {
        return chat?.let {
            Result.Success(it)
        } ?: Result
            .Failure(Failure.NotFoundError("Chat not found")) as Result<IFailure, Chat>
    }

    override suspend fun joinLeague(league: League, box: Box): Result<IFailure, Unit> {
        this.leagueBox = league to box
        return Result.Success(Unit)
    }

    override suspend fun saveMatch(match: IMatch): Result<IFailure, Unit> {
        this.match = match
        return Result.Success(Unit)
    }

    override suspend fun getMatch(): Result<IFailure, IMatch> {
        return match?.let {
            Result.Success(it)
        } ?: Result
            .Failure(Failure.NotFoundError("Match not found")) as Result<IFailure, IMatch>
    }

    override suspend fun selectTeam(team: Team): Result<IFailure, Unit> {
        this.team = team
        return Result.Success(Unit)
    }
}
