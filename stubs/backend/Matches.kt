/*
 * Stand-in for the app's backend, part of the local server in stubs/backend: the routes
 * of MatchApi. A match is "open" until it has all its players, then "scheduled", and "closed" once
 * it has a result; its type is "open" (anyone may join) or "closed" (invited players only).
 */
package stubs.backend

import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

private fun Store.tell(m: Match, except: Int, title: String, body: String, includeInvited: Boolean = false) =
    (m.accepted + if (includeInvited) m.invited else emptyList()).forEach {
        if (it != except) notify(it, "match", m.id, title, body, except, m.sportId)
    }

private fun Store.invite(m: Match, me: User, ids: List<Int>) {
    for (id in ids.distinct()) {
        val u = users[id] ?: fail(422, "The invited user $id does not exist.")
        if (u.id in m.accepted || u.id in m.invited) continue
        m.rejected.remove(u.id)
        m.invited += u.id
        notify(u.id, "match", m.id, "New game invite", "${me.name} invited you to a game.", me.id, m.sportId, actionable = true)
    }
}

/** Takes the player in; a match with all its players becomes scheduled and everyone in it is told. */
private fun Store.take(m: Match, me: User) {
    if (me.id in m.accepted) fail(422, "You already play in this match.")
    if (m.full) fail(422, "This match is full.")
    if (m.status != "open") fail(422, "This match is no longer open.")
    m.invited.remove(me.id); m.rejected.remove(me.id)
    m.accepted += me.id
    answer(me.id, "match", m.id, "accepted")
    if (m.full) {
        m.status = "scheduled"
        tell(m, me.id, "Game on!", "${me.name} joined; your game is on.")
    } else notify(m.creatorId, "match", m.id, "Invite accepted", "${me.name} joined your game.", me.id, m.sportId)
    m.updatedAt = now()
}

/** A time as a SQL time column keeps it: H:m, HH:mm or HH:mm:ss is answered as HH:mm:ss. */
private fun Call.time(key: String) = str(key)?.let {
    try { LocalTime.parse(it, DateTimeFormatter.ofPattern("H:m[:s]")).format(DateTimeFormatter.ofPattern("HH:mm:ss")) }
    catch (e: DateTimeParseException) { fail(422, "The $key does not match the format H:i:s.") }
}

private fun Call.setDate(m: Match) {
    str("date")?.let { m.date = it.take(10) }
    time("time_start")?.let { m.timeStart = it }
    time("time_end")?.let { m.timeEnd = it }
}

private fun Call.setFilter(m: Match) {
    if (has("filter_city_id")) m.filterCityId = int("filter_city_id")
    if (has("filter_club_id")) m.filterClubId = int("filter_club_id")
    if (has("filter_rating_min")) m.filterRatingMin = int("filter_rating_min")
    if (has("filter_rating_max")) m.filterRatingMax = int("filter_rating_max")
    if (has("filter_gender")) m.filterGender = str("filter_gender")
}

/** Whether a gender filter names a gender; the app sends its "any" label (localised) for none. */
fun isGender(value: String?) = value?.lowercase() in setOf("male", "female", "other")

/** Whether an open match's filter lets the user in (gender and the rating of its sport). */
private fun Match.admits(u: User): Boolean {
    val rating = u.sports[sportId]?.single
    return (!isGender(filterGender) || filterGender.equals(u.gender, true)) &&
        (filterRatingMin == null || rating == null || rating >= filterRatingMin!!) &&
        (filterRatingMax == null || rating == null || rating <= filterRatingMax!!)
}

