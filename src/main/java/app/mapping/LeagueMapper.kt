/*
 * Converts league, cycle, box, team, standing and suggestion DTOs into domain entities, passing
 * the current user's id down every step so that players and flags such as isCurrentUserBox and
 * isWithdrawn are computed for that user. A league is mapped by converting each of its cycles,
 * each cycle by converting its boxes, and each box by building either teams or players. The
 * cycle-details and standings paths repeat this chain over a second DTO family. Whether a box is
 * doubles or singles is decided by whether a team list is present, not by a stored box type. Date
 * strings become UTC dates, and raw price and currency code become display strings.
 */
package app.mapping

import app.settings2.DateUtils2
import app.settings2.DateUtils2.Companion.toUTCDate
import com.quadevik.data.dto.cycle_standing_dto.CycleStandingDto
import com.quadevik.data.dto.cycle_standing_dto.TeamUsers
import com.quadevik.data.dto.leagues.BoxDto
import com.quadevik.data.dto.leagues.CycleDto
import com.quadevik.data.dto.leagues.LatestBoxDTO
import com.quadevik.data.dto.leagues.LeagueDto
import com.quadevik.data.dto.leagues.LeagueRuleDto
import com.quadevik.data.dto.leagues.LeaguesSuggestionDto
import com.quadevik.data.dto.leagues.NearByDto
import com.quadevik.data.dto.leagues.OngoingCycleDTO
import com.quadevik.data.dto.leagues.UsersDto
import com.quadevik.data.dto.leagues.cycle_details_new_models.CycleDetailsNewDto
import com.quadevik.data.dto.leagues.cycle_details_new_models.Box as CycleDetailsBox
import com.quadevik.data.dto.leagues.cycle_details_new_models.Team as CycleDetailsTeam
import com.quadevik.data.dto.players.PlayerDto
import com.quadevik.data.dto.players.TeamDto
import com.quadevik.domain.entities.Gender
import com.quadevik.domain.entities.cycle_standing.CycleStanding
import com.quadevik.domain.entities.leagues.Box
import com.quadevik.domain.entities.leagues.BoxId
import com.quadevik.domain.entities.leagues.BoxType
import com.quadevik.domain.entities.leagues.CompetitionType
import com.quadevik.domain.entities.leagues.Cycle
import com.quadevik.domain.entities.leagues.CycleDate
import com.quadevik.domain.entities.leagues.CycleId
import com.quadevik.domain.entities.leagues.CycleStatus
import com.quadevik.domain.entities.leagues.LatestBox
import com.quadevik.domain.entities.leagues.League
import com.quadevik.domain.entities.leagues.LeagueDate
import com.quadevik.domain.entities.leagues.LeagueId
import com.quadevik.domain.entities.leagues.LeaguePrice
import com.quadevik.domain.entities.leagues.LeagueRule
import com.quadevik.domain.entities.leagues.LeagueType
import com.quadevik.domain.entities.leagues.NearBy
import com.quadevik.domain.entities.leagues.OngoingCycle
import com.quadevik.domain.entities.leagues.SuggestedLeagues
import com.quadevik.domain.entities.players.AnonymousPlayer
import com.quadevik.domain.entities.players.Team
import com.quadevik.domain.entities.sport.SportType
import com.quadevik.domain.entities.user.UserId

// -----------------------------------------------------------------------------
// LeagueMapper.kt  –  DTO to domain conversion helpers
// -----------------------------------------------------------------------------

//--------------------------------------------------------------------------
// Helpers
//--------------------------------------------------------------------------
private fun isUserInBox(boxDto: BoxDto, currentUserId: UserId): Boolean =
    boxDto.players?.any { it.id == currentUserId.value } ?: false

/**
 * Same id membership test as isUserInBox, but over the details DTO's users list; a null list means
 * the user is not in the box.
 */
private fun isUserInDetailsBox(boxDto: CycleDetailsBox, currentUserId: UserId): Boolean =
    boxDto.users?.any { it.id == currentUserId.value } ?: false

/**
 * Returns null when the cycle has no latest box. A null cycle team list becomes empty, which makes
 * toBox build a singles box from the box's own players.
 */
