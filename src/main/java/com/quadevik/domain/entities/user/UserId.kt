/*
 * Typed user id that @Parcelize lets travel in Bundles and Intents.
 */
package com.quadevik.domain.entities.user

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserId(val value: Int) : Parcelable
