/*
 * Tracks edits to a user profile against the profile it was built from. Each setter writes the new
 * value into the working copy and recomputes that field's flag by comparing it with the original,
 * so setting a field back to its original value clears the flag again. isProfileChanged is the OR
 * of all the flags.
 */
package com.quadevik.scala.data.entities.app_new

import android.text.TextUtils
import com.quadevik.domain.entities.Gender
import com.quadevik.domain.entities.PlayingStyle
import com.quadevik.domain.entities.places.City
import com.quadevik.domain.entities.places.Club

class UserChangeState(val originalProfile: NUser) {

    /**
     * Working copy made with clone() at construction; the setters write only here, and
     * originalProfile is only read.
     */
    var currentUserProfile: NUser = originalProfile.clone()

    private var isFirstNameChanged = false
    private var isLastNameChanged = false
    private var isEmailChanged = false
    private var isBirthDateChanged = false
    private var isGenderChanged = false
    private var isBioChanged= false
    private var isPlayingStyleChanged= false
    private var isCityChanged= false
    private var isClubChanged= false
    private var isCompanyNameChanged= false

    val isProfileChanged: Boolean
        get() = isFirstNameChanged || isLastNameChanged || isEmailChanged || isBirthDateChanged ||
                isGenderChanged || isBioChanged || isPlayingStyleChanged ||
                isCityChanged ||isClubChanged || isCompanyNameChanged

    fun setBio(bio: String) {
        currentUserProfile.bio = bio
        // Null and empty count as the same value: an original null with new "" is unchanged, an
        // original null with "Hi" is a change, and "Hi" replaced by "Hi" is not.
        isBioChanged = if (TextUtils.isEmpty(originalProfile.bio)) !TextUtils.isEmpty(bio) else originalProfile.bio != bio
    }

    fun setBirthDate(birthDate: String) {
        currentUserProfile.birthDate = birthDate
        isBirthDateChanged = if (TextUtils.isEmpty(originalProfile.birthDate)) !TextUtils.isEmpty(birthDate) else originalProfile.birthDate != birthDate
    }

    fun setCity(city: City) {
        currentUserProfile.city = city
        // City and club flags rely on the equals of those types, with no special case for empty
        // values.
        isCityChanged = (originalProfile.city != currentUserProfile.city)
    }

    fun setClub(club: Club) {
        currentUserProfile.club = club
        isClubChanged = (originalProfile.club != currentUserProfile.club)
    }

    fun setEmail(email: String) {
        currentUserProfile.email = email
        isEmailChanged = if (TextUtils.isEmpty(originalProfile.email)) !TextUtils.isEmpty(email) else originalProfile.email != email
    }

    fun setFirstName(firstName: String) {
        currentUserProfile.firstName = firstName
        isFirstNameChanged = if (TextUtils.isEmpty(originalProfile.firstName)) !TextUtils.isEmpty(firstName) else originalProfile.firstName != firstName
    }

    fun setGender(gender: String) {
        // The stored gender is parsed from the lowercased text, while the flag below compares the
        // original gender's toString() with the text as passed.
        currentUserProfile.gender = Gender.from(gender.lowercase())
        isGenderChanged = if (TextUtils.isEmpty(originalProfile.gender.toString()))
            !TextUtils.isEmpty(gender)
        else
            originalProfile.gender.toString() != gender
    }

    fun setLastName(lastName: String) {
        currentUserProfile.lastName = lastName
        isLastNameChanged = if (TextUtils.isEmpty(originalProfile.lastName)) !TextUtils.isEmpty(lastName) else originalProfile.lastName != lastName
    }

    fun setPlayingStyle(playingStyle: String) {
        currentUserProfile.playingStyle = PlayingStyle.from(playingStyle)
        // Compares the parsed values, so two strings that parse to the same style count as no
        // change.
        isPlayingStyleChanged = originalProfile.playingStyle != currentUserProfile.playingStyle

    }

}
