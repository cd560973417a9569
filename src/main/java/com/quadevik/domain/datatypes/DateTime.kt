package com.quadevik.domain.datatypes

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * время в миллисекундах
 */
@Parcelize
data class DateTime(
    val dateTimeMs: Long
) : Parcelable
