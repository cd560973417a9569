/*
 * Turns match records from the server into domain match objects, and turns a match draft and a
 * match date back into request objects. toMatch reads the status and hands off to the open,
 * scheduled or closed builder. Those builders share helpers for meta, date, filter, league and the
 * two participants. Participants are built from the accepted player list, from declared teams, or
 * from list positions, and per-player results are attached by user id. For closed doubles matches,
 * the sides are regrouped after construction using those results, so the result lookup must
 * already have run.
 */
package app.mapping

import app.settings2.DateUtils2
import com.quadevik.data.dto.match.MatchCreateDto
import com.quadevik.data.dto.match.MatchDateDto
import com.quadevik.data.dto.match.MatchDto
import com.quadevik.data.dto.match.MatchPlayerResultDto
import com.quadevik.data.dto.match.WinnerDto
import com.quadevik.data.dto.players.PlayerDto
import com.quadevik.domain.datatypes.DateTime
import com.quadevik.domain.entities.Gender
import com.quadevik.domain.entities.PlayersFilter
import com.quadevik.domain.entities.PlayingStyle
import com.quadevik.domain.entities.Ranking
import com.quadevik.domain.entities.leagues.CompetitionType
import com.quadevik.domain.entities.leagues.LeagueId
import com.quadevik.domain.entities.match.ClosedMatch
import com.quadevik.domain.entities.match.ClosedMatchResultType
import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.entities.match.IParticipant
import com.quadevik.domain.entities.match.MatchDate
import com.quadevik.domain.entities.match.MatchDraft
import com.quadevik.domain.entities.match.MatchFormat
import com.quadevik.domain.entities.match.MatchId
import com.quadevik.domain.entities.match.MatchInviteeType
import com.quadevik.domain.entities.match.MatchLeague
import com.quadevik.domain.entities.match.MatchMeta
import com.quadevik.domain.entities.match.MatchResultStatus
import com.quadevik.domain.entities.match.MatchStatus
import com.quadevik.domain.entities.match.MatchType
import com.quadevik.domain.entities.match.OpenMatch
import com.quadevik.domain.entities.match.ScheduledMatch
import com.quadevik.domain.entities.match.Winner
import com.quadevik.domain.entities.places.CityId
import com.quadevik.domain.entities.places.CityShort
import com.quadevik.domain.entities.places.ClubId
import com.quadevik.domain.entities.places.ClubShort
import com.quadevik.domain.entities.players.DoubleParticipant
import com.quadevik.domain.entities.players.IPlayer
import com.quadevik.domain.entities.players.MatchPlayerResult
import com.quadevik.domain.entities.players.Player
import com.quadevik.domain.entities.players.SingleParticipant
import com.quadevik.domain.entities.players.SportProfile
import com.quadevik.domain.entities.players.Team
import com.quadevik.domain.entities.sport.SportType
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.entities.user.UserId
import com.quadevik.domain.entities.user.UserRelationStatus
import com.quadevik.scala.data.entities.dto.IdDto

// region Match Mapping

fun MatchDto.competitionType(): CompetitionType {
    // A missing cycle yields UNKNOWN directly. A cycle with a null type passes an empty string, so
    // CompetitionType.from decides what that becomes.
    val cycle = this.cycle ?: return CompetitionType.UNKNOWN
    return CompetitionType.from(cycle.type ?: "")
}

/**
 * The when covers exactly the three statuses shown. Every builder receives currentUserId, so
 * players can be marked as the current user.
 */
fun MatchDto.toMatch(currentUserId: UserId): IMatch {
    val status = MatchStatus.from(this.status)
    return when (status) {
        MatchStatus.OPEN -> toOpenMatch(currentUserId)
        MatchStatus.SCHEDULED -> toScheduledMatch(currentUserId)
        MatchStatus.CLOSED -> toClosedMatch(currentUserId)
    }
}

