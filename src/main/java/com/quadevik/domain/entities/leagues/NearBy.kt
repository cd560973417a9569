/*
 * Groups nearby leagues into club and city lists, either of which may be null.
 */
package com.quadevik.domain.entities.leagues

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NearBy(val clubsList: List<League>? = null,
                  val citiesList: List<League>? = null):Parcelable
