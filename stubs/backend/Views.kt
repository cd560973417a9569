/*
 * Stand-in for the app's backend, part of the local server in stubs/backend: renders the
 * state as the JSON the app's DTOs read (com.quadevik.data.dto, snake_case keys). One map per kind
 * carries the keys of every DTO that kind is read into (e.g. a user as UserDto, PlayerDto,
 * ChatUserDto, ChatMembersData and the cycle User), computed for the signed-in viewer.
 */
package stubs.backend

typealias Json = MutableMap<String, Any?>

fun Store.asset(id: Int?): Json? = assets[id]?.let {
    linkedMapOf(
        "id" to it.id, "name" to it.name, "type" to it.type,
        "url" to "$baseUrl/files/${it.id}", "url_thumb" to "$baseUrl/files/${it.id}",
    )
}

fun Store.region(id: Int?): Json? = regions[id]?.let { r ->
    linkedMapOf("id" to r.id, "name" to r.name, "country" to countries[r.countryId]?.let {
        mapOf("id" to it.id, "name" to it.name, "code" to it.code)
    })
}

fun Store.city(id: Int?): Json? = cities[id]?.let {
    linkedMapOf(
        "id" to it.id, "place_id" to it.placeId, "name" to it.name,
        "location" to mapOf("latitude" to it.latitude, "longitude" to it.longitude), "region" to region(it.regionId),
    )
}

fun Store.club(id: Int?): Json? = clubs[id]?.let {
    linkedMapOf(
        "id" to it.id, "place_id" to it.placeId, "name" to it.name, "info" to it.info, "city" to city(it.cityId),
        "location" to mapOf("latitude" to it.latitude, "longitude" to it.longitude, "address" to it.address),
        "sport_ids" to it.sportIds, "email" to it.email, "phone_number" to it.phoneNumber,
        "webpage" to it.webpage, "confirmed" to it.confirmed,
    )
}

/** A user in every shape the app reads one; rating and double_rating are those of [sportId] if given. */
fun Store.user(u: User, pivot: Any? = null, sportId: Int? = null): Json {
    val rating = (sportId?.let { u.sports[it] }) ?: u.sports.values.firstOrNull()
    return linkedMapOf(
        "id" to u.id, "email" to u.email.ifEmpty { null }, "asset" to asset(u.assetId), "asset_id" to u.assetId,
        "first_name" to u.firstName, "last_name" to u.lastName, "birthdate" to u.birthdate, "bio" to u.bio,
        "playing_style" to u.playingStyle, "gender" to u.gender, "language" to u.language,
        "sports" to u.sports.map { (id, r) ->
            mapOf("id" to id, "name" to sports[id]?.name, "rating" to mapOf("rating" to r.single, "double_rating" to r.double))
        },
        "city" to city(u.cityId), "club" to club(u.clubId), "clubs" to listOfNotNull(club(u.clubId)),
        "city_id" to u.cityId, "club_id" to u.clubId,
        "associations" to if (u.associationNumber == null) emptyList() else associations.take(1).map {
            mapOf(
                "id" to it.id, "name" to it.name, "active" to 1, "slug" to it.slug,
                "pivot" to mapOf("association_number" to u.associationNumber, "association_id" to it.id, "user_id" to u.id),
            )
        },
        "roles" to emptyList<Any>(), "time_format" to u.timeFormat, "knltb_token" to u.knltbToken,
        "wtn_verified" to false, "push_enabled" to u.pushEnabled, "created_at" to u.createdAt, "updated_at" to u.updatedAt,
        "rating" to rating?.single, "double_rating" to rating?.double,
        "active" to true, "admin" to false, "api_version" to 4, "address" to "", "insertion" to "", "zipcode" to "",
        "apple_id" to 0, "apple_token" to "", "company_id" to 0, "message_remind_mail_send" to "", "pivot" to pivot,
    )
}

// ---- Matches ----

fun ymd(date: String) = if (date.isEmpty()) "" else "$date 00:00:00"

fun Store.team(t: Team): Json = linkedMapOf(
    "id" to t.id, "cycle_id" to t.cycleId, "withdrawn" to t.withdrawn, "user_ids" to t.userIds,
    "owner_user_id" to t.userIds.first(), "out" to 0, "created_at" to t.createdAt, "updated_at" to t.createdAt,
    "users" to t.userIds.mapNotNull { users[it] }.map { user(it, mapOf("team_id" to t.id, "user_id" to it.id)) },
)

