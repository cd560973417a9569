/*
 * Holds a box record tied to a cycle; parcelize generates its parceling, and both timestamps are
 * optional.
 */
package com.quadevik.domain.entities.leagues

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LatestBox(
    val id: Int,
    val cycleId: Int,
    val number: Int,
    val createdAt: String? = null,
    val updatedAt: String? = null
) : Parcelable
