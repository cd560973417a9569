/*
 * Extension helpers that read players, acceptance, anonymity and league data from matches and
 * participants by branching on their concrete types. The participant helpers handle single, double
 * and team participants, and the match helpers build on them. Scheduled and closed matches gather
 * players from both participants, while open matches read their accepted, invited and rejected
 * lists directly. Anonymity checks lean toward true, treating missing players and unrecognised
 * types as anonymous. Current-user checks rely on isCurrent from the sports extensions.
 */
package app.extensions

import com.quadevik.domain.entities.match.ClosedMatch
import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.entities.match.IParticipant
import com.quadevik.domain.entities.match.MatchLeague
import com.quadevik.domain.entities.match.MatchType
import com.quadevik.domain.entities.match.OpenMatch
import com.quadevik.domain.entities.match.ScheduledMatch
import com.quadevik.domain.entities.players.DoubleParticipant
import com.quadevik.domain.entities.players.IPlayer
import com.quadevik.domain.entities.players.SingleParticipant
import com.quadevik.domain.entities.players.Team
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.entities.user.UserId

/**
 * A single participant with no player yields an empty list. A double participant keeps only its
 * non-null players, player1 first, so it can return zero, one or two entries.
 */
fun IParticipant.getPlayers(): List<IPlayer> {
    return when (this) {
        is SingleParticipant -> {
            if (player != null) listOf(player) else emptyList()
        }

        is DoubleParticipant -> {
            mutableListOf<IPlayer>().apply {
                player1?.let{
                    add(it)
                }
                player2?.let{
                    add(it)
                }
            }
        }

        is Team -> listOf(this.player1, this.player2)
        else -> emptyList()
    }
}

/**
 * Scheduled and closed matches list participant1's players before participant2's. Unknown match
 * kinds give an empty list rather than failing.
 */
fun IMatch.getAcceptedPlayers(): List<IPlayer> {
    return when (this) {
        is OpenMatch -> this.accepted
        is ScheduledMatch -> mutableListOf<IPlayer>().apply {
            addAll(participant1.getPlayers())
            addAll(participant2.getPlayers())
        }
        is ClosedMatch -> mutableListOf<IPlayer>().apply {
            addAll(participant1.getPlayers())
            addAll(participant2.getPlayers())
        }
        else -> emptyList()
    }
}

/**
 * Unknown match kinds report true, in line with the rule that anything unresolved counts as
 * anonymous.
 */
fun IMatch.hasAnonymousPlayers(): Boolean {
    return when (this) {
        is OpenMatch -> this.hasAnonymousAccepted()
        is ScheduledMatch -> this.hasAnonymousScheduledParticipant()
        is ClosedMatch -> this.hasAnonymousParticipant()
        else -> true
    }
}

fun IMatch.isDoubles(): Boolean = meta().type == MatchType.DOUBLE

fun IMatch.isSingles(): Boolean = meta().type == MatchType.SINGLE

fun ClosedMatch.isTeamMatchClosed(): Boolean {
    return participant1 is Team && participant2 is Team
}

fun ScheduledMatch.isTeamMatchScheduled(): Boolean {
    return participant1 is Team && participant2 is Team
}

fun ClosedMatch.hasAnonymousParticipant(): Boolean {
    return participant1.hasAnonymousPlayer() || participant2.hasAnonymousPlayer()
}

fun IMatch.getMatchLeague(): MatchLeague? {
    return when (this) {
        is ScheduledMatch -> this.league
        is ClosedMatch -> this.league
        else -> null
    }
}

fun OpenMatch.getFirstAcceptedUser(): IUser? {
    return accepted.firstOrNull()
}

fun IMatch.getInvitedPlayers(): List<IPlayer> {
    return when (this) {
        is OpenMatch -> this.invited
        else -> emptyList()
    }
}

fun IMatch.getRejectedPlayers(): List<IPlayer> {
    return when (this) {
        is OpenMatch -> this.rejected
        else -> emptyList()
    }
}

fun IMatch.hasCurrentPlayerAccepted(): Boolean {
    return getAcceptedPlayers().any { it.isCurrent() }
}

/**
 * The isEmpty check short-circuits, so get(0) is only reached when at least one player has
 * accepted.
 */
fun OpenMatch.isFirstAcceptedCurrentOrNone(): Boolean {
    return accepted.isEmpty() || accepted.get(0).isCurrent()
}

fun IParticipant.hasPlayerWithId(userId: UserId): Boolean {
    return when (this) {
        is SingleParticipant -> {
            player != null && player.id() == userId
        }
        is DoubleParticipant -> {
            // A missing player turns its side of the comparison into null, so it never matches the
            // non-null userId.
            player1?.id() == userId || player2?.id() == userId
        }
        is Team -> this.player1.id() == userId || this.player2.id() == userId
        else -> false
    }
}

fun ClosedMatch.canEditScores() = scoresEditable

fun IMatch.hasLeague() = getMatchLeague() != null

fun OpenMatch.isOpenMatchReady(): Boolean {
    return isFirstAcceptedCurrentOrNone()
}

// A missing player counts as anonymous.
fun IParticipant.hasAnonymousPlayer(): Boolean {
    // Team players are read without null checks, unlike the other participant kinds.
    return when (this) {
        is SingleParticipant -> player?.isAnonymous() ?: true
        is DoubleParticipant -> (player1?.isAnonymous() ?: true) || (player2?.isAnonymous() ?: true)
        is Team -> player1.isAnonymous() || player2.isAnonymous()
        else -> true
    }
}

fun OpenMatch.hasAnonymousAccepted(): Boolean {
    return accepted.any { it.isAnonymous() }
}

fun ScheduledMatch.hasAnonymousScheduledParticipant(): Boolean {
    return participant1.hasAnonymousPlayer() || participant2.hasAnonymousPlayer()
}
