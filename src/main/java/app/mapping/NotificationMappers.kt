/*
 * Converts notifications between the network DTO, the Realm database record and the domain model,
 * and maps a notification's sender to and from a flattened Realm user record. DTOs and Realm
 * records both become a domain Notification, with createdAt kept raw and also parsed into a
 * localized timestamp. A domain Notification becomes a NotificationRealm owned by a given user,
 * and its sender becomes a NotificationUserRealm linked to that notification's id. The sender's
 * sport ratings are stored as nullable doubles and rebuilt into a set of Sport entries on the way
 * back.
 */
package app.mapping

import app.dates.parseTimestamp
import app.extensions.getPadelRanking
import app.extensions.getTennisRanking
import com.quadevik.data.dto.NotificationCounterDto
import com.quadevik.data.dto.NotificationDto
import com.quadevik.domain.entities.Gender
import com.quadevik.domain.entities.notifications.Notification
import com.quadevik.domain.entities.notifications.NotificationCounter
import com.quadevik.domain.entities.notifications.NotificationId
import com.quadevik.domain.entities.notifications.NotificationType
import com.quadevik.domain.entities.players.SportProfile
import com.quadevik.domain.entities.sport.Sport
import com.quadevik.domain.entities.sport.SportType
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.entities.user.Profile
import com.quadevik.domain.entities.user.User
import com.quadevik.domain.entities.user.UserId
import com.quadevik.domain.entities.user.UserRelationStatus
import com.quadevik.scala.data.entities.realm.NotificationRealm
import com.quadevik.scala.data.entities.realm.NotificationUserRealm

/**
 * Builds the domain notification from the DTO, resolving the type through NotificationType.from
 * and mapping the sender only when present, so fromUser is null otherwise.
 */
fun NotificationDto.toNotification(): Notification {
    // Each local below shadows the receiver property of the same name, yet its right-hand side
    // still reads the DTO's value, because a local is not in scope inside its own initializer.
    val id = NotificationId(id)
    val type = NotificationType.from(type)
    val objectId  = objectId
    val sportId = sportId
    val title = title
    val body = body
    val isActionable = isActionable
    val isRead = read
    val notificationResponse = response
    val createdAt = createdAt
    val localizedCreatedAt = parseTimestamp(createdAt, true)
    val fromUser = fromUser?.toUser()

    return Notification(
        id = id,
        type = type,
        fromUser = fromUser,
        objectId = objectId,
        sportId = sportId,
        title = title,
        body = body,
        isActionable = isActionable,
        isRead = isRead,
        response = notificationResponse,
        createdAt = createdAt,
        localizedCreatedAt = localizedCreatedAt,
        updatedAt = updatedAt
    )
}
/**
 * Mirrors toNotification for a cached record, so both sources yield the same domain shape,
 * including the parsed localizedCreatedAt.
 */
fun NotificationRealm.realmToNotification(): Notification {
    return Notification(
        id = NotificationId(this.id),
        type = NotificationType.from(this.type),
        objectId = this.objectId,
        sportId = this.sportId,
        title = this.title,
        body = this.body,
        isActionable = this.isActionable,
        isRead = this.isRead,
        response = this.response,
        createdAt = this.createdAt,
        localizedCreatedAt = parseTimestamp(this.createdAt, true),
        updatedAt = this.updatedAt,
        fromUser = fromUser?.toUser()
    )
}
fun NotificationCounterDto.toNotificationCounter(): NotificationCounter {
    return NotificationCounter(
        unreadChats = unreadChats,
        unreadNotifications = unreadNotifications
    )
}

/**
 * Stores the notification under the given owner's userId; the sender's id is written both as
 * fromUserId here and as the id of the embedded sender record.
 */
fun Notification.toNotificationRealm(userId: UserId): NotificationRealm {
    return NotificationRealm().also {
        it.id = id.value
        it.userId = userId.value
        it.type = type.value()
        it.objectId = objectId
        it.sportId = sportId
        it.title = title
        it.body = body
        it.isActionable = isActionable
        it.isRead = isRead
        it.response = response
        it.createdAt = createdAt
        it.updatedAt = updatedAt
        // With no sender, fromUserId and fromUser keep NotificationRealm's defaults.
        fromUser?.let { user ->
            it.fromUserId = user.id().value
            // Here id resolves to the notification's id, not the sender's, which ties the stored
            // sender record to this notification.
            it.fromUser = user.toUserRealm(id)
        }
    }
}

/**
 * Flattens a user into a sender record: profile fields are copied as they are, gender is stored as
 * its toString text, and each rating becomes a Double or stays null when the ranking has no value.
 */
fun IUser.toUserRealm(notificationId: NotificationId): NotificationUserRealm {
    val profile = profile()
    return NotificationUserRealm().also {
        it.id = id().value 
        it.notificationId = notificationId.value
        it.firstName = profile.firstName
        it.lastName = profile.lastName
        it.email = profile.email
        it.avatarUrl = profile.avatarUrl
        it.avatarUrlThumb = profile.avatarUrlThumb
        it.birthDate = profile.birthDate
        it.gender = profile.gender.toString()
        it.bio = profile.bio
        // Single and doubles tennis ratings come from the same tennis ranking; padel keeps only
        // one rating.
        it.tennisRating = sportProfile().getTennisRanking().value?.toDouble()
        it.tennisDoubleRating = sportProfile().getTennisRanking().doubleRating?.toDouble()
        it.padelRating = sportProfile().getPadelRanking().value?.toDouble()
    }
}

/**
 * Rebuilds a User from a stored sender; missing names become empty strings and the relation status
 * is always NONE.
 */
fun NotificationUserRealm.toUser() : IUser {
    val profile = Profile(
        firstName = firstName ?: "",
        lastName = lastName ?: "",
        email = email,
        avatarUrl = avatarUrl,
        avatarUrlThumb = avatarUrlThumb,
        gender = Gender.from(gender),
        birthDate = birthDate,
        bio = bio,
    )
    val sports = mutableSetOf<Sport>()
    // A sport is added only when its rating is stored; for example tennisRating 4.5 with
    // tennisDoubleRating null gives a TENNIS Sport with rating 4.5f and doubleRating 4.5f.
    tennisRating?.let {
        sports.add(
            Sport(
                type = SportType.TENNIS,
                rating = it.toFloat(),
                doubleRating = tennisDoubleRating?.toFloat() ?: it.toFloat()
            )
        )
    }

    // Padel has no stored doubles rating, so the single rating fills both fields.
    padelRating?.let {  
        sports.add(
            Sport(
                type = SportType.PADEL,
                rating = it.toFloat(),
                doubleRating = it.toFloat()
            )
        )
    }


    val sportProfile = SportProfile(
        sports = sports
    )
    return User(
        id = UserId(id),
        profile = profile,
        sportProfile = sportProfile,
        relationStatus = UserRelationStatus.NONE,
    )
}
