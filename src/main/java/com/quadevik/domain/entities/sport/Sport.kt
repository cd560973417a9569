package com.quadevik.domain.entities.sport

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Unlike the DraraNor classes, these fields are public and can be reassigned.
 */
@Parcelize
data class Sport(
    var type: SportType,
    var rating: Float,
    var doubleRating: Float,
) : Parcelable
