/*
 * Extension helpers over leagues, cycles, users and sport profiles that turn status enums and
 * lists into yes/no answers and lookups. Cycle lookups scan the league's cycles list in order, and
 * user checks compare the relation status. Ranking helpers pick the first sport entry of a type
 * and fall back to an empty ranking. Profile completeness combines the name and email fields with
 * the sport checks at the end.
 */
package app.extensions

import com.quadevik.domain.entities.Ranking
import com.quadevik.domain.entities.Token
import com.quadevik.domain.entities.leagues.Cycle
import com.quadevik.domain.entities.leagues.CycleStatus
import com.quadevik.domain.entities.leagues.League
import com.quadevik.domain.entities.leagues.LeaguePrice
import com.quadevik.domain.entities.players.SportProfile
import com.quadevik.domain.entities.sport.SportType
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.entities.user.UserRelationStatus

fun Token.toBearerHeader() = "Bearer $accessToken"

/**
 * Returns the first cycle in list order whose status is neither ongoing nor closed, so a planned
 * cycle or any other status qualifies. Returns null if there is none.
 */
fun League.findUpcomingCycle() = cycles.find { it.status != CycleStatus.ONGOING && it.status != CycleStatus.CLOSED }

fun League.getOngoingCycle() = cycles.find { it.status == CycleStatus.ONGOING }

fun League.getLastCycle() = getCycleByReverseIndex(1)

fun League.hasPrice() = price != null

fun League.findLeaguePrice(): LeaguePrice? = price

// Index 1 is the last cycle, 2 the one before it, and so on.
fun League.getCycleByReverseIndex(cycleIndex: Int): Cycle? {
    // The test means size is at least cycleIndex. With three cycles, index 1 reads position 2,
    // index 3 reads position 0, and index 4 gives null.
    return if (cycles.size > cycleIndex - 1) cycles.get(cycles.size - cycleIndex) else null
}

fun IUser.isProfileComplete(): Boolean {
    val profile = profile()
    // Email must be non-null and non-empty, while first and last names only need to be non-empty.
    val hasERR = !profile.email.isNullOrEmpty() && profile.firstName.isNotEmpty() && profile.lastName.isNotEmpty()
    val sportProfile = sportProfile()
    val hasSport = sportProfile.hasTennis() || sportProfile.hasPadel()
    return hasERR && hasSport
}

fun IUser.isConnected() = relationStatus() == UserRelationStatus.CONNECTED

fun IUser.isCurrent() = relationStatus() == UserRelationStatus.CURRENT

fun IUser.isAnonymous() = relationStatus() == UserRelationStatus.ANONYMOUS

fun Cycle.isCycleOngoing() = status.isOngoing()

fun Cycle.isCyclePlanned() = status.isPlanned()

fun Cycle.isCycleClosed() = status.isClosed()

fun CycleStatus.isClosed() = this == CycleStatus.CLOSED

fun CycleStatus.isOngoing() = this == CycleStatus.ONGOING

fun CycleStatus.isPlanned() = this == CycleStatus.PLANNED

fun CycleStatus.isNotClosed() = this != CycleStatus.CLOSED

fun SportProfile.getTennisRanking(): Ranking {

    // Uses the first tennis entry only. Without one, a Ranking built from null stands for no
    // rating.
    return sports.find { it.type == SportType.TENNIS }
            ?.let { Ranking(it.rating, it.doubleRating) }
            ?: Ranking(null)
}

fun SportProfile.getPadelRanking(): Ranking {

    return sports.find { it.type == SportType.PADEL }
            ?.let { Ranking(it.rating, it.doubleRating) }
            ?: Ranking(null)
}

/**
 * Without this, the JVM getter would be named getTennisRanking and clash with the extension
 * function of that name, and the same applies to the padel getter.
 */
@get:JvmName("tennisRankingOf")
val SportProfile.tennisRanking: Ranking get() = getTennisRanking()

@get:JvmName("padelRankingOf")
val SportProfile.padelRanking: Ranking get() = getPadelRanking()

fun SportProfile.hasTennis(): Boolean {
    return sports.any { it.type == SportType.TENNIS }
}

fun SportProfile.hasPadel(): Boolean {
    return sports.any { it.type == SportType.PADEL }
}
