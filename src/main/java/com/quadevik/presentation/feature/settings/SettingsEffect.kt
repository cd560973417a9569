/*
 * Defines the closed set of outputs for the settings feature. Data classes carry a payload such as
 * a message, profile, sport profile, city or picker value, while objects are payload-free
 * singletons. Because the class is sealed, a when over it can be exhaustive, so adding a subclass
 * forces every such when to handle it.
 */
package com.quadevik.presentation.feature.settings

import com.quadevik.domain.entities.Gender
import com.quadevik.domain.entities.PlayingStyle
import com.quadevik.domain.entities.places.City
import com.quadevik.domain.entities.players.SportProfile
import com.quadevik.domain.entities.user.Profile

sealed class SettingsEffect {
    data class ShowToast(val message: String) : SettingsEffect()

    /**
     * Carries both the profile and the sport profile, so a receiver can fill the whole view from
     * one value.
     */
    data class ApplyView(val profile: Profile, val sportProfile: SportProfile) : SettingsEffect()

    data class UpdateAvatarView(val profile: Profile) : SettingsEffect()

    data class UpdateSports(val sportProfile: SportProfile) : SettingsEffect()

    object Loading : SettingsEffect()

    object Dismiss : SettingsEffect()

    object Finish : SettingsEffect()

    object OpenCamera : SettingsEffect()

    object OpenGallery : SettingsEffect()

    object ShowSportPicker : SettingsEffect()

    object ShowRatingPicker : SettingsEffect()

    data class ShowPlayingStylePicker(val playingStyle: PlayingStyle) : SettingsEffect()

    data class ShowGenderPicker(val gender: Gender) : SettingsEffect()

    object ShowCityPicker : SettingsEffect()

    data class NavigateToGaltaVan(val city: City) : SettingsEffect()

    data class UpdateTennisRating(val ratingType: Int) : SettingsEffect()

    object ShowTennisRating : SettingsEffect()

    object ShowPadelRating : SettingsEffect()

    object UserRefreshed : SettingsEffect()

    object NavigateBack : SettingsEffect()

    object ShowSaveInProgress : SettingsEffect()

    object ShowDiscardChangesDialog : SettingsEffect()

    object CloseScreen : SettingsEffect()
}