fun CycleDto.toCurrentBox(currentUserId: UserId): Box? =
    latestBox?.let { latestBoxDto ->
        latestBoxDto.toBox(teams ?: emptyList(), currentUserId)
    }

//--------------------------------------------------------------------------
// Leagues List
//--------------------------------------------------------------------------

fun LeagueDto.toLeague(currentUserId: UserId): League {

    // Empty date strings are reset to null on the DTO itself, which mutates the caller's object,
    // so that the parseDateTime calls below run only on non-empty text.
    currentCycleEndDate?.let {
        if (it.isEmpty()){
            currentCycleEndDate = null
        }
    }
    nextCycleStartDate?.let {
        if (it.isEmpty()){
            nextCycleStartDate = null
        }
    }

    current_cycle_start_date?.let {
        if (it.isEmpty()){
            current_cycle_start_date = null
        }
    }


    // The ongoing cycle is mapped from its own DTO, separately from the cycles list that toCycles
    // converts.
    val value = this.ongoingCycle?.toOngoingCycle()
    return League(
        id = LeagueId(id),
        name = name,
        description = description,
        coverUrl = asset?.url,
        date = toLeagueDate(),
        sportType = SportType.from(sportId),
        leagueType = LeagueType.from(leagueType),
        competitionType = toCompetitionType(),
        gender = Gender.from(gender),
        response = response,
        is_adult = is_adult,
        isActive = isActive,
        isPublic = isPublic,
        isJoinedWaitingList = isJoinedWaitingList,
        level = level ?: "",
        maxRatingScale = maxRatingScale ?: -1f,
        minRatingScale = minRatingScale ?: -1f,
        isWithdrawn = isUserWithdrawn(users, currentUserId = currentUserId),
        price = toLeaguePrice(),
        city = cityDto?.toCity(),
        club = clubDto?.toClub(),
        cities = cities?.toCities(),
        clubs = clubs?.toClubs(),
        cycles = toCycles(currentUserId),
        leagueAudiences = audience?.toLeagueAudiences(),
        currentCycleStartDate = current_cycle_start_date?.let {  DateUtils2.parseDateTime(it,"yyyy-MM-dd",true)},
        currentCycleEndDate = currentCycleEndDate?.let {  DateUtils2.parseDateTime(it,"yyyy-MM-dd",true)},
        nextCycleStartDate = nextCycleStartDate?.let {  DateUtils2.parseDateTime(it,"yyyy-MM-dd",true)},
        user_matches_per_round =user_matches_per_round,
        ongoingCycle = value
    )
}

/**
 * A missing rule text becomes an empty string rather than null.
 */
fun LeagueRuleDto.toLeagueRule(): LeagueRule =
    LeagueRule(rule ?: "")

//--------------------------------------------------------------------------
// Suggestions
//--------------------------------------------------------------------------

fun NearByDto.toNearBy(userId: UserId): NearBy =
    NearBy(
        clubsList = clubsList?.toLeagues(userId),
        citiesList = citiesList?.toLeagues(userId)
    )

/**
 * nearby is passed without a null check, so this mapping needs a non-null nearby DTO; the other
 * three lists may be null and then stay null.
 */
fun LeaguesSuggestionDto.toSuggestedLeagues(userId: UserId): SuggestedLeagues =
    SuggestedLeagues(
        clubsList = clubsList?.toLeagues(userId),
        citiesList = citiesList?.toLeagues(userId),
        nearby = nearby.toNearBy(userId),
        randomList = randomList?.toLeagues(userId)
    )

//--------------------------------------------------------------------------
// Cycles / Boxes
//--------------------------------------------------------------------------

// Doubles boxes count teams, singles boxes count players
fun Box.countParticipants(): Int =
    if (type == BoxType.DOUBLES) teams.size else players.size

/**
 * Returns null for an empty list so callers can tell "no boxes" apart from a real count of zero.
 * Example: a doubles box with 3 teams and a singles box with 5 players give 3 + 5 = 8.
 */
fun List<Box>.countTotalPlayers(): Int? =
    if (isNotEmpty()) sumOf { it.countParticipants() } else null

/**
 * The string type is shadowed by the parsed CompetitionType from here on.
 */
