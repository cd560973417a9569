/*
 * Stand-in for the app's backend, part of the local server in stubs/backend: the routes
 * of AuthApi, UserApi, GenericApi, PlacesApi, AssetApi, ConnectionsApi and NotificationsApi.
 */
package stubs.backend

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

private val EMAIL = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")

/** The user a federation or Facebook token stands for; the first sign-in with a token creates one. */
fun Store.federatedUser(token: String): User =
    users[federated[token]] ?: User(nextId(), "", "").also { users[it.id] = it; federated[token] = it.id }

/** Sets the profile fields a body carries (account creation, completion and every PUT user body); the sports sent are added or updated by id, the others kept. */
fun Call.applyProfile(s: Store, u: User) {
    str("first_name")?.let { u.firstName = it }
    str("last_name")?.let { u.lastName = it }
    str("gender")?.let { u.gender = it }
    str("birthdate")?.let { u.birthdate = it }
    str("bio")?.let { u.bio = it }
    str("playing_style")?.let { u.playingStyle = it }
    str("language")?.let { u.language = it }
    int("city_id")?.let { u.cityId = s.cities[it]?.id ?: fail(422, "The selected city is invalid.") }
    int("club_id")?.let { u.clubId = s.clubs[it]?.id ?: fail(422, "The selected club is invalid.") }
    str("association_id")?.let { u.associationNumber = it }
    int("time_format")?.let { u.timeFormat = it }
    bool("push_enabled")?.let { u.pushEnabled = it }
    str("push_device_token")?.let { u.pushToken = it }
    obj("asset")?.let { u.assetId = s.assets[it.get("id")?.asInt]?.id ?: fail(422, "The selected asset is invalid.") }
    str("email")?.let {
        if (s.users.values.any { o -> o !== u && o.email.equals(it, true) }) fail(422, "The email has already been taken.")
        u.email = it
    }
    if (has("sports")) {
        for (e in list("sports")) {
            val sport = e.asJsonObject
            val id = sport.get("id").asInt
            if (!s.sports.containsKey(id)) fail(422, "The selected sport is invalid.")
            val r = sport.get("rating")?.takeIf { it.isJsonObject }?.asJsonObject
            u.sports[id] = Rating(r?.get("rating")?.asDouble ?: 0.0, r?.get("double_rating")?.asDouble ?: 0.0)
        }
    }
    u.updatedAt = now()
}

fun Store.connected(a: Int, b: Int) = links.any { it.accepted && (it.from == a && it.to == b || it.from == b && it.to == a) }
fun Store.connections(id: Int) = links.filter { it.accepted && (it.from == id || it.to == id) }.map { if (it.from == id) it.to else it.from }

/** A notifications timestamp in the forms the app may store: "yyyy-MM-dd HH:mm:ss", ISO, or epoch seconds/millis. */
private fun normalizeTimestamp(ts: String): String? {
    val out = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    ts.toLongOrNull()?.let { n ->
        return LocalDateTime.ofInstant(if (n > 100_000_000_000L) Instant.ofEpochMilli(n) else Instant.ofEpochSecond(n), ZoneOffset.UTC).format(out)
    }
    return runCatching { LocalDateTime.parse(ts.replace(' ', 'T').take(19)).format(out) }.getOrNull()
}

