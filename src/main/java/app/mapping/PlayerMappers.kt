/*
 * Maps player DTOs into domain players, profiles and pivot statistics, and builds a placeholder
 * player from a bare name. toPlayer composes toProfile and toPlayerPivot, and marks the player as
 * the current user by comparing ids with the caller-supplied id.
 */
package app.mapping

import com.quadevik.data.dto.players.PlayerDto
import com.quadevik.data.dto.players.PlayerPivotDto
import com.quadevik.domain.entities.Gender
import com.quadevik.domain.entities.PlayingStyle
import com.quadevik.domain.entities.players.AnonymousPlayer
import com.quadevik.domain.entities.players.Player
import com.quadevik.domain.entities.players.PlayerPivot
import com.quadevik.domain.entities.players.SportProfile
import com.quadevik.domain.entities.user.Profile
import com.quadevik.domain.entities.user.UserId
import com.quadevik.domain.entities.user.UserRelationStatus

/**
 * relationStatus is CURRENT only when the ids match, otherwise NONE; result is always null. A null
 * sports list gives an empty set, and toSet drops entries that compare equal.
 */
fun PlayerDto.toPlayer(currentUserId: UserId): Player {
    val isCurrentUser = currentUserId.value == id
    return Player(
        id = UserId(id),
        profile = this.toProfile(),
        sportProfile = SportProfile(
            sports = this.sports?.map { it.toSport() }?.toSet() ?: emptySet(),
            playingStyle = PlayingStyle.from(this.playingStyle),
        ),
        relationStatus = if (isCurrentUser) UserRelationStatus.CURRENT else UserRelationStatus.NONE,
        pivot = this.pivot?.toPlayerPivot(),
        result = null
    )
}

/**
 * Null counters default to 0, while position, positionChange and points pass through unchanged.
 */
fun PlayerPivotDto.toPlayerPivot(): PlayerPivot {
    return PlayerPivot(
        position = position,
        positionChange = positionChange,
        points = points,
        played = played ?: 0,
        tbc = tbc ?: 0,
        won = won ?: 0,
        tied = tied ?: 0,
        lost = lost ?: 0
    )
}
/**
 * Each missing text field becomes an empty string, including both avatar URLs when asset is null;
 * club and city stay null when absent.
 */
fun PlayerDto.toProfile(): Profile {
    return Profile(
        firstName = firstName ?: "",
        lastName = lastName ?: "",
        email = email ?: "",
        avatarUrl = asset?.url ?: "",
        avatarUrlThumb = asset?.urlThumb ?: "",
        gender = Gender.from(gender),
        birthDate = birthdate ?: "",
        bio = bio ?: "",
        club = club?.toClub(),
        city = city?.toCity(),
        wtnVerified = wtn_verified
    )
}

/**
 * Only the first name is set from name; lastName is empty, gender is NONE and every other Profile
 * field keeps its default.
 */
fun toAnonymousPlayer(name: String): AnonymousPlayer {
    return AnonymousPlayer(
        profile = Profile(
            firstName = name,
            lastName = "",
            gender = Gender.NONE,
        )
    )
}