fun CycleDto.toCycle(currentUserId: UserId): Cycle {
    val type = CompetitionType.from(type)
    return if (type == CompetitionType.LADDER) {
        // For ladder cycles only the latest box is counted, so participantsCount reflects that
        // single box rather than all boxes.
        val currentBox = toCurrentBox(currentUserId)
        Cycle(
            id = CycleId(id),
            name = name,
            leagueId = leagueId,
            competitionType = type,
            date = toCycleDate(),
            status = toCycleStatus(),
            participantsCount = currentBox?.countParticipants(),
            latestBox = currentBox,
            boxes = toBoxes(currentUserId),
            isJoined = isJoined,
            pendingPayment = pendingPayment,
            recursivePayment = recursivePayment,
            registrationCloseDate = registration_close_date.orEmpty(),
            midPointDate = midPointDate,
            userMatchesPerRound = userMatchesPerRound
        )
    } else {
        // For non-ladder cycles the count is summed over every box, and latestBox is left at its
        // default.
        val boxes = toBoxes(currentUserId)
        Cycle(
            id = CycleId(id),
            name = name,
            leagueId = leagueId,
            competitionType = type,
            date = toCycleDate(),
            status = toCycleStatus(),
            participantsCount = boxes.countTotalPlayers(),
            boxes = boxes,
            isJoined = isJoined,
            pendingPayment = pendingPayment,
            recursivePayment = recursivePayment,
            registrationCloseDate = registration_close_date.orEmpty(),
            midPointDate = midPointDate,
            userMatchesPerRound = userMatchesPerRound
        )
    }
}

/**
 * Mirrors toCycle for the details DTO. Here a ladder cycle gets neither a latest box nor a
 * participant count, so both stay null.
 */
fun CycleDetailsNewDto.toDetailsCycle(currentUserId: UserId): Cycle {
    // toString turns a null type into the text "null", which CompetitionType.from then receives
    // like any other string.
    val type = CompetitionType.from(type.toString())
    return if (type == CompetitionType.LADDER) {
        Cycle(
            id = CycleId(id),
            name = name.toString(),
            leagueId = league_id,
            competitionType = type,
            date = toDetailsCycleDate(),
            status = toDetailsCycleStatus(),
            participantsCount = null,
            latestBox = null,
            boxes = toDetailsBoxes(currentUserId),
            isJoined = joined,
            pendingPayment = pending_payment,
            recursivePayment = recursive_payment,
            registrationCloseDate = registration_close_date,
            midPointDate = mid_point_date,
            userMatchesPerRound = user_matches_per_round
        )
    } else {
        // Same summing rule as toCycle: an empty box list gives a null count.
        val boxes = toDetailsBoxes(currentUserId)
        Cycle(
            id = CycleId(id),
            name = name.toString(),
            leagueId = league_id,
            competitionType = type,
            date = toDetailsCycleDate(),
            status = toDetailsCycleStatus(),
            participantsCount = boxes.countTotalPlayers(),
            boxes = boxes,
            isJoined = joined,
            pendingPayment = pending_payment,
            recursivePayment = recursive_payment,
            registrationCloseDate = registration_close_date,
            midPointDate = mid_point_date,
            userMatchesPerRound = user_matches_per_round
        )
    }
}

/**
 * Every box receives the whole cycle's team list, so a non-empty team list makes all boxes of the
 * cycle doubles boxes.
 */
fun CycleDto.toBoxes(currentUserId: UserId): List<Box> =
    this.boxes?.map { it.toBox(this.teams ?: emptyList(), currentUserId) } ?: emptyList()

/**
 * Each box takes its team list from its first user. A box with no users is dropped, so the result
 * can be shorter than the DTO's box list.
 */
fun CycleDetailsNewDto.toDetailsBoxes(currentUserId: UserId): List<Box> {
    val boxes = mutableListOf<Box>()
    if (league_type.equals("doubles", true)) {
        this.boxes?.forEach { box ->
            box.users?.firstOrNull()?.let { user ->
                boxes.add(box.toDetailsBox(user.teams ?: emptyList(), currentUserId))
            }
        }
    } else {
        // This branch differs from the doubles branch only in skipping the null check on boxes.
        // toDetailsBox still decides singles or doubles from the first user's teams, not from
        // league_type.
        this.boxes.forEach { box ->
            val user = box.users?.firstOrNull() ?: return@forEach
            val teams = user.teams ?: emptyList()
            boxes.add(box.toDetailsBox(teams, currentUserId))
        }
    }
    return boxes
}