fun Store.match(m: Match, me: User?): Json {
    val league = m.leagueId?.let { leagues[it] }
    val cycle = league?.cycles?.find { it.id == m.cycleId }
    val winner = m.winnerUserId?.let { users[it] }
    return linkedMapOf(
        "id" to m.id, "sport_id" to m.sportId, "type" to m.type, "status" to m.status, "players" to m.players,
        "scores_editable" to (me != null && me.id in m.accepted && m.status != "open"),
        "match_format" to m.matchFormat, "match_status" to m.matchStatus, "match_tied" to m.tied,
        "match_forfeit" to m.forfeit, "friendly" to m.friendly, "reminded" to false, "winner_user_id" to m.winnerUserId,
        "box_id" to m.boxId, "cycle_id" to m.cycleId, "league_id" to m.leagueId, "league_name" to league?.name,
        "cycle_date_start" to cycle?.start?.toString(), "cycle_date_end" to cycle?.end?.toString(),
        "cycle" to cycle?.let { cycle(league, it, me, boxes = false) },
        "league_gender" to league?.gender, "league_level" to league?.level,
        "date" to ymd(m.date), "time_start" to m.timeStart, "time_end" to m.timeEnd,
        "created_at" to m.createdAt, "updated_at" to m.updatedAt,
        "filter_city_id" to m.filterCityId, "filter_club_id" to m.filterClubId, "filter_rating_min" to m.filterRatingMin,
        "filter_rating_max" to m.filterRatingMax, "filter_gender" to m.filterGender,
        "accepted" to m.accepted.mapNotNull { users[it] }.map { user(it, sportId = m.sportId) },
        "opponents" to emptyList<String>(),
        "invited" to m.invited.mapNotNull { users[it] }.map { user(it, sportId = m.sportId) },
        "rejected" to m.rejected.mapNotNull { users[it] }.map { user(it, sportId = m.sportId) },
        "winner" to winner?.let { mapOf("id" to it.id, "email" to it.email, "position" to "1") },
        "results" to m.results.mapIndexed { i, r ->
            mapOf(
                "id" to m.id * 10 + i, "match_id" to m.id, "user_id" to r.userId, "winner" to r.winner,
                "accepted" to true, "created_at" to m.updatedAt, "updated_at" to m.updatedAt,
                "scores" to r.scores.map { (set, score) -> mapOf("set" to set, "score" to score) },
            )
        },
        "teams" to m.teams?.map { team(it) },
        "cities" to listOfNotNull(city(m.filterCityId)), "clubs" to listOfNotNull(club(m.filterClubId)),
        "users_standing" to if (league == null || cycle == null) null else cycle.boxes.find { it.id == m.boxId }?.let { b ->
            standings(league, cycle, b).filter { it.userId in m.accepted }
                .map { mapOf("user_id" to it.userId, "rank" to b.name, "position" to it.order) }
        },
    )
}

// ---- Leagues ----

class Standing(val userId: Int, val entry: Int) {
    var played = 0; var won = 0; var lost = 0; var tied = 0; var tbc = 0; var order = 0
    val points get() = won * 3 + tied
}

fun Store.entryUsers(l: League, c: Cycle, entry: Int): List<Int> =
    if (l.doubles) c.teams.find { it.id == entry }?.userIds ?: emptyList() else listOf(entry)

/** The box table, from its closed matches: 3 points a win, 1 a tie; ordered by points, then wins. */
fun Store.standings(l: League, c: Cycle, b: Box): List<Standing> {
    val table = b.entries.flatMap { e -> entryUsers(l, c, e).map { Standing(it, e) } }
    val boxMatches = matches.values.filter { it.boxId == b.id }
    for (s in table) for (m in boxMatches.filter { s.userId in it.accepted }) {
        if (m.status != "closed") { s.tbc++; continue }
        s.played++
        val mine = m.results.find { it.userId == s.userId }
        when {
            m.tied || m.results.none { it.winner } -> s.tied++
            mine?.winner == true -> s.won++
            else -> s.lost++
        }
    }
    val ranked = table.groupBy { it.entry }.values.sortedWith(compareBy({ -it[0].points }, { -it[0].won }, { it[0].entry }))
    ranked.forEachIndexed { i, group -> group.forEach { it.order = i + 1 } }
    return ranked.flatten()
}

