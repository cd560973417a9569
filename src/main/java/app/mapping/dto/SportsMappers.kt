/*
 * Converts user data from two sources, an older user DTO and a stored notification user record,
 * into NUser domain objects with their sport ratings. The DTO path builds the user by id and hands
 * field copying to fillUser, which maps each sport entry through toSport. The notification path
 * copies its fields inline and builds sports from separate tennis and padel ratings. The mappers
 * sit in a companion object, so they are called without an instance.
 */
package app.mapping.dto

import app.mapping.toCity
import app.mapping.toClub
import com.quadevik.domain.entities.Gender
import com.quadevik.domain.entities.PlayingStyle
import com.quadevik.domain.entities.sport.Sport
import com.quadevik.domain.entities.sport.SportType
import com.quadevik.scala.data.entities.app_new.NUser
import com.quadevik.scala.data.entities.dto.SportDto
import com.quadevik.scala.data.entities.dto.UserDtoOld
import com.quadevik.scala.data.entities.realm.NotificationUserRealm

open class SportsMappers {

    companion object DtoMapper {
        /**
         * Overwrites the fields of an existing user in place, and passes each sport to addSport
         * rather than replacing the user's sport list.
         */
        fun fillUser(user: NUser, userDto: UserDtoOld) {
            user.firstName = userDto.firstName
            user.lastName = userDto.lastName
            user.email = userDto.email
            // Avatar, city and club are only assigned when present, so a null in the DTO leaves
            // whatever value the user already had.
            if (userDto.asset != null) {
                user.avatarUrl = userDto.asset!!.url
                user.avatarUrlThumb = userDto.asset!!.urlThumb
            }
            user.gender = Gender.from(userDto.gender)
            user.birthDate = userDto.birthDate
            user.bio = userDto.bio

            // A null sports list throws here, after the earlier fields have already been written
            // to the user.
            for (sportDto in userDto.sports!!) {
                user.addSport(toSport(sportDto))
            }
            user.playingStyle = PlayingStyle.from(userDto.playingStyle)

            if (userDto.city != null) {
                user.city = userDto.city.toCity()
            }

            if (userDto.club != null) {
                user.club = userDto.club.toClub()
            }
        }

        // The same rating is used for both singles and doubles.
        fun toSport(sportDto: SportDto) = Sport(
            SportType.from(sportDto.id),
            sportDto.ratingValue.toFloat(),
            sportDto.ratingValue.toFloat()
        )

        /**
         * also returns the new user once fillUser has populated it.
         */
        fun toUser(userDto: UserDtoOld) = NUser(userDto.id).also { user -> fillUser(user, userDto) }

        fun toUser(notificationUserRealm: NotificationUserRealm) = NUser(notificationUserRealm.id).apply {
            firstName = notificationUserRealm.firstName
            lastName = notificationUserRealm.lastName
            email = notificationUserRealm.email
            avatarUrl = notificationUserRealm.avatarUrl
            avatarUrlThumb = notificationUserRealm.avatarUrlThumb
            birthDate = notificationUserRealm.birthDate
            gender = Gender.from(notificationUserRealm.gender)
            bio = notificationUserRealm.bio

            // Tennis is added only when both singles and doubles ratings exist; a user with only
            // one of them gets no tennis entry.
            notificationUserRealm.tennisRating?.toDouble()?.let { singles ->
                notificationUserRealm.tennisDoubleRating?.let { doubles ->
                    sports.add(Sport(
                        SportType.TENNIS,
                        singles.toFloat(),
                        doubles.toDouble().toFloat()
                    ))
                }
            }

            // Padel has a single stored rating, which is used for both singles and doubles.
            notificationUserRealm.padelRating?.toDouble()?.let {
                sports.add(Sport(
                    SportType.PADEL,
                    it.toFloat(),
                    it.toFloat()
                ))
            }
        }
    }
}