/**
 * Returns UNKNOWN when there are no cycles at all.
 */
fun LeagueDto.toCompetitionType(): CompetitionType {
    if (cycles.isEmpty()) return CompetitionType.UNKNOWN

    // Type of the last ongoing cycle, if any
    val ongoingTypeIfExists = cycles
        .filter { it.toCycleStatus() == CycleStatus.ONGOING }
        .map { it.type }
        .lastOrNull()

    // Fallback: last cycle type
    val fallbackType = cycles.lastOrNull()?.type.orEmpty()

    // An empty or missing ongoing type falls back to the last cycle. Example: cycle types [box
    // closed, ladder ongoing, box planned] give "ladder"; with no ongoing cycle they give "box".
    val typeStr = if (ongoingTypeIfExists.isNullOrEmpty()) fallbackType else ongoingTypeIfExists

    return CompetitionType.from(typeStr)
}

//--------------------------------------------------------------------------
// Teams / Players
//--------------------------------------------------------------------------

fun TeamDto.toTeam(currentUserId: UserId): Team =
    Team(
        player1 = (getPlayerAt(players, 0)?.toPlayer(currentUserId)
            ?: AnonymousPlayer()),
        player2 = (getPlayerAt(players, 1)?.toPlayer(currentUserId)
            ?: AnonymousPlayer())
    )

/**
 * Bounds check keeps a team with fewer than two players from throwing; a missing slot yields null,
 * which callers replace with AnonymousPlayer.
 */
fun getPlayerAt(players: List<PlayerDto>, index: Int): PlayerDto? =
    if (players.size > index) players[index] else null

/**
 * Builds a PlayerDto from a team user. It expects a non-null id, because the !! below throws when
 * the id is null.
 */
fun toPlayerDtoAt(players: List<TeamUsers>?, index: Int): PlayerDto? =
    if (players != null && players.size > index) {
        val user = players[index]
        // Fields with no counterpart on TeamUsers are set to null or to an empty team list.
        PlayerDto(
            id = user.id!!,
            email = user.email,
            asset = user.asset,
            firstName = user.first_name,
            lastName = user.last_name,
            birthdate = user.birthdate,
            bio = user.bio,
            playingStyle = user.playing_style,
            sports = user.sports,
            gender = user.gender,
            email_verified_at = null,
            raw_gender_inactive = null,
            teams = emptyList(),
            wtn_verified = user.wtn_verified,
            pivot = null
        )
    } else {
        null
    }

/**
 * The box kind comes from the cycle-level team list passed in, not from the box itself. A
 * non-empty list gives a DOUBLES box built from toTeams; otherwise a SINGLES box is built from the
 * box's players.
 */
private fun BoxDto.toBox(teamsDto: List<TeamDto>, currentUserId: UserId): Box {
    if (teamsDto.isNotEmpty()) {
        val teams = toTeams(teamsDto, this, currentUserId)
        val boxName = BoxType.DOUBLES
        return Box(
            id = BoxId(id),
            type = boxName,
            cycleId = cycleId,
            name = name,
            number = number,
            createdAt = createdAt,
            teams = teams,
            matches = matches?.map { it.toMatch(currentUserId) } ?: emptyList(),
            isCurrentUserBox = isUserInBox(this, currentUserId)
        )
    } else {
        // A null player list gives a singles box with no players, which counts as 0 in
        // countParticipants.
        val players = this.players?.map { it.toPlayer(currentUserId) } ?: emptyList()
        val boxName = BoxType.SINGLES
        return Box(
            id = BoxId(id),
            type = boxName,
            cycleId = cycleId,
            name = name,
            number = number,
            createdAt = createdAt,
            players = players,
            matches = matches?.map { it.toMatch(currentUserId) } ?: emptyList(),
            isCurrentUserBox = isUserInBox(this, currentUserId)
        )
    }
}

/**
 * Like toBox, but for the details DTO. The teams passed in come from the box's first user, and
 * matches are always an empty list on this path.
 */
