/*
 * Sealed parcelable match kind exposing id, meta, date and filter; a when over it needs no else.
 */
package com.quadevik.domain.entities.match

import android.os.Parcelable

import com.quadevik.domain.entities.PlayersFilter

sealed interface IMatch: Parcelable {
    fun date(): MatchDate
    fun filter(): PlayersFilter
    fun id(): MatchId
    fun meta(): MatchMeta
}