/**
 * The accepted field is filled only from registered accepted players; invited and rejected are
 * mapped with no null fallback. The result of the local helper call below is not used here.
 */
fun MatchDto.toOpenMatch(currentUserId: UserId): OpenMatch {
    // Registered accepted players come first and anonymous ones follow, the same ordering
    // toPlayerAt assumes when it indexes past the registered list.
    fun toAcceptedPeople(match: MatchDto): MutableList<IPlayer> {
        val acceptedPlayers = match.accepted?.map { it.toPlayer(currentUserId) } ?: emptyList()
        val acceptedAnonymousPlayers =
            match.acceptedAnonymously?.map { toAnonymousPlayer(it) } ?: emptyList()
        val acceptedPeople = mutableListOf<IPlayer>().apply {
            addAll(acceptedPlayers)
            addAll(acceptedAnonymousPlayers)
        }
        return acceptedPeople
    }

    toAcceptedPeople(this)

    return OpenMatch(
        id = MatchId(id),
        meta = toMatchMeta(),
        date = toMatchDate(),
        filter = toPlayersFilter(),
        accepted = accepted?.map { it.toPlayer(currentUserId) } ?: emptyList(),
        invited = invited.map { it.toPlayer(currentUserId) },
        rejected = rejected.map { it.toPlayer(currentUserId) },
    )
}

/**
 * The league is null when the record has no leagueId. matchFormat and matchStatus are kept as raw
 * strings, with empty for null, beside the parsed enums that toMatchMeta places in meta.
 */
fun MatchDto.toScheduledMatch(currentUserId: UserId): ScheduledMatch {
    fun toAcceptedPeople(match: MatchDto): MutableList<IPlayer> {
        val acceptedPlayers = match.accepted?.map { it.toPlayer(currentUserId) } ?: emptyList()
        val acceptedAnonymousPlayers =
            match.acceptedAnonymously?.map { toAnonymousPlayer(it) } ?: emptyList()
        val acceptedPeople = mutableListOf<IPlayer>().apply {
            addAll(acceptedPlayers)
            addAll(acceptedAnonymousPlayers)
        }
        return acceptedPeople
    }

    toAcceptedPeople(this)

    return ScheduledMatch(
        id = MatchId(id),
        meta = toMatchMeta(),
        date = toMatchDate(),
        filter = toPlayersFilter(),
        league = toMatchLeague(),
        accepted = accepted?.map { it.toPlayer(currentUserId) } ?: emptyList(),
        participant1 = toParticipantOne(currentUserId),
        participant2 = toParticipantTwo(currentUserId),
        isMatchTied = match_tied,
        isFriendly = friendly,
        scoresEditable = scoresEditable,

        status = status,
        leagueGender = leagueGender,
        matchFormat = (matchFormat ?: "").toString(),
        matchStatus = (matchStatus ?: "").toString(),
        forfeited = match_forfeit,
        winner = winnerDto?.toWinner(),
    )
}

/**
 * Builds the closed match with default participants first, then may replace both sides for
 * doubles, which is why result is a var updated through copy.
 */
