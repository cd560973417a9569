/*
 * Stand-in for the app's backend, part of the local server in stubs/backend: the one
 * in-memory state it works on. The catalog (countries, regions, cities, clubs, sports, leagues with
 * their cycles, help pages) comes from seed.json; users, tokens, matches, connections, chats,
 * notifications, boxes, teams and checkouts are made by the requests.
 */
package stubs.backend

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import java.io.File
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

class ApiError(val status: Int, message: String, val errors: Any? = null) : Exception(message)

fun fail(status: Int, message: String): Nothing = throw ApiError(status, message)

private val TS: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
fun now(): String = LocalDateTime.now(ZoneOffset.UTC).format(TS)
fun today(): LocalDate = LocalDate.now(ZoneOffset.UTC)

// ---- Catalog (seed.json; snake_case keys) ----
class Country(var id: Int = 0, var name: String = "", var code: String = "")
class Region(var id: Int = 0, var name: String = "", var countryId: Int = 0)
class City(
    var id: Int = 0, var placeId: String? = null, var name: String = "",
    var latitude: Double = 0.0, var longitude: Double = 0.0, var regionId: Int? = null,
)
class Club(
    var id: Int = 0, var placeId: String = "", var name: String = "", var info: String? = null,
    var cityId: Int? = null, var latitude: Double = 0.0, var longitude: Double = 0.0, var address: String? = null,
    var sportIds: List<Int> = listOf(1, 2), var email: String? = null, var phoneNumber: String? = null,
    var webpage: String? = null, var confirmed: Boolean = false,
)
class Sport(var id: Int = 0, var name: String = "")
class Association(var id: Int = 0, var name: String = "", var slug: String = "")
class HelpQa(var id: Int = 0, var title: String = "", var text: String = "")

class League(
    var id: Int = 0, var name: String = "", var description: String = "", var sportId: Int = 1,
    var leagueType: String = "singles", var gender: String? = null, var level: String? = null,
    var isAdult: Boolean = true, var paid: Int = 0, var price: String? = null, var currency: String? = null,
    var maxPlayers: Int? = null, var boxSize: Int = 4, var cyclePeriod: Int = 6, var transitionPeriod: Int = 7,
    var cityId: Int? = null, var clubId: Int? = null, var minRating: Float? = null, var maxRating: Float? = null,
    var userMatchesPerRound: Int = 3, var clubMembersOnly: Boolean = false, var associationMembersOnly: Boolean = false,
    var rules: List<String> = emptyList(), var cycles: List<Cycle> = emptyList(),
) {
    val createdAt = now()
    @Transient val members = LinkedHashMap<Int, Member>()
    @Transient val waiting = mutableListOf<Waiting>()
    val doubles get() = leagueType == "doubles"
}

/** A round of a league; its dates come from day offsets against today, so the seed never ages. */
class Cycle(
    var id: Int = 0, var name: String = "", var type: String = "poule",
    var startInDays: Int = 0, var lengthDays: Int = 42, var registrationDays: Int = 14,
) {
    @Transient val boxes = mutableListOf<Box>()
    @Transient val teams = mutableListOf<Team>()
    @Transient val amounts = LinkedHashMap<Int, Int>() // user id -> matches per round
    val start: LocalDate get() = today().plusDays(startInDays.toLong())
    val end: LocalDate get() = start.plusDays(lengthDays.toLong())
    val registrationClose: LocalDate get() = start.plusDays(registrationDays.toLong())
    val started get() = !today().isBefore(start)
    val closed get() = today().isAfter(end)
    val registrationClosed get() = today().isAfter(registrationClose)
}

// ---- State made by requests ----
class Rating(var single: Double, var double: Double)

class User(val id: Int, var email: String, var password: String) {
    var firstName = ""; var lastName = ""; var gender: String? = null; var birthdate: String? = null
    var bio: String? = null; var playingStyle: String? = null; var language = "en"
    var cityId: Int? = null; var clubId: Int? = null; var assetId: Int? = null; var timeFormat = 0
    var pushToken: String? = null; var pushEnabled = false; var associationNumber: String? = null
    var knltbToken: String? = null
    val sports = LinkedHashMap<Int, Rating>()
    val createdAt = now(); var updatedAt = createdAt
    val name get() = "$firstName $lastName".trim()
}

class Asset(val id: Int, val name: String?, val type: String, val bytes: ByteArray)
class Link(val from: Int, val to: Int, var accepted: Boolean = false)
class Member(val createdAt: String = now(), var withdrawn: Int = 0, var amountOfMatches: Int = 1)
class Waiting(val userIds: List<Int>, val addToLeague: Boolean, val amount: Int)
class Box(val id: Int, val cycleId: Int, val number: Int) {
    val entries = mutableListOf<Int>() // user ids (singles) or team ids (doubles)
    val createdAt = now()
    val name get() = "Box ${number + 1}" // numbered from 0, as the app reads them
}
class Team(val id: Int, val cycleId: Int, val userIds: List<Int>) { val createdAt = now(); var withdrawn = 0 }
class Checkout(val id: Int, val leagueId: Int, val cycleId: Int, val userIds: List<Int>, val amount: Int) {
    var status = "open"
}

