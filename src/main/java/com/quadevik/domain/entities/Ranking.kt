/*
 * Holds two optional ratings and writes them to a Parcel so the object can pass between Android
 * components; a missing rating reads back as null.
 */
package com.quadevik.domain.entities

import android.os.Parcel
import android.os.Parcelable

data class Ranking(
    val value: Float? = null,
    val doubleRating: Float? = null
) : Parcelable {
    /**
     * Fields must be read in the same order that writeToParcel writes them, and writeValue keeps
     * null, so an absent rating stays null.
     */
    constructor(parcel: Parcel) : this(
        value = parcel.readValue(Float::class.java.classLoader) as? Float,
        doubleRating = parcel.readValue(Float::class.java.classLoader) as? Float,
    )

    fun hasRanking() = value != null

    fun hasDoubleRanking() = doubleRating != null

    /**
     * An absent rating shows as "?" instead of "null".
     */
    fun string() = value?.toString() ?: "?"

    fun stringDoubleRating() = doubleRating?.toString() ?: "?"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(value)
        parcel.writeValue(doubleRating)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Ranking> {

        override fun createFromParcel(parcel: Parcel) = Ranking(parcel)

        override fun newArray(size: Int) = arrayOfNulls<Ranking?>(size)
    }
}