fun Api.matchRoutes() {
    val s = store

    fun Call.paged(list: List<Match>): Json {
        val sorted = list.filter { q("status") == null || it.status == q("status") }
            .sortedWith(compareByDescending<Match> { it.date }.thenByDescending { it.timeStart }.thenByDescending { it.id })
        return page(sorted, qi("page") ?: 1, qi("count") ?: 20, s.baseUrl + path) { s.match(it, me) }
    }

    route("GET", "users/{}/matches") { paged(s.matches.values.filter { id() in it.accepted }) }
    route("GET", "matches") {
        paged(s.matches.values.filter { m ->
            (qi("club_id")?.let { it == m.filterClubId } ?: true) && (qi("city_id")?.let { it == m.filterCityId } ?: true) &&
                (qi("box_id")?.let { it == m.boxId } ?: true)
        })
    }
    route("GET", "matches/open") {
        val me = user()
        s.matches.values.filter { m ->
            m.status == "open" && m.type == "open" && me.id !in m.accepted && !m.full && m.admits(me) &&
                (qi("city_id")?.let { it == m.filterCityId } ?: true) && (qi("club_id")?.let { it == m.filterClubId } ?: true)
        }.map { s.match(it, me) }
    }
    route("GET", "matches/inbox") { s.matches.values.filter { it.status == "open" && user().id in it.invited }.map { s.match(it, me) } }
    route("GET", "matches/outbox") { s.matches.values.filter { it.status == "open" && it.creatorId == user().id }.map { s.match(it, me) } }
    route("GET", "matches/{}") { s.match(s.match(id()), me) }

    route("POST", "matches") {
        val me = user()
        val players = int("players") ?: 2
        if (players != 2 && players != 4) fail(422, "A match has 2 or 4 players.")
        val sportId = int("sport_id")?.takeIf { s.sports.containsKey(it) } ?: fail(422, "The selected sport is invalid.")
        val type = str("type") ?: "closed"
        if (type != "open" && type != "closed") fail(422, "The type must be open or closed.")
        val m = Match(s.nextId(), me.id, type, sportId, players)
        setDate(m); setFilter(m)
        if (m.date.isEmpty()) fail(422, "The date field is required.")
        m.accepted += me.id
        s.matches[m.id] = m
        s.invite(m, me, list("invited").map { it.asJsonObject.get("id").asInt })
        s.match(m, me)
    }
    // The invite list (SelraToDto), the filter (MatchFilterDto) or a new date (MatchDateDto).
    route("PUT", "matches/{}") {
        val me = user(); val m = s.match(id())
        if (me.id !in m.accepted) fail(403, "Only the players of a match may change it.")
        if (m.status == "closed") fail(422, "This match is closed.")
        val oldDate = Triple(m.date, m.timeStart, m.timeEnd)
        setDate(m); setFilter(m)
        if (has("invited")) { // the whole invite list: who is left out is no longer invited
            val ids = list("invited").map { it.asJsonObject.get("id").asInt }
            m.invited.filter { it !in ids }.forEach { out ->
                s.notes.removeAll { it.userId == out && it.type == "match" && it.objectId == m.id && it.actionable && it.response == null }
            }
            m.invited.retainAll(ids)
            s.invite(m, me, ids)
        }
        if (oldDate != Triple(m.date, m.timeStart, m.timeEnd))
            s.tell(m, me.id, "Game rescheduled", "${me.name} moved the game to ${m.date} ${m.timeStart}.", includeInvited = true)
        m.updatedAt = now()
        s.match(m, me)
    }
    // The creator cancels the match; another player leaves it.
    route("DELETE", "matches/{}") {
        val me = user(); val m = s.match(id())
        when {
            m.leagueId != null -> fail(422, "A league match cannot be cancelled.")
            m.creatorId == me.id -> {
                s.tell(m, me.id, "Match cancelled", "${me.name} cancelled the game.", includeInvited = true)
                s.matches.remove(m.id)
                s.notes.removeAll { it.type == "match" && it.objectId == m.id && it.actionable && it.response == null }
            }
            me.id in m.accepted && m.status != "closed" -> {
                m.accepted.remove(me.id); m.status = "open"; m.updatedAt = now()
                s.notify(m.creatorId, "match", m.id, "Player left", "${me.name} left your game.", me.id, m.sportId)
            }
            else -> fail(403, "You do not play in this match.")
        }
        emptyMap<String, Any>()
    }
    route("POST", "matches/{}/join") {
        val me = user(); val m = s.match(id())
        if (m.type != "open" && me.id !in m.invited) fail(403, "This match is by invitation only.")
        s.take(m, me)
        s.match(m, me)
    }
    route("POST", "matches/{}/accept") {
        val me = user(); val m = s.match(id())
        if (me.id !in m.invited && m.type != "open") fail(403, "You are not invited to this match.")
        s.take(m, me)
        s.match(m, me)
    }
    route("POST", "matches/{}/reject") {
        val me = user(); val m = s.match(id())
        if (!m.invited.remove(me.id)) fail(403, "You are not invited to this match.")
        m.rejected += me.id; m.updatedAt = now()
        s.answer(me.id, "match", m.id, "rejected")
        s.notify(m.creatorId, "match", m.id, "Invite declined", "${me.name} declined your invite.", me.id, m.sportId)
        emptyMap<String, Any>()
    }
    for (kind in listOf("results", "forfeit", "retired")) route("POST", "matches/{}/$kind") {
        val me = user(); val m = s.match(id())
        if (me.id !in m.accepted) fail(403, "Only the players of a match may give its result.")
        if (m.status == "open") fail(422, "This match does not have all its players yet.")
        val results = list("results").map { e ->
            val r = e.asJsonObject
            val userId = r.get("user_id").asInt
            if (userId !in m.accepted) fail(422, "User $userId does not play in this match.")
            PlayerResult(userId, r.get("winner")?.asBoolean ?: false,
                r.getAsJsonArray("scores")?.map { it.asJsonObject.get("set").asInt to it.asJsonObject.get("score").asInt } ?: emptyList())
        }
        m.results = results
        m.friendly = bool("friendly") ?: false
        m.forfeit = kind == "forfeit" || bool("forfeit") == true
        m.matchFormat = str("match_format") ?: "normal"
        m.matchStatus = when (kind) { "forfeit" -> "walkover"; "retired" -> "retired"; else -> str("match_status") ?: "completed" }
        m.winnerUserId = results.firstOrNull { it.winner }?.userId
        m.tied = m.winnerUserId == null
        m.status = "closed"; m.updatedAt = now()
        m.accepted.forEach { if (it != me.id) s.notify(it, "result", m.id, "Result added", "${me.name} added the result of your game.", me.id, m.sportId) }
        s.match(m, me)
    }
}
