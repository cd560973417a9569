/*
 * Parcelable value holding a user's personal and account details; only first name, last name and
 * gender must be passed, while every other field has a default.
 */
package com.quadevik.domain.entities.user

import android.os.Parcelable

import com.quadevik.domain.entities.Gender
import com.quadevik.domain.entities.places.City
import com.quadevik.domain.entities.places.Club

import kotlinx.parcelize.Parcelize

@Parcelize
data class Profile(
    val firstName: String,

    val lastName: String,

    val email: String? = null,

    val avatarUrl: String = "",

    val avatarUrlThumb: String = "",

    val gender: Gender,

    val birthDate: String? = null,

    val bio: String? = null,

    val language: String? = null,

    val city: City? = null,

    val club: Club? = null,

    val clubs: List<Club>? = null,

    val associationID: String? = "",

    val userRoles: List<UserRoles>? = null,

    val timeFormat: Int? = null,

    val knltbToken: String? = null,

    val wtnVerified: Boolean? = null,

    val createdAt: String = "",

    val pushEnabled: Boolean = false
) : Parcelable