fun Api.accountRoutes() {
    val s = store

    // AuthApi
    route("POST", "oauth/token", auth = false) {
        when (str("grant_type")) {
            "password" -> {
                val u = s.users.values.find { it.email.isNotEmpty() && it.email.equals(str("email"), true) }
                if (u == null || u.password != str("password")) fail(401, "The user credentials were incorrect.")
                s.issueToken(u)
            }
            "facebook_login" -> s.issueToken(s.federatedUser(str("facebook_token")?.takeIf { it.isNotEmpty() } ?: fail(401, "Missing Facebook token.")))
            else -> fail(400, "Unsupported grant type.")
        }
    }
    route("POST", "oauth/knltb", auth = false) {
        val token = str("knltb_token")?.takeIf { it.isNotEmpty() } ?: fail(401, "Missing KNLTB token.")
        s.issueToken(s.federatedUser(token).also { it.knltbToken = token })
    }
    for (provider in listOf("lta", "usta")) route("POST", "oauth/$provider", auth = false) {
        s.issueToken(s.federatedUser(str("access_token")?.takeIf { it.isNotEmpty() } ?: fail(401, "Missing access token.")))
    }
    route("DELETE", "oauth/token") {
        s.tokens.values.removeAll { it == user().id }
        emptyMap<String, Any>()
    }
    route("POST", "password/reset", auth = false) {
        val email = str("email") ?: fail(422, "The email field is required.")
        if (s.users.values.none { it.email.equals(email, true) }) fail(422, "We can't find a user with that email address.")
        s.passwordResets += email
        mapOf("message" to "We have emailed your password reset link.")
    }

    // UserApi
    route("POST", "users", auth = false) {
        val errors = linkedMapOf<String, List<String>>()
        val email = str("email").orEmpty()
        if (!EMAIL.matches(email)) errors["email"] = listOf("The email must be a valid email address.")
        else if (s.users.values.any { it.email.equals(email, true) }) errors["email"] = listOf("The email has already been taken.")
        if (str("password").orEmpty().length < 6) errors["password"] = listOf("The password must be at least 6 characters.")
        if (str("first_name").isNullOrBlank()) errors["first_name"] = listOf("The first name field is required.")
        if (str("last_name").isNullOrBlank()) errors["last_name"] = listOf("The last name field is required.")
        if (errors.isNotEmpty()) throw ApiError(422, "The given data was invalid.", errors)
        val u = User(s.nextId(), email, str("password")!!)
        applyProfile(s, u)
        s.users[u.id] = u
        s.user(u)
    }
    route("GET", "user") { s.user(user()) }
    route("GET", "users/{}") { s.user(s.user(id())) }
    route("PUT", "user") {
        val u = user()
        if (has("old_password")) {
            if (str("old_password") != u.password) fail(422, "The current password is incorrect.")
            if (str("password").orEmpty().length < 6) fail(422, "The password must be at least 6 characters.")
            u.password = str("password")!!
        }
        applyProfile(s, u)
        s.user(u)
    }
    route("DELETE", "user/profile_picture") { user().assetId = null; s.user(user()) }
    route("DELETE", "user") {
        val u = user()
        s.users.remove(u.id)
        s.tokens.values.removeAll { it == u.id }
        s.links.removeAll { it.from == u.id || it.to == u.id }
        s.notes.removeAll { it.userId == u.id }
        s.chats.values.forEach { it.members.remove(u.id) }
        s.chats.values.removeAll { it.members.isEmpty() }
        emptyMap<String, Any>()
    }
    route("POST", "user/change_rating") {
        val sport = s.sports.values.find { it.name.equals(str("sport"), true) || it.id.toString() == str("sport") }
            ?: fail(422, "The selected sport is invalid.")
        user().sports[sport.id] = Rating(num("rating") ?: 0.0, num("double_rating") ?: 0.0)
        emptyMap<String, Any>()
    }
    route("POST", "user/set_language") {
        user().language = str("language") ?: fail(422, "The language field is required.")
        emptyMap<String, Any>()
    }

    // GenericApi and PlacesApi: the catalog is public; the app creates places before it has an account.
    route("GET", "cities", auth = false) { s.cities.values.sortedBy { it.name }.map { s.city(it.id) } }
    route("GET", "clubs", auth = false) { s.clubs.values.sortedBy { it.name }.map { s.club(it.id) } }
    route("POST", "cities", auth = false) {
        val placeId = str("place_id") ?: fail(422, "The place id field is required.")
        s.cities.values.find { it.placeId == placeId }?.let { return@route s.city(it.id) }
        val countryJson = obj("country")
        val country = s.countries.values.find { it.code.equals(countryJson?.get("code")?.asString, true) }
            ?: Country(s.nextId(), countryJson?.get("name")?.asString.orEmpty(), countryJson?.get("code")?.asString.orEmpty())
                .also { s.countries[it.id] = it }
        val regionName = obj("region")?.get("name")?.asString.orEmpty()
        val region = s.regions.values.find { it.countryId == country.id && it.name.equals(regionName, true) }
            ?: Region(s.nextId(), regionName, country.id).also { s.regions[it.id] = it }
        val location = obj("location")
        val city = City(
            s.nextId(), placeId, str("name") ?: fail(422, "The name field is required."),
            location?.get("latitude")?.asDouble ?: 0.0, location?.get("longitude")?.asDouble ?: 0.0, region.id,
        )
        s.cities[city.id] = city
        s.city(city.id)
    }
    route("POST", "clubs", auth = false) {
        val placeId = str("place_id") ?: fail(422, "The place id field is required.")
        s.clubs.values.find { it.placeId == placeId }?.let { return@route s.club(it.id) }
        val location = obj("location")
        val club = Club(
            s.nextId(), placeId, str("name") ?: fail(422, "The name field is required."), null,
            int("city_id")?.let { s.cities[it]?.id ?: fail(422, "The selected city is invalid.") },
            location?.get("latitude")?.asDouble ?: 0.0, location?.get("longitude")?.asDouble ?: 0.0,
            location?.get("address")?.takeIf { !it.isJsonNull }?.asString, webpage = str("webpage"),
        )
        s.clubs[club.id] = club
        s.club(club.id)
    }

    // AssetApi
    route("POST", "assets") {
        val (name, type, bytes) = part("asset") ?: fail(422, "The asset field is required.")
        if (bytes.isEmpty()) fail(422, "The asset is empty.")
        val a = Asset(s.nextId(), name, type, bytes)
        s.assets[a.id] = a
        s.asset(a.id)
    }

    // ConnectionsApi
    route("GET", "connections") { s.connections(user().id).mapNotNull { s.users[it] }.map { s.user(it) } }
    route("GET", "connections/inbox") { s.links.filter { !it.accepted && it.to == user().id }.mapNotNull { s.users[it.from] }.map { s.user(it) } }
    route("GET", "connections/outbox") { s.links.filter { !it.accepted && it.from == user().id }.mapNotNull { s.users[it.to] }.map { s.user(it) } }
    route("GET", "users/{}/connections") { s.connections(s.user(id()).id).mapNotNull { s.users[it] }.map { s.user(it) } }
    route("GET", "users/search") {
        val query = q("query")?.lowercase() ?: return@route emptyList<Any>()
        s.users.values.filter { it.id != user().id && ("${it.name} ${it.email}".lowercase().contains(query)) }.map { s.user(it) }
    }
    route("POST", "connections/{}/invite") {
        val me = user(); val other = s.user(id())
        if (other.id == me.id) fail(422, "You cannot connect with yourself.")
        if (s.connected(me.id, other.id)) fail(422, "You are already connected.")
        val incoming = s.links.find { !it.accepted && it.from == other.id && it.to == me.id }
        if (incoming != null) {
            incoming.accepted = true
            s.notify(other.id, "user", me.id, "Connection accepted", "${me.name} accepted your connection request.", me.id)
        } else if (s.links.none { it.from == me.id && it.to == other.id }) {
            s.links += Link(me.id, other.id)
            s.notify(other.id, "user", me.id, "New connection request", "${me.name} wants to connect with you.", me.id, actionable = true)
        }
        s.user(other)
    }
    route("POST", "connections/{}/accept") {
        val me = user(); val other = s.user(id())
        val link = s.links.find { !it.accepted && it.from == other.id && it.to == me.id } ?: fail(404, "No connection request from this user.")
        link.accepted = true
        s.answer(me.id, "user", other.id, "accepted")
        s.notify(other.id, "user", me.id, "Connection accepted", "${me.name} accepted your connection request.", me.id)
        s.user(other)
    }
    // Declines a request received, or withdraws one sent.
    route("POST", "connections/{}/reject") {
        val me = user(); val other = s.user(id())
        if (!s.links.removeAll { !it.accepted && (it.from == other.id && it.to == me.id || it.from == me.id && it.to == other.id) })
            fail(404, "No connection request with this user.")
        s.answer(me.id, "user", other.id, "rejected")
        s.notes.removeAll { it.userId == other.id && it.type == "user" && it.objectId == me.id && it.actionable && it.response == null }
        s.user(other)
    }
    route("DELETE", "connections/{}") {
        val me = user(); val other = s.user(id())
        if (!s.links.removeAll { it.from == me.id && it.to == other.id || it.from == other.id && it.to == me.id })
            fail(404, "You are not connected with this user.")
        s.user(other)
    }
    route("GET", "users/suggested") {
        val me = user()
        val sportId = qi("sport_id")
        // The bounds in either order: the app's rating scale runs from 10 down to 1.
        val (min, max) = listOf(qi("rating_min"), qi("rating_max")).let { (a, b) -> if (a != null && b != null && a > b) b to a else a to b }
        val lat = q("latitude")?.toDoubleOrNull(); val lng = q("longitude")?.toDoubleOrNull()
        fun distance(u: User) = s.cities[u.cityId]?.let { c -> Math.hypot(c.latitude - (lat ?: 0.0), c.longitude - (lng ?: 0.0)) } ?: Double.MAX_VALUE
        s.users.values.asSequence()
            .filter { it.id != me.id && s.links.none { l -> l.from == me.id && l.to == it.id || l.from == it.id && l.to == me.id } }
            .filter { sportId == null || it.sports.containsKey(sportId) }
            .filter { u -> qi("club_id")?.let { it == u.clubId } ?: true }
            .filter { u -> qi("city_id")?.let { it == u.cityId } ?: true }
            .filter { u -> !isGender(q("gender")) || q("gender").equals(u.gender, true) }
            .filter { u ->
                val r = (sportId?.let { u.sports[it] } ?: u.sports.values.firstOrNull())?.single
                (min == null || r != null && r >= min) && (max == null || r != null && r <= max)
            }
            .sortedWith(
                if (lat != null && lng != null) compareBy { distance(it) }
                else compareBy({ it.clubId != me.clubId || me.clubId == null }, { it.cityId != me.cityId || me.cityId == null }, { it.id })
            )
            .take(50).map { s.user(it) }.toList()
    }

    // NotificationsApi
    route("GET", "notifications") {
        val mine = s.notes.filter { it.userId == user().id }.sortedByDescending { it.id }
        if (q("page") != null) mine.drop(((qi("page") ?: 1) - 1).coerceAtLeast(0) * (qi("count") ?: 20)).take(qi("count") ?: 20).map { s.note(it) }
        else {
            val since = q("timestamp")?.let { normalizeTimestamp(it) }
            mine.filter { since == null || it.createdAt >= since }.map { s.note(it) }
        }
    }
    route("POST", "notifications/{}/read") {
        val n = s.notes.find { it.id == id() && it.userId == user().id } ?: fail(404, "Notification not found.")
        n.read = true; n.updatedAt = now()
        emptyMap<String, Any>()
    }
    route("DELETE", "notifications/{}") {
        if (!s.notes.removeAll { it.id == id() && it.userId == user().id }) fail(404, "Notification not found.")
        emptyMap<String, Any>()
    }
    route("GET", "user/chat_notification/unread_count") {
        val me = user()
        mapOf(
            "unread_chats" to s.chats.values.count { me.id in it.members && s.missed(it, me.id) > 0 },
            "unread_notifications" to s.notes.count { it.userId == me.id && !it.read },
        )
    }
}
