/*
 * Bundles suggested club, city and random league lists, each defaulting to null, with a required
 * NearBy grouping.
 */
package com.quadevik.domain.entities.leagues

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SuggestedLeagues(val clubsList: List<League>? = null,
                            val citiesList:List<League>? = null,
                            val nearby: NearBy,
                            val randomList:List<League>? = null):Parcelable