fun MatchDto.toClosedMatch(currentUserId: UserId): ClosedMatch {
    // Checks run in priority order: friendly beats tie, and tie beats any results. For example,
    // current user 7 with results [{7, winner}, {9, loser}] gives WIN, or FORFEIT_WIN when
    // forfeited. If user 7 is absent, the outcome is FORFEIT_GLOBAL or OTHER.
    fun closedResultType(m: MatchDto): ClosedMatchResultType {
        if (m.friendly) return ClosedMatchResultType.FRIENDLY
        if (m.match_tied) return ClosedMatchResultType.TIE

        val results = m.results
        if (results.isNullOrEmpty()) return ClosedMatchResultType.UNKNOWN

        // Holds the user ids flagged as winners; an id listed twice is kept once. The same pass
        // records whether the current user appears at all.
        val winnerLegacyIds = HashSet<Int>()
        var foundCurrent = false
        for (r in results) {
            if (r.winner) winnerLegacyIds.add(r.userId)
            if (r.userId == currentUserId.value) {
                foundCurrent = true
            }
        }

        if (!foundCurrent) {
            // Current user not present in results
            return if (m.match_forfeit) ClosedMatchResultType.FORFEIT_GLOBAL else ClosedMatchResultType.OTHER
        }

        val currentIsWinner = winnerLegacyIds.contains(currentUserId.value)
        return if (currentIsWinner) {
            if (m.match_forfeit) ClosedMatchResultType.FORFEIT_WIN else ClosedMatchResultType.WIN
        } else {
            if (m.match_forfeit) ClosedMatchResultType.FORFEIT_LOSS else ClosedMatchResultType.LOSS
        }
    }

    var result = ClosedMatch(
        id = MatchId(id),
        meta = toMatchMeta(),
        date = toMatchDate(),
        filter = toPlayersFilter(),
        league = toMatchLeague(),
        participant1 = toParticipantOne(currentUserId),
        participant2 = toParticipantTwo(currentUserId),
        resultType = closedResultType(this),

        status = status,
        leagueGender = leagueGender,
        matchFormat = (matchFormat ?: "").toString(),
        matchStatus = (matchStatus ?: "").toString(),
        isMatchTied = match_tied,
        isFriendly = friendly,
        scoresEditable = scoresEditable,
        forfeited = match_forfeit,
        winner = winnerDto?.toWinner(),
    )

    // For doubles matches, participants should be reconstructed from individual player results
    // Recreate doubles teams with winners and losers
    val currentParticipant1 = result.participant1
    val currentParticipant2 = result.participant2
    // Regrouping applies only when both sides are DoubleParticipant. Players that are not Player
    // instances, such as anonymous entries, land in neither list.
    if (currentParticipant1 is DoubleParticipant && currentParticipant2 is DoubleParticipant) {
        val results = this.results
        if (results.isNullOrEmpty()) {
            // No player results; keep default grouping
        } else {
            // A player counts as a winner only when its result says winner == true; a missing
            // result or false puts it with the losers. For example, A and B winners, C a loser and
            // D with no result gives winners [A, B] and losers [C, D].
            val winners = mutableListOf<IPlayer>()
            val losers = mutableListOf<IPlayer>()
            // Participant 1 (team 1)
            currentParticipant1.player1?.let { p -> if (p is Player) { if (p.result?.winner == true) winners.add(p) else losers.add(p) } }
            currentParticipant1.player2?.let { p -> if (p is Player) { if (p.result?.winner == true) winners.add(p) else losers.add(p) } }
            // Participant 2 (team 2)
            currentParticipant2.player1?.let { p -> if (p is Player) { if (p.result?.winner == true) winners.add(p) else losers.add(p) } }
            currentParticipant2.player2?.let { p -> if (p is Player) { if (p.result?.winner == true) winners.add(p) else losers.add(p) } }

            // Only the first two entries of each list are used, so a third flagged winner is
            // dropped and a short list leaves a slot null.
            val winningTeam = DoubleParticipant(
                player1 = getPlayerOrNull(winners, 0),
                player2 = getPlayerOrNull(winners, 1)
            )
            val losingTeam = DoubleParticipant(
                player1 = getPlayerOrNull(losers, 0),
                player2 = getPlayerOrNull(losers, 1)
            )
            // When any winner is flagged, participant1 becomes the winning side, whatever order the DTO gave.
            if (winners.isNotEmpty()) result = result.copy(participant1 = winningTeam, participant2 = losingTeam)
        }
    }

    return result
}

