/*
 * Mutable implementation of PersonalDetails; names start empty and every other field starts null.
 */
package app.registration.state

import com.quadevik.domain.entities.Gender

/**
 * birthDate is not part of the interface; only birthDateFormatted is exposed there.
 */
data class PersonalDetailsState(
    override var firstName: String = "",
    override var firstNameError: String? = null,
    override var lastName: String = "",
    override var lastNameError: String? = null,
    var birthDate: String? = null,
    override var birthDateFormatted: String? = null,
    override var gender: Gender? = null,
): PersonalDetails