fun Store.box(l: League, c: Cycle, b: Box, me: User?, withMatches: Boolean = true): Json {
    val teams = c.teams.associateBy { it.id }
    return linkedMapOf(
        "id" to b.id, "name" to b.name, "cycle_id" to c.id, "number" to b.number,
        "created_at" to b.createdAt, "updated_at" to b.createdAt,
        "users" to standings(l, c, b).mapNotNull { s ->
            val u = users[s.userId] ?: return@mapNotNull null
            val pivot = mapOf(
                "id" to b.id * 1000 + u.id, "user_id" to u.id, "box_id" to b.id, "team_id" to teams[s.entry]?.id,
                "association_id" to 1, "association_number" to (u.associationNumber ?: ""), "status" to "active",
                "bonus_points" to 0, "points" to s.points, "order" to s.order, "played" to s.played, "tbc" to s.tbc,
                "won" to s.won, "tied" to s.tied, "lost" to s.lost, "positions_changed" to 0,
            )
            val userTeams = listOfNotNull(teams[s.entry]).map { team(it) }
            user(u, pivot, l.sportId).apply { put("teams", userTeams); put("Team", userTeams) }
        },
        "matches" to if (withMatches) matches.values.filter { it.boxId == b.id }.map { match(it, me) } else null,
    )
}

fun Store.joined(c: Cycle, userId: Int?) = userId != null && userId in c.amounts

fun Store.cycle(l: League, c: Cycle, me: User?, boxes: Boolean = true, withLeague: Boolean = false): Json {
    val latest = c.boxes.lastOrNull()
    return linkedMapOf(
        "id" to c.id, "league_id" to l.id, "name" to c.name, "type" to c.type, "league_type" to l.leagueType,
        "started" to c.started, "closed" to c.closed, "date_start" to c.start.toString(), "date_end" to c.end.toString(),
        "created_at" to l.createdAt, "updated_at" to l.createdAt, "joined" to joined(c, me?.id),
        "boxes" to if (boxes) c.boxes.map { box(l, c, it, me) } else null, "boxes_count" to c.boxes.size,
        "teams" to if (boxes && l.doubles) c.teams.filter { it.withdrawn == 0 }.map { team(it) } else null,
        "latest_box" to latest?.let {
            mapOf("id" to it.id, "cycle_id" to c.id, "number" to it.number, "created_at" to it.createdAt, "updated_at" to it.createdAt)
        },
        "pending_payment" to checkouts.any { it.cycleId == c.id && me?.id in it.userIds && it.status == "open" },
        "recursive_payment" to false, "registration_closed" to c.registrationClosed,
        "registration_close_date" to c.registrationClose.toString(),
        "mid_point_date" to c.start.plusDays(c.lengthDays / 2L).toString(),
        "user_matches_per_round" to (c.amounts[me?.id] ?: l.userMatchesPerRound),
        "copy_positioning_from_previous_round" to 0, "manually_ordered" to 0, "slot_time" to 0,
        "league" to if (withLeague) league(l, me, cycles = false) else null,
    )
}

fun Store.league(l: League, me: User?, cycles: Boolean = true): Json {
    val ongoing = l.cycles.lastOrNull { it.started && !it.closed }
    val next = l.cycles.firstOrNull { !it.started }
    return linkedMapOf(
        "id" to l.id, "name" to l.name, "description" to l.description, "asset" to null, "asset_id" to 0,
        "sport_id" to l.sportId, "league_type" to l.leagueType, "gender" to (l.gender ?: ""), "level" to (l.level ?: ""),
        "is_adult" to l.isAdult, "active" to true, "public" to true,
        "joined_waiting_list" to l.waiting.any { me?.id in it.userIds },
        "max_rating_scale" to l.maxRating, "min_rating_scale" to l.minRating,
        "paid" to l.paid, "price" to (l.price ?: "0.00"), "currency" to (l.currency ?: "EUR"),
        "max_players" to l.maxPlayers, "transition_period" to l.transitionPeriod, "box_size" to l.boxSize,
        "cycle_period" to l.cyclePeriod, "city" to city(l.cityId), "club" to club(l.clubId),
        "city_id" to l.cityId, "club_id" to l.clubId,
        "cities" to listOfNotNull(city(l.cityId)), "clubs" to listOfNotNull(club(l.clubId)),
        "cycles" to if (cycles) l.cycles.map { cycle(l, it, me) } else null,
        "current_cycle_start_date" to (ongoing?.start?.toString() ?: ""),
        "current_cycle_end_date" to (ongoing?.end?.toString() ?: ""),
        "next_cycle_start_date" to (next?.start?.toString() ?: ""),
        "user_matches_per_round" to l.userMatchesPerRound,
        "date_start" to l.cycles.firstOrNull()?.start?.toString(), "date_end" to l.cycles.lastOrNull()?.end?.toString(),
        "time_start" to "00:00:00", "time_end" to "23:59:59", "created_at" to l.createdAt, "updated_at" to l.createdAt,
        "audience" to emptyList<Any>(),
        "users" to l.members.map { (id, m) ->
            mapOf(
                "id" to id, "pivot" to mapOf(
                    "league_id" to l.id, "user_id" to id.toString(), "created_at" to m.createdAt, "updated_at" to m.createdAt,
                    "withdrawn" to m.withdrawn, "amount_of_matches" to m.amountOfMatches, "pushed_mail_send" to 0,
                ),
            )
        },
        "ongoing_cycle" to ongoing?.let { cycle(l, it, me, boxes = false) },
        "automatic_cycle_mails" to 0, "automatic_cycles" to 0, "automatic_push_players" to 0, "automatic_refresh" to 0,
        "company_id" to 0, "last_announcement_sent_on" to "", "push_data_to_salesforce" to false,
    )
}