// region Mapping Methods
fun MatchDraft.toMatchCreateDto(user: IUser): MatchCreateDto {
    // The invitee type, sport, player count and time window are copied first. Invite ids and
    // filter fields are then set on the mutable dto.
    val dto = MatchCreateDto(
        type = inviteeType.value(),
        sportId = sportType.id(),
        playersCount = matchType.playersCount(),
        date = date,
        timeStart = timeStart,
        timeEnd = timeEnd,
    )

    val inviteUsers = this.inviteUsers
    // Invitees are sent only for CLOSED drafts with a non-empty list; any other draft sends none.
    if (inviteUsers != null &&
        inviteeType == MatchInviteeType.CLOSED &&
        inviteUsers.size > 0
    ) {
        val list = mutableListOf<IdDto>()
        for (invitedUser in inviteUsers) {
            list.add(IdDto(invitedUser.id().value))
        }

        dto.invitedUsersIdList = list
    }

    // Ranking bounds are truncated to Int, so 4.7 becomes 4. A city or club that is present but
    // has a null id makes the !! throw.
    playersFilter?.let { f ->
        dto.filterCityId = f.city?.let { it.id!!.value }
        dto.filterClubId = f.club?.let { it.id!!.value }
        dto.filterRatingMin = f.minRanking?.value?.toInt()
        dto.filterRatingMax = f.maxRanking?.value?.toInt()
        dto.filterGender = f.gender?.value()
    }

    // Runs after the filter block, so for CLOSED drafts the user's own city and club overwrite any
    // filter values. A profile without them leaves the filter values unchanged.
    if (inviteeType == MatchInviteeType.CLOSED) {
        val city = user.profile().city
        if (city != null) {
            dto.filterCityId = city.id.value
        }

        val club = user.profile().club
        if (club != null) {
            dto.filterClubId = club.id.value
        }
    }

    return dto
}

/**
 * The arguments are positional: the date as yyyy-MM-dd, then the start and end as HH:mm:ss.
 */
fun MatchDate.toMatchDateDto(): MatchDateDto {
    return MatchDateDto(
        DateUtils2.formatDateTime(date, "yyyy-MM-dd"),
        DateUtils2.formatDateTime(startDateTime, "HH:mm:ss"),
        DateUtils2.formatDateTime(endDateTime, "HH:mm:ss"),
    )
}

// endregion

// region DTO Conversion Methods
fun MatchDto.toMatchDate(): MatchDate {
    // The start and end times are each combined with the same calendar date. createdAt and
    // updatedAt are read as UTC.
    return MatchDate(
        date = DateUtils2.parseDateTime(date, "yyyy-MM-dd", true),
        startDateTime = DateUtils2.parseDateWithTime(date, timeStart),
        endDateTime = DateUtils2.parseDateWithTime(date, timeEnd),
        createdAt = DateUtils2.parseUtc(createdAt),
        updatedAt = DateUtils2.parseUtc(updatedAt)
    )
}

/**
 * Rating bounds go through toInt before Float, so any fractional part is dropped. City and club
 * carry only their ids, with empty names.
 */
fun MatchDto.toPlayersFilter(): PlayersFilter {
    return PlayersFilter(
        sportType = SportType.from(sportId),
        minRanking = filterRatingMin?.let { Ranking(it.toInt().toFloat()) },
        maxRanking = filterRatingMax?.let { Ranking(it.toInt().toFloat()) },
        city = filterCityId?.let { CityShort(id = CityId(it.toInt()), name = "") },
        club = filterClubId?.let { ClubShort(id = ClubId(it.toInt()), name = "") },
        gender = Gender.from(filterGender)
    )
}

/**
 * Returns null when leagueId is absent. Otherwise missing values fall back to the name "League",
 * -1 for box and cycle, and DateTime(0L) for the cycle dates.
 */
fun MatchDto.toMatchLeague(): MatchLeague? {
    return leagueId?.let {
        MatchLeague(
            leagueId = LeagueId(it.toInt()),
            leagueName = leagueName ?: "League",
            boxId = boxId ?: -1,
            cycleId = cycleId ?: -1,
            cycleDateStart = cycleDateStart?.let { dateStr ->
                DateUtils2.parseDateTime(dateStr, "yyyy-MM-dd", true)
            } ?: DateTime(0L),
            cycleDateEnd = cycleDateEnd?.let { dateStr ->
                DateUtils2.parseDateTime(dateStr, "yyyy-MM-dd", true)
            } ?: DateTime(0L)
        )
    }
}

