/*
 * Carries the registration fields that CreateAccountUseCase forwards directly to the repository's
 * createAccount call.
 */
package app.password

import com.quadevik.domain.entities.Gender
import com.quadevik.domain.entities.places.City
import com.quadevik.domain.entities.places.Club
import com.quadevik.domain.entities.sport.UserSport

/**
 * Unlike the completion params, city and club are held as full objects rather than ids; every
 * field has a default, and language, which starts as en, is the only var.
 */
data class CreateAccountParams(
    val email: String = "",
    val password: String = "",
    val passwordConfirm: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val birthDate: String? = null,
    val birthDateFormatted: String? = null,
    val gender: Gender? = null,
    val userSport: UserSport = UserSport(null, null),
    val city: City? = null,
    val club: Club? = null,
    val association_number: String? = null,
    var language: String = "en"

)