class PlayerResult(val userId: Int, val winner: Boolean, val scores: List<Pair<Int, Int>>)

class Match(val id: Int, val creatorId: Int, var type: String, val sportId: Int, val players: Int) {
    var status = "open"; var date = ""; var timeStart = ""; var timeEnd = ""
    var filterCityId: Int? = null; var filterClubId: Int? = null; var filterRatingMin: Int? = null
    var filterRatingMax: Int? = null; var filterGender: String? = null
    val accepted = mutableListOf<Int>(); val invited = mutableListOf<Int>(); val rejected = mutableListOf<Int>()
    var leagueId: Int? = null; var cycleId: Int? = null; var boxId: Int? = null
    var teams: List<Team>? = null
    var results = listOf<PlayerResult>(); var friendly = false; var forfeit = false; var tied = false
    var matchFormat = ""; var matchStatus = ""; var winnerUserId: Int? = null
    val createdAt = now(); var updatedAt = createdAt
    val full get() = accepted.size >= players
}

class ChatMember(var role: String? = null) { var pinned = false; var muted = false; var lastRead = 0 }
class Message(val id: Int, val chatId: Int, val senderId: Int, val type: String, val data: String) { val createdAt = now() }
class Chat(val id: Int, val type: String, var title: String?) {
    val members = LinkedHashMap<Int, ChatMember>()
    val messages = mutableListOf<Message>()
    var assetId: Int? = null
    val createdAt = now(); var updatedAt = createdAt
}

class Note(
    val id: Int, val userId: Int, val type: String, val objectId: Int, val sportId: Int,
    val title: String, val body: String, val actionable: Boolean, val fromUserId: Int?,
) {
    var read = false; var response: String? = null
    val createdAt = now(); var updatedAt = createdAt
}

class Seed(
    var countries: List<Country> = emptyList(), var regions: List<Region> = emptyList(),
    var cities: List<City> = emptyList(), var clubs: List<Club> = emptyList(),
    var sports: List<Sport> = emptyList(), var associations: List<Association> = emptyList(),
    var helpQa: List<HelpQa> = emptyList(), var leagues: List<League> = emptyList(),
)

class Store(seed: Seed) {
    private var seq = 1000
    fun nextId() = ++seq

    /** Scheme and host of the request being served, for the URLs the answers carry. */
    var baseUrl = "http://127.0.0.1"

    val countries = seed.countries.associateByTo(LinkedHashMap()) { it.id }
    val regions = seed.regions.associateByTo(LinkedHashMap()) { it.id }
    val cities = seed.cities.associateByTo(LinkedHashMap()) { it.id }
    val clubs = seed.clubs.onEach { it.confirmed = true }.associateByTo(LinkedHashMap()) { it.id }
    val sports = seed.sports.associateByTo(LinkedHashMap()) { it.id }
    val associations = seed.associations
    val helpQa = seed.helpQa
    val leagues = seed.leagues.associateByTo(LinkedHashMap()) { it.id }

    val users = LinkedHashMap<Int, User>()
    val tokens = HashMap<String, Int>()
    val federated = HashMap<String, Int>() // federation or Facebook token -> user id
    val assets = HashMap<Int, Asset>()
    val links = mutableListOf<Link>()
    val matches = LinkedHashMap<Int, Match>()
    val chats = LinkedHashMap<Int, Chat>()
    val notes = mutableListOf<Note>()
    val checkouts = mutableListOf<Checkout>()
    val leagueRequests = mutableListOf<Pair<Int, String>>()
    val passwordResets = mutableListOf<String>()

    fun user(id: Int?): User = users[id] ?: fail(404, "User not found.")
    fun match(id: Int): Match = matches[id] ?: fail(404, "Match not found.")
    fun league(id: Int): League = leagues[id] ?: fail(404, "League not found.")
    fun cycleOf(id: Int): Pair<League, Cycle> =
        leagues.values.firstNotNullOfOrNull { l -> l.cycles.find { it.id == id }?.let { l to it } }
            ?: fail(404, "Cycle not found.")

    fun issueToken(u: User): Map<String, Any?> {
        val token = java.util.UUID.randomUUID().toString().replace("-", "")
        tokens[token] = u.id
        return mapOf(
            "access_token" to token, "refresh_token" to token.reversed(),
            "token_type" to "Bearer", "expires_in" to 31536000,
        )
    }

    fun notify(
        to: Int, type: String, objectId: Int, title: String, body: String,
        from: Int? = null, sportId: Int = 0, actionable: Boolean = false,
    ) {
        if (to != from && users.containsKey(to)) notes += Note(nextId(), to, type, objectId, sportId, title, body, actionable, from)
    }

    /** Marks the answer on the actionable notification a user got about an object. */
    fun answer(userId: Int, type: String, objectId: Int, response: String) =
        notes.filter { it.userId == userId && it.type == type && it.objectId == objectId && it.actionable }
            .forEach { it.response = response; it.updatedAt = now() }

    companion object {
        val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
        fun load(file: File) = Store(gson.fromJson(file.readText(), Seed::class.java))
    }
}