/**
 * Both sport and type are derived here: sport from sportId, and singles or doubles from
 * playersCount.
 */
fun MatchDto.toMatchMeta(): MatchMeta {
    return MatchMeta(
        winnerUserId = winnerUserId,
        sport = SportType.from(sportId),
        status = MatchStatus.from(status),
        matchFormat = MatchFormat.from(matchFormat ?: ""),
        matchResultStatus = MatchResultStatus.from(matchStatus ?: ""),
        leagueGender = leagueGender,
        league_level = league_level,
        type = MatchType.from(playersCount),
        inviteeType = MatchInviteeType.from(type),
        competitionType = competitionType(),
        cities = cities?.toCities(),
        clubs = clubs?.toClubs(),
        userStandings = userStandings?.toUserStandingsList(),
    )
}

/**
 * Singles use accepted position 0. Doubles use the first two accepted when tied, otherwise
 * teams[0] matched by ids; if that gives null, it falls back to positions 0 and 1.
 */
fun MatchDto.toParticipantOne(currentUserId: UserId): IParticipant {
    return when (MatchType.from(playersCount)) {
        MatchType.SINGLE -> {
            val participant = SingleParticipant(
                player = toPlayerAt(0, currentUserId)
            )
            participant
        }

        MatchType.DOUBLE -> {
            // A tied match skips the team id lookup and groups players purely by their position in
            // accepted.
            val participant =
                if (match_tied)
                    toTeamByIndex(0, currentUserId)
                else
                    toTeamByIds(0, currentUserId)

            participant ?: DoubleParticipant(
                player1 = toPlayerAt(0, currentUserId),
                player2 = toPlayerAt(1, currentUserId),
            )
        }
    }
}

/**
 * Mirrors toParticipantOne for the second side: position 1 for singles. For doubles it uses
 * positions 2 and 3 when tied, otherwise teams[1], with positions 2 and 3 as the fallback.
 */
fun MatchDto.toParticipantTwo(currentUserId: UserId): IParticipant {
    return when (MatchType.from(playersCount)) {
        MatchType.SINGLE -> {
            val participant = SingleParticipant(
                player = toPlayerAt(1, currentUserId)
            )
            participant
        }

        MatchType.DOUBLE -> {
            val participant =
                if (match_tied)
                    toTeamByIndex(2, currentUserId)
                else
                    toTeamByIds(1, currentUserId)

            participant ?:

            DoubleParticipant(
                player1 = toPlayerAt(2, currentUserId),
                player2 = toPlayerAt(3, currentUserId),
            )
        }
    }
}

/**
 * Indexes a combined sequence of registered accepted players followed by anonymous ones. With 2
 * accepted and 1 anonymous, index 2 gives anon[0] and index 3 gives null. A null accepted list
 * gives null even if anonymous players exist.
 */
fun MatchDto.toPlayerAt(index: Int, currentUserId: UserId): IPlayer? {
    val accepted = this.accepted ?: return null
    return if (accepted.size > index) {
        val base = (accepted[index]).toPlayer(currentUserId)

        val results = this.results
        // Results are attached only to registered players; anonymous players get none.
        if (results != null) base.copy(result = findPlayerResult(base.id, results)) else base
    } else {
        val anonPlayers = acceptedAnonymously ?: emptyList()
        if (anonPlayers.size > (index - accepted.size)) toAnonymousPlayer(anonPlayers[index - accepted.size]) else null
    }
}

/**
 * The player is marked CURRENT only when its id equals currentUserId, and every other player gets
 * NONE. Its result is looked up by id when a results list is given.
 */
