/*
 * Read-only view of first and last names with error texts, gender and formatted birth date.
 */
package app.registration.state

import com.quadevik.domain.entities.Gender

interface PersonalDetails {
    val lastNameError: String?
    val firstName: String
    val gender: Gender?
    val firstNameError: String?
    val birthDateFormatted: String?
    val lastName: String
}
