/*
 * Holds optional criteria for filtering players and lets Android pass them between components as a
 * Parcelable. The parcel constructor must read the six fields in exactly the order writeToParcel
 * writes them, or values land in the wrong fields.
 */
package com.quadevik.domain.entities

import android.os.Parcel
import android.os.Parcelable

import com.quadevik.domain.entities.places.CityShort
import com.quadevik.domain.entities.places.ClubShort
import com.quadevik.domain.entities.sport.SportType

data class PlayersFilter(
    val sportType: SportType? = null,
    val minRanking: Ranking? = null,
    val maxRanking: Ranking? = null,
    val city: CityShort? = null,
    val club: ClubShort? = null,
    val gender: Gender? = null
) : Parcelable {
    /**
     * The sport type is read as its id and rebuilt with SportType.from, so a null id reads back as
     * a null sport type. A null gender string likewise stays null.
     */
    constructor(parcel: Parcel) : this(
        (parcel.readValue(Int::class.java.classLoader) as? Int)?.let { SportType.from(it) },
        parcel.readParcelable(Ranking::class.java.classLoader),
        parcel.readParcelable<Ranking>(Ranking::class.java.classLoader),
        parcel.readParcelable(CityShort::class.java.classLoader),
        parcel.readParcelable(ClubShort::class.java.classLoader),
        parcel.readString()?.let { Gender.from(it) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue is used because it can also record a null id.
        parcel.writeValue(sportType?.id())
        parcel.writeParcelable(minRanking, flags)
        parcel.writeParcelable(maxRanking, flags)
        parcel.writeParcelable(city, flags)
        parcel.writeParcelable(club, flags)
        // Gender goes out as its value text, and from reads it back. For NONE the text is "Any" or
        // "Alle", which matches no key and so becomes NONE again.
        parcel.writeString(gender?.value())
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR to rebuild instances from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<PlayersFilter> {
        override fun createFromParcel(parcel: Parcel): PlayersFilter {
            return PlayersFilter(parcel)
        }

        override fun newArray(size: Int): Array<PlayersFilter?> {
            return arrayOfNulls(size)
        }
    }
}