fun PlayerDto.toPlayer(
    currentUserId: UserId,
    results: List<MatchPlayerResultDto>?,
): Player {
    val userId = UserId(id)
    val userRelationState = if (currentUserId.value == id) {
        UserRelationStatus.CURRENT
    } else {
        UserRelationStatus.NONE
    }

    val result = results?.let { findPlayerResult(userId, it) }

    val playerProfile = this.toProfile()

    val sportProfile = SportProfile(
        sports = sports?.map { it.toSport() }?.toSet() ?: emptySet(),
        playingStyle = PlayingStyle.from(playingStyle)
    )

    return Player(
        id = userId,
        profile = playerProfile,
        sportProfile = sportProfile,
        relationStatus = userRelationState,
        pivot = pivot?.let { it.toPlayerPivot() },
        result = result
    )
}

/**
 * Returns the first entry whose userId matches, so later entries for the same user are ignored; no
 * match gives null.
 */
private fun findPlayerResult(
    playerId: UserId,
    results: List<MatchPlayerResultDto>,
): MatchPlayerResult? {
    for (resultDto in results) {
        if (resultDto.userId == playerId.value) {
            return resultDto.toMatchPlayerResult()
        }
    }
    return null
}

/**
 * A team is returned only when its playerIds has exactly two entries and both are found in
 * accepted. Anything else gives null so the caller falls back to positions.
 */
fun MatchDto.toTeamByIds(
    teamIndex: Int,
    currentUserId: UserId
): Team? {
    val teams = this.teams ?: return null
    if (teamIndex >= teams.size) {
        return null
    }

    val team = teams[teamIndex]
    val playerIds = team.playerIds

    var player1: Player? = null
    var player2: Player? = null

    val accepted = this.accepted
    // Because of the else-if, if both ids in playerIds are equal only player1 is filled, and the
    // method returns null.
    if (accepted != null && playerIds != null && playerIds.size == 2) {
        for (playerDto in accepted) {
            if (playerDto.id == playerIds[0]) {
                player1 = playerDto.toPlayer(
                    currentUserId,
                    results
                )
            } else if (playerDto.id == playerIds[1]) {
                player2 = playerDto.toPlayer(
                    currentUserId,
                    results
                )
            }
        }
    }

    if (player1 != null && player2 != null) {
        return Team(
            player1 = player1,
            player2 = player2,
        )
    }

    return null
}

/**
 * Pairs positions teamIndex and teamIndex + 1. With 4 accepted, teamIndex 2 uses positions 2 and
 * 3; with 3 accepted, 2 + 1 >= 3 gives null.
 */
fun MatchDto.toTeamByIndex(
    teamIndex: Int,
    currentUserId: UserId
): Team? {
    val accepted = this.accepted
    if (accepted == null || teamIndex + 1 >= accepted.size) {
        return null
    }

    // For doubles teams: the players at teamIndex and teamIndex + 1 form one team
    var player1: Player? = null
    var player2: Player? = null

    // Scans by id rather than by position. If the same id sits at both positions, player2 stays
    // unset and null is returned.
    for (playerDto in accepted) {
        if (playerDto.id == accepted[teamIndex].id) {
            player1 = playerDto.toPlayer(
                currentUserId,
                results
            )
        } else if (playerDto.id == accepted[teamIndex + 1].id) {
            player2 = playerDto.toPlayer(
                currentUserId,
                results
            )
        }
    }

    if (player1 != null && player2 != null) {
        return Team(
            player1 = player1,
            player2 = player2,
        )
    }

    return null
}

/**
 * Copies only id, email and position into the domain Winner.
 */
private fun WinnerDto.toWinner(): Winner {
    return Winner(id = id, email = email, position = position)
}

/**
 * Bounds-checked read that gives null past the end, so a short winners or losers list leaves a
 * team slot empty.
 */
private fun getPlayerOrNull(players: List<IPlayer>, index: Int): IPlayer? {
    return if (players.size > index) players[index] else null
}
// endregion

// endregion