private fun CycleDetailsBox.toDetailsBox(teamsDto: List<CycleDetailsTeam>, currentUserId: UserId): Box {
    if (teamsDto.isNotEmpty()) {
        val teams = toDetailsTeams(teamsDto, this, currentUserId)
        return Box(
            id = BoxId(id),
            type = BoxType.DOUBLES,
            cycleId = cycle_id,
            name = name,
            number = number,
            createdAt = created_at,
            teams = teams,
            isCurrentUserBox = isUserInDetailsBox(this, currentUserId),
            matches = listOf()
        )
    } else {
        // Each user is copied into a PlayerDto so that the shared toPlayer mapping can be reused.
        // Unlike toPlayerDtoAt, this copy keeps the user's teams and pivot.
        val players = users?.map { u ->
            PlayerDto(
                id = u.id,
                email = u.email,
                asset = u.asset,
                firstName = u.first_name,
                lastName = u.last_name,
                birthdate = u.birthdate,
                bio = u.bio,
                playingStyle = u.playing_style,
                sports = u.sports,
                gender = u.gender,
                email_verified_at = null,
                raw_gender_inactive = null,
                teams = u.teams,
                wtn_verified = u.wtn_verified,
                pivot = u.pivot
            )
        }?.map { it.toPlayer(currentUserId) } ?: emptyList()

        // A null users list leads to a singles box with no players.
        return Box(
            id = BoxId(id),
            type = BoxType.SINGLES,
            cycleId = cycle_id,
            name = name,
            number = number,
            createdAt = created_at,
            players = players,
            isCurrentUserBox = isUserInDetailsBox(this, currentUserId),
            matches = listOf()
        )
    }
}

// Each distinct box is added once
fun CycleStandingDto.toCycleStanding(currentUserId: UserId, leagueType: String) = CycleStanding(
    current_page = current_page,
    cycleData = ArrayList(buildList<Box> {
        // The outer loop runs the full pass once per box, and both inner branches are the same.
        // The result holds each box at most once because of the membership check below.
        cycleData?.let { cycleData ->
            cycleData.forEach { _ ->
                if (leagueType.equals("doubles", true)){
                    cycleData.forEach { box ->
                        box.users?.firstOrNull()?.let { user ->
                            val detailsBox = box.toDetailsBox(user.teams ?: emptyList(), currentUserId)
                            // The check uses Box equality, so a box equal to one already collected
                            // is not added a second time.
                            if (detailsBox !in this) add(detailsBox)
                        }
                    }
                } else {
                    cycleData.forEach { box ->
                        box.users?.firstOrNull()?.let { user ->
                            val detailsBox = box.toDetailsBox(user.teams ?: emptyList(), currentUserId)
                            // Same rule as the doubles branch: each box is added only once.
                            if (detailsBox !in this) add(detailsBox)
                        }
                    }
                }
            }
        }
    }),

    first_page_url = first_page_url,
    from = from,
    last_page = last_page,
    last_page_url = last_page_url,
    next_page_url = next_page_url,
    path = path,
    per_page = per_page,
    prev_page_url = prev_page_url,
    to = to,
    total = total
)

//--------------------------------------------------------------------------
// League / Cycle pieces
//--------------------------------------------------------------------------

fun LeagueDto.toCycles(currentUserId: UserId): List<Cycle> =
    cycles.map { it.toCycle(currentUserId) }

/**
 * All four dates go through toUTCDate on the raw DTO strings.
 */
fun CycleDto.toCycleDate() =
    CycleDate(
        startDate = dateStart.toUTCDate(),
        endDate = dateEnd.toUTCDate(),
        createdAt = createdAt.toUTCDate(),
        updatedAt = updatedAt.toUTCDate()
    )

/**
 * competitionType is parsed straight from the DTO type string, and a null latest box stays null.
 */
fun OngoingCycleDTO.toOngoingCycle() =
    OngoingCycle(
        id = CycleId(this.id),
        leagueId = this.leagueId,
        date = this.toOngoingCycleDate(),
       latestBox =  this.latestBox?.toLatestBox(),
        competitionType = CompetitionType.from(type),
    )

/**
 * Same conversion as toCycleDate, applied to the ongoing-cycle DTO.
 */
fun OngoingCycleDTO.toOngoingCycleDate() =
    CycleDate(
        startDate = dateStart.toUTCDate(),
        endDate = dateEnd.toUTCDate(),
        createdAt = createdAt.toUTCDate(),
        updatedAt = updatedAt.toUTCDate()
    )

