/*
 * Stand-in for the app's backend, part of the local server in stubs/backend: the routes
 * of LeaguesApi. Joining a cycle puts the player (singles) or the team (doubles) into the last box
 * with room (a ladder has one box) and makes a scheduled league match against each entry already
 * there, dated within the round. A paid league answers a join with a checkout_url and joins nobody: the checkout stays
 * unpaid here (BackendServer.markPaid is for tests only).
 */
package stubs.backend

/** Puts [userIds] (one player, or the two of a team) into the cycle. */
fun Store.enter(l: League, c: Cycle, userIds: List<Int>, amount: Int) {
    val entry = if (l.doubles) Team(nextId(), c.id, userIds).also { c.teams += it }.id else userIds.single()
    userIds.forEach { id ->
        c.amounts[id] = amount
        l.members.getOrPut(id) { Member() }.apply { withdrawn = 0; amountOfMatches = amount }
        l.waiting.removeAll { id in it.userIds }
    }
    val box = c.boxes.lastOrNull()?.takeIf { c.type == "ladder" || it.entries.size < l.boxSize }
        ?: Box(nextId(), c.id, c.boxes.size).also { c.boxes += it }
    for (other in box.entries) {
        val m = Match(nextId(), userIds.first(), "closed", l.sportId, if (l.doubles) 4 else 2)
        m.status = "scheduled"; m.leagueId = l.id; m.cycleId = c.id; m.boxId = box.id
        // Played within the round, at the league's hours: from its start, or today once it has started.
        m.date = maxOf(c.start, today()).toString(); m.timeStart = "00:00:00"; m.timeEnd = "23:59:59"
        m.filterCityId = l.cityId; m.filterClubId = l.clubId
        m.accepted += entryUsers(l, c, other) + userIds
        if (l.doubles) m.teams = listOfNotNull(c.teams.find { it.id == other }, c.teams.find { it.id == entry })
        matches[m.id] = m
        entryUsers(l, c, other).forEach { notify(it, "match", m.id, "New league match", "You have a new opponent in ${l.name}.", userIds.first(), l.sportId) }
    }
    box.entries += entry
}

/** Takes the user's entry out of the cycle, with its unplayed matches, and lets the waiting list in. */
private fun Store.withdraw(l: League, c: Cycle, userId: Int) {
    val entry = if (l.doubles) c.teams.find { userId in it.userIds && it.withdrawn == 0 }?.id else userId.takeIf { it in c.amounts }
    val box = c.boxes.find { entry in it.entries } ?: fail(422, "You have not joined this round.")
    box.entries.remove(entry!!)
    val left = entryUsers(l, c, entry)
    c.teams.find { it.id == entry }?.withdrawn = 1
    left.forEach { id -> c.amounts.remove(id); if (l.cycles.none { id in it.amounts }) l.members[id]?.withdrawn = 1 }
    matches.values.removeAll { it.boxId == box.id && it.status != "closed" && it.accepted.any { id -> id in left } }
    if (l.paid == 0) l.waiting.firstOrNull { w -> w.addToLeague && w.userIds.size == (if (l.doubles) 2 else 1) && w.userIds.none { it in c.amounts } }?.let { w ->
        enter(l, c, w.userIds, w.amount)
        w.userIds.forEach { notify(it, "league", l.id, "You are in", "A place in ${l.name} opened up; you joined ${c.name}.", sportId = l.sportId) }
    }
}