// ---- Chats and notifications ----

fun Store.message(m: Message): Json {
    val sender = users[m.senderId]
    return linkedMapOf(
        "id" to m.id, "chat_id" to m.chatId, "target_id" to m.chatId, "sender_id" to m.senderId,
        "sender_avatar" to sender?.let { asset(it.assetId)?.get("url") }, "sender_name" to sender?.name,
        "type" to m.type, "data" to m.data, "created_at" to m.createdAt, "updated_at" to m.createdAt,
    )
}

fun Store.missed(c: Chat, userId: Int) = c.messages.count { it.id > (c.members[userId]?.lastRead ?: 0) && it.senderId != userId }

fun Store.chatPivot(c: Chat, userId: Int): Json {
    val m = c.members[userId]
    return linkedMapOf(
        "user_id" to userId, "chat_id" to c.id, "role" to m?.role, "is_pinned" to (m?.pinned ?: false),
        "mute" to (m?.muted ?: false), "last_read_message_id" to (m?.lastRead ?: 0),
    )
}

fun Store.chat(c: Chat, me: User): Json = linkedMapOf(
    "id" to c.id, "type" to c.type, "title" to c.title, "asset" to asset(c.assetId),
    "created_at" to c.createdAt, "updated_at" to c.updatedAt, "pivot" to chatPivot(c, me.id),
    "last_message" to c.messages.lastOrNull()?.let { message(it) }, "missed_messages" to missed(c, me.id),
    "participants" to c.members.size, "target_id" to null, "read_only" to 0,
    "users" to c.members.keys.mapNotNull { users[it] }.map { user(it, chatPivot(c, it.id)) },
)

fun Store.note(n: Note): Json = linkedMapOf(
    "id" to n.id, "type" to n.type, "object_id" to n.objectId, "sport_id" to n.sportId, "title" to n.title,
    "body" to n.body, "actionable" to n.actionable, "read" to n.read, "response" to n.response,
    "created_at" to n.createdAt, "updated_at" to n.updatedAt, "from_user" to users[n.fromUserId]?.let { user(it) },
)

/** A Laravel-style page of [items] as the app's page DTOs read it. */
fun <T> page(items: List<T>, page: Int, perPage: Int, path: String, render: (T) -> Any?): Json {
    val size = perPage.coerceAtLeast(1)
    val current = page.coerceAtLeast(1)
    val last = maxOf(1, (items.size + size - 1) / size)
    val slice = items.drop((current - 1) * size).take(size)
    val from = if (slice.isEmpty()) null else (current - 1) * size + 1
    return linkedMapOf(
        "current_page" to current, "data" to slice.map(render), "from" to from, "to" to from?.let { it + slice.size - 1 },
        "last_page" to last, "total" to items.size, "per_page" to size, "path" to path,
        "first_page_url" to "$path?page=1", "last_page_url" to "$path?page=$last",
        "next_page_url" to if (current < last) "$path?page=${current + 1}" else null,
        "prev_page_url" to if (current > 1) "$path?page=${current - 1}" else null,
    )
}
