/*
 * Carries three string fields, with Parcel code generated by the @Parcelize plugin.
 */
package com.quadevik.domain.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SalesForceModel(
    val salesForceID: String,
    val valid: String,
    val expires: String
) : Parcelable