fun Api.leagueRoutes() {
    val s = store

    /** The checks of a join, then either the join or, in a paid league, an open checkout. */
    fun Call.join(l: League, userIds: List<Int>, amount: Int): Json {
        val me = user()
        val c = l.cycles.find { it.id == int("cycle_id") } ?: fail(422, "The selected round is invalid.")
        if (c.closed || c.registrationClosed) fail(422, "Registration for this round is closed.")
        val players = userIds.map { s.user(it) }
        if (userIds.distinct().size != userIds.size) fail(422, "A team needs two different players.")
        if (userIds.any { it in c.amounts }) fail(422, "Already joined this round.")
        if (l.maxPlayers != null && c.amounts.size + userIds.size > l.maxPlayers!!) fail(422, "This league is full.")
        // The app shows 424 as "club membership required" and 423 as "association membership required".
        if (l.clubMembersOnly && players.any { it.clubId != l.clubId }) fail(424, "Membership of the club is required.")
        if (l.associationMembersOnly && players.any { it.associationNumber.isNullOrEmpty() }) fail(423, "Membership of the association is required.")
        if (l.paid == 1) {
            val checkout = Checkout(s.nextId(), l.id, c.id, userIds, amount).also { s.checkouts += it }
            return s.league(l, me).apply { put("checkout_url", "${s.baseUrl}/checkout/${checkout.id}") }
        }
        s.enter(l, c, userIds, amount)
        userIds.forEach { if (it != me.id) s.notify(it, "league", l.id, "New team", "${me.name} entered you as a team in ${l.name}.", me.id, l.sportId) }
        return s.league(l, me)
    }

    route("GET", "leagues") {
        val search = q("search")?.lowercase().orEmpty()
        val found = s.leagues.values.filter { l ->
            listOfNotNull(l.name, l.description, s.cities[l.cityId]?.name, s.clubs[l.clubId]?.name).any { it.lowercase().contains(search) }
        }
        page(found, qi("page") ?: 1, qi("limit") ?: 20, s.baseUrl + path) { s.league(it, me) }
    }
    route("GET", "leagues/{}") { s.league(s.league(id()), me) }
    // city and club carry the place the app asks about: a latitude and a longitude, or names.
    route("GET", "leagues/suggestions") {
        val me = user()
        val count = qi("number_of_leagues") ?: 5
        val lat = q("city")?.toDoubleOrNull(); val lng = q("club")?.toDoubleOrNull()
        fun near(l: League) = lat != null && lng != null && s.cities[l.cityId]?.let { Math.hypot(it.latitude - lat, it.longitude - lng) < 0.5 } == true
        val all = s.leagues.values.toList()
        val atClub = all.filter { it.clubId != null && (it.clubId == me.clubId || s.clubs[it.clubId]?.name.equals(q("club"), true)) }
        val inCity = all.filter { it.cityId != null && (it.cityId == me.cityId || s.cities[it.cityId]?.name.equals(q("city"), true)) }
        val nearby = all.filter(::near)
        mapOf(
            "club" to atClub.take(count).map { s.league(it, me) }, "city" to inCity.take(count).map { s.league(it, me) },
            "near_by" to mapOf(
                "club" to nearby.filter { it.clubId != null }.take(count).map { s.league(it, me) },
                "city" to nearby.take(count).map { s.league(it, me) },
            ),
            "random" to (all - (atClub + inCity + nearby).toSet()).shuffled().take(count).map { s.league(it, me) },
        )
    }
    route("GET", "leagues/suggestions/{s}") {
        val me = user()
        when (params[0]) {
            "city" -> s.leagues.values.filter { it.cityId != null && it.cityId == me.cityId }
            "club" -> s.leagues.values.filter { it.clubId != null && it.clubId == me.clubId }
            else -> fail(404, "Unknown suggestion type.")
        }.map { s.league(it, me) }
    }
    route("GET", "user/leagues") {
        val me = user()
        s.leagues.values.filter { l -> l.members[me.id]?.withdrawn == 0 || l.waiting.any { me.id in it.userIds } }.map { s.league(it, me) }
    }
    route("GET", "leagues/{}/rules") {
        val l = s.league(id())
        l.rules.mapIndexed { i, r -> mapOf("id" to l.id * 100 + i + 1, "league_id" to l.id, "rule" to r, "created_at" to l.createdAt, "updated_at" to l.createdAt) }
    }
    route("GET", "leagues/{}/joined") {
        val l = s.league(id())
        mapOf("joined" to l.cycles.any { !it.closed && s.joined(it, qi("user_id") ?: user().id) })
    }
    route("POST", "leagues/{}/waiting_list") {
        val me = user(); val l = s.league(id())
        val ids = list("user_ids").map { it.asInt }.ifEmpty { listOf(me.id) }
        ids.forEach { s.user(it) }
        if (l.waiting.any { w -> w.userIds.any { it in ids } }) fail(422, "Already on the waiting list.")
        l.waiting += Waiting(ids, bool("add_to_league") ?: true, int("amount_of_matches") ?: 1)
        s.league(l, me)
    }
    route("POST", "leagues/{}/waiting_list/leave") {
        if (!s.league(id()).waiting.removeAll { user().id in it.userIds }) fail(422, "You are not on the waiting list.")
        emptyMap<String, Any>()
    }
    route("POST", "leagues/{}/join") {
        val l = s.league(id())
        if (l.doubles) fail(422, "This is a doubles league; join as a team.")
        if ((obj("user")?.get("id")?.asInt ?: user().id) != user().id) fail(403, "You can only join for yourself.")
        join(l, listOf(user().id), int("amount_of_matches") ?: 1)
    }
    route("POST", "leagues/{}/join_team") {
        val l = s.league(id())
        if (!l.doubles) fail(422, "This is a singles league.")
        val team = list("team").map { it.asJsonObject }
        val ids = team.map { it.getAsJsonObject("user").get("id").asInt }
        if (ids.size != 2 || user().id !in ids) fail(422, "A team is you and one partner.")
        join(l, ids, team.first().get("amount_of_matches")?.asInt ?: 1)
    }
    route("POST", "leagues/{}/leave") {
        val l = s.league(id())
        s.withdraw(l, l.cycles.find { it.id == int("cycle_id") } ?: fail(422, "The selected round is invalid."), user().id)
        emptyMap<String, Any>()
    }
    route("POST", "leagues/requests") {
        s.leagueRequests += user().id to "${str("date")}: ${str("details") ?: fail(422, "The details field is required.")}"
        emptyMap<String, Any>()
    }

    route("GET", "cycles/{}") { val (l, c) = s.cycleOf(id()); s.cycle(l, c, me, withLeague = true) }
    // type is the page the app asks for (its standings list pages through it), limit the boxes per page.
    route("GET", "cycles/{}/standing") {
        val (l, c) = s.cycleOf(id())
        page(c.boxes, qi("type") ?: 1, qi("limit") ?: 3, s.baseUrl + path) { s.box(l, c, it, me, withMatches = false) }
    }
    route("GET", "cycles/{}/players") {
        val (l, c) = s.cycleOf(id())
        c.boxes.flatMap { b -> (s.box(l, c, b, me, withMatches = false)["users"] as List<*>) }
    }
    route("GET", "cycles/{}/teams") { val (_, c) = s.cycleOf(id()); c.teams.filter { it.withdrawn == 0 }.map { s.team(it) } }
    route("PUT", "cycles/{}/matches_per_round") {
        val (l, c) = s.cycleOf(id())
        val me = user()
        if (me.id !in c.amounts) fail(422, "You have not joined this round.")
        val count = int("matches_per_round")?.takeIf { it > 0 } ?: fail(422, "The matches per round must be at least 1.")
        c.amounts[me.id] = count
        l.members[me.id]?.amountOfMatches = count
        emptyMap<String, Any>()
    }
    route("GET", "cycles/{}/payment_status") {
        val me = user()
        s.checkouts.filter { it.cycleId == id() && me.id in it.userIds }.map { mapOf("status" to it.status) }
    }
    route("GET", "help_qa") {
        s.helpQa.map { mapOf("id" to it.id, "title" to it.title, "association_id" to "1", "url" to "${s.baseUrl}/help/${it.id}") }
    }
}
