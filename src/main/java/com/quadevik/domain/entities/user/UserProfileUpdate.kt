/*
 * An immutable bundle of user profile fields and preferences, with gender, playing style, place,
 * asset and sport fields typed by the domain's own classes. The defaults let a caller build one by
 * naming only the fields it sets.
 */
package com.quadevik.domain.entities.user

import com.quadevik.domain.entities.Asset
import com.quadevik.domain.entities.Gender
import com.quadevik.domain.entities.PlayingStyle
import com.quadevik.domain.entities.places.CityId
import com.quadevik.domain.entities.places.ClubId
import com.quadevik.domain.entities.sport.Sport

/**
 * Every property except pushEnabled is nullable and defaults to null. pushEnabled is non-null and
 * falls back to false when it is not passed.
 */
data class UserProfileUpdate(
        val firstName: String? = null,
        val lastName: String? = null,
        val email: String? = null,
        val bio: String? = null,
        val birthDate: String? = null,
        val gender: Gender?= null,
        val language: String? = null,
        val playingStyle: PlayingStyle? = null,
        val cityId: CityId? = null,
        val clubId: ClubId? = null,
        val asset: Asset? = null,
        val sports: List<Sport>? = null,
        val associationID: String? = null,
        val timeFormat: Int? = null,
        val pushEnabled: Boolean = false,
)
