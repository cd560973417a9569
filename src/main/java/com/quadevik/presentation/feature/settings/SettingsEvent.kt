/*
 * Defines the closed set of inputs for the settings feature: field edits, clicks, save and cancel
 * requests, and data loads. Each field-change event carries only its new value, and each click
 * event is a payload-free object. A few events carry whole aggregates such as a User. Being
 * sealed, the class lets a when over events be exhaustive, so a new subclass must be handled
 * wherever events are matched.
 */
package com.quadevik.presentation.feature.settings

import com.quadevik.domain.entities.Gender
import com.quadevik.domain.entities.PlayingStyle
import com.quadevik.domain.entities.places.City
import com.quadevik.domain.entities.places.Club
import com.quadevik.domain.entities.sport.SportType
import com.quadevik.domain.entities.user.User

sealed class SettingsEvent {
    /**
     * The pending action is nullable, so a load request may carry no follow-up.
     */
    data class GetUser(val setupSportPendingAction: Int?) : SettingsEvent()

    object FetchSportProfile : SettingsEvent()

    data class UpdateAvatar(val filePath: String, val isProfilePicture: Boolean) : SettingsEvent()

    /**
     * Pairs a full User with a language string rather than a single changed field.
     */
    data class UpdateUserProfile(val user: User, val language: String) : SettingsEvent()

    data class UpdateUserProfileAssociation(val user: User) : SettingsEvent()

    object OnDone : SettingsEvent()

    object OnCancel : SettingsEvent()

    object Save : SettingsEvent()

    object OnPhotoClick : SettingsEvent()

    object Refresh : SettingsEvent()

    object OnBack : SettingsEvent()

    data class OnFirstNameChanged(val firstName: String) : SettingsEvent()

    data class OnLastNameChanged(val lastName: String) : SettingsEvent()

    data class OnEmailChanged(val email: String) : SettingsEvent()

    data class OnBioChanged(val bio: String) : SettingsEvent()

    data class OnAssociationChanged(val associationID: String) : SettingsEvent()

    data class OnGenderChanged(val gender: Gender) : SettingsEvent()

    data class OnBirthDateChanged(val birthDate: String) : SettingsEvent()

    data class OnCityChanged(val city: City) : SettingsEvent()

    data class OnClubChanged(val club: Club) : SettingsEvent()

    object OnSportsClick : SettingsEvent()

    data class OnPlayingStyleChanged(val playingStyle: PlayingStyle) : SettingsEvent()

    data class OnAddTennisSportClick(val ratingType: Int) : SettingsEvent()

    /**
     * Carries two separate Float ratings with the sport type, so both values arrive in one event.
     */
    data class OnRatingSaved(val sportType: SportType, val rating: Float, val doubleRating: Float) : SettingsEvent()

    object OnAvatarClick : SettingsEvent()

    object OnAddPadelSportClick : SettingsEvent()

    object OnGenderClick : SettingsEvent()

    object OnPlayingStyleClick : SettingsEvent()

    object OnPickCityClick : SettingsEvent()

    object OnGaltaVanClick : SettingsEvent()

    object StoreFcmToken : SettingsEvent()
}
