/*
 * Holds a league's price text with an optional currency code and symbol. It is written to and
 * rebuilt from an Android Parcel by hand-written code.
 */
package com.quadevik.domain.entities.leagues

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class LeaguePrice(val price: String,
                       val currencyCode: String?,
                       val currencySymbol: String?): Parcelable {
    /**
     * Reads the fields in the exact order writeToParcel writes them; the !! throws if price comes
     * back null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString())

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(price)
        parcel.writeString(currencyCode)
        parcel.writeString(currencySymbol)
    }

    /**
     * The companion must be named CREATOR so the platform can rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<LeaguePrice> {
        override fun createFromParcel(parcel: Parcel): LeaguePrice {
            return LeaguePrice(parcel)
        }

        override fun newArray(size: Int): Array<LeaguePrice?> {
            return arrayOfNulls(size)
        }
    }
}