/**
 * Plain field copy; no date parsing happens here.
 */
fun LatestBoxDTO.toLatestBox() =
    LatestBox(
        id = id,
        cycleId = cycleId,
        number = number,
        createdAt = createdAt,
        updatedAt = updatedAt
    )

/**
 * toString renders a null field as the text "null" before toUTCDate parses it. updatedAt is filled
 * from created_at.
 */
fun CycleDetailsNewDto.toDetailsCycleDate(): CycleDate =
    CycleDate(
        startDate = date_start.toString().toUTCDate(),
        endDate = date_end.toString().toUTCDate(),
        createdAt = created_at.toString().toUTCDate(),
        updatedAt = created_at.toString().toUTCDate()
    )


/**
 * Start and end dates are optional and stay null when missing; createdAt and updatedAt are always
 * parsed.
 */
fun LeagueDto.toLeagueDate() =
    LeagueDate(
        startDate = dateStart?.toUTCDate(),
        endDate = dateEnd?.toUTCDate(),
        createdAt = createdAt.toUTCDate(),
        updatedAt = updatedAt.toUTCDate()
    )

//--------------------------------------------------------------------------
// Pricing / Status
//--------------------------------------------------------------------------

fun LeagueDto.toLeaguePrice(): LeaguePrice? {
    // A free league (paid == 0) or a missing price yields no price object at all.
    if (paid == 0) return null
    val raw = price ?: return null
    
    val formattedPrice = formatPrice(raw)
    // The symbol is derived only when a currency code is present; currencyCode keeps the raw
    // value, including null.
    val currencySymbol = currency?.let { toCurrencySymbol(it) }
    
    return LeaguePrice(
        price = formattedPrice,
        currencyCode = currency,
        currencySymbol = currencySymbol
    )
}

/**
 * Rounds to two decimals, so "12.5" becomes "12.50". The decimal separator follows the default
 * locale.
 */
fun formatPrice(price: String): String {
    val p = price.toDouble()
    return "%.2f".format(p)
}

// Maps a currency code to its display symbol
fun toCurrencySymbol(currencyCode: String): String {
    // Matching is case-sensitive: "eur" skips the fixed cases and goes on to the lookup below.
    return when (currencyCode) {
        // Common currencies with specific symbols
        "EUR" -> "€"
        "USD" -> "$"
        "GBP" -> "£"
        "MUR" -> "₨"
        // Other codes: ask Java's Currency class, else fall back to "Rs"
        else -> {
            // Only three-letter alphabetic codes are passed to Currency. For example, "JPY" gives
            // the symbol for the default locale, while "usd" throws IllegalArgumentException and
            // falls back to "Rs".
            if (currencyCode.length == 3 && currencyCode.all { it.isLetter() }) {
                try {
                    val javaCurrency = java.util.Currency.getInstance(currencyCode)
                    javaCurrency.symbol
                } catch (e: IllegalArgumentException) {
                    // If currency code is invalid, return a generic symbol
                    "Rs"
                }
            } else {
                "Rs"
            }
        }
    }
}

/**
 * The cases are checked in order, so started-and-closed must come before plain started. A cycle
 * that is started but not closed is ONGOING. Registration closed, not joined and type "box" (any
 * case) gives REGISTRATION_CLOSED, while the same flags on a ladder cycle give PLANNED.
 */
fun CycleDto.toCycleStatus(): CycleStatus = when {
    started && closed -> CycleStatus.CLOSED
    started -> CycleStatus.ONGOING
    registration_closed && !isJoined && type.equals(CompetitionType.BOX.value(), true) ->
        CycleStatus.REGISTRATION_CLOSED
    else -> CycleStatus.PLANNED
}

/**
 * Same ordered rules as toCycleStatus, read from the details DTO's joined flag.
 */
fun CycleDetailsNewDto.toDetailsCycleStatus(): CycleStatus = when {
    started && closed -> CycleStatus.CLOSED
    started -> CycleStatus.ONGOING
    registration_closed && !joined && type.equals(CompetitionType.BOX.value(), true) ->
        CycleStatus.REGISTRATION_CLOSED
    else -> CycleStatus.PLANNED
}

