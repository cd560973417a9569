/*
 * Holds the profile fields that CompleteAccountUseCase passes, along with a token, to the
 * repository's completeAccount call.
 */
package app.password

import com.quadevik.domain.entities.Gender
import com.quadevik.domain.entities.places.CityId
import com.quadevik.domain.entities.places.ClubId
import com.quadevik.domain.entities.sport.UserSport

/**
 * Every field has a default, so CompleteAccountParams() builds an empty instance; city and club
 * are referred to by id only.
 */
data class CompleteAccountParams(
    val firstName: String = "",
    val lastName: String = "",
    val birthDate: String? = null,
    val birthDateFormatted: String? = null,
    val gender: Gender? = null,
    val userSport: UserSport = UserSport(null, null),
    val cityId: CityId? = null,
    val clubId: ClubId? = null
)