// Without box players, teams come from the team list; otherwise consecutive
// box players are paired, and each paired id is used only once
private fun toTeams(teamsList: List<TeamDto>, boxDto: BoxDto, currentUserId: UserId): List<Team> {
    // Box players, when present, take priority over the supplied team list.
    val userList = boxDto.players
    return when {
        userList.isNullOrEmpty() -> {
            teamsList.map { team ->
                Team(
                    player1 = (getPlayerAt(team.players, 0)?.toPlayer(currentUserId)
                        ?: AnonymousPlayer()),
                    player2 = (getPlayerAt(team.players, 1)?.toPlayer(currentUserId)
                        ?: AnonymousPlayer())
                )
            }
        }
        else -> {
            // The map tracks which ids are still free; removing paired ids stops an id from
            // joining a second team.
            val playerMap = userList.associateBy { it.id }.toMutableMap()
            val pairs = buildList {
                // Example: players [A, B, C, D] give teams (A, B) and (C, D). Players [A, B, A, C]
                // give only (A, B), because A is already removed when the second pair is checked.
                userList.chunked(2).forEach { group ->
                    val player1 = group.first().id
                    val player2 = group.last().id
                    if (playerMap.containsKey(player1) && playerMap.containsKey(player2)) {
                        add(Team(
                            player1 = (playerMap[player1]?.toPlayer(currentUserId) ?: AnonymousPlayer()),
                            player2 = (playerMap[player2]?.toPlayer(currentUserId) ?: AnonymousPlayer())
                        ))
                        playerMap.remove(player1)
                        playerMap.remove(player2)
                    }
                }
            }
            pairs
        }
    }
}

/**
 * Same pairing rules as toTeams, but it first converts the details users into PlayerDto. The
 * fallback path reads the team users through toPlayerDtoAt.
 */
private fun toDetailsTeams(teamsList: List<CycleDetailsTeam>, boxDto: CycleDetailsBox, currentUserId: UserId): List<Team>{

    val userList = boxDto.users
    return when {
        userList.isNullOrEmpty() -> {
            teamsList.map { team ->
                Team(
                    player1 = (toPlayerDtoAt(team.users, 0)?.toPlayer(currentUserId)
                        ?: AnonymousPlayer()),
                    player2 = (toPlayerDtoAt(team.users, 1)?.toPlayer(currentUserId)
                        ?: AnonymousPlayer())
                )
            }
        }
        else -> {
            // The map is keyed by id, so with duplicate ids the last user wins the slot.
            val playerMap = userList
                .map { u ->
                    PlayerDto(
                        id = u.id,
                        email = u.email,
                        asset = u.asset,
                        firstName = u.first_name,
                        lastName = u.last_name,
                        birthdate = u.birthdate,
                        bio = u.bio,
                        playingStyle = u.playing_style,
                        sports = u.sports,
                        gender = u.gender,
                        email_verified_at = null,
                        raw_gender_inactive = null,
                        teams = u.teams,
                        wtn_verified = u.wtn_verified,
                        pivot = u.pivot
                    )
                }.associateBy { it.id }.toMutableMap()
            val pairs = buildList {
                // Pairs are taken in list order, two users at a time. A pair is kept only if both
                // ids are still unused.
                userList.chunked(2).forEach { group ->
                    val player1 = group.first().id
                    val player2 = group.last().id
                    if (playerMap.containsKey(player1) && playerMap.containsKey(player2)) {
                        add(Team(
                            player1 = (playerMap[player1]?.toPlayer(currentUserId) ?: AnonymousPlayer()),
                            player2 = (playerMap[player2]?.toPlayer(currentUserId) ?: AnonymousPlayer())
                        ))
                        playerMap.remove(player1)
                        playerMap.remove(player2)
                    }
                }
            }
            pairs
        }
    }
}

/**
 * Only the first entry matching the user's id is checked. The user counts as withdrawn only when
 * pivot.withdrawn is exactly 1; a null pivot or any other value gives false.
 */
fun isUserWithdrawn(usersList: List<UsersDto>?, currentUserId: UserId): Boolean {
    if (usersList.isNullOrEmpty()) return false
    return usersList.firstOrNull { it.id == currentUserId.value }?.pivot?.withdrawn == 1
}
