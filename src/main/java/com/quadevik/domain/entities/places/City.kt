/*
 * Lets a city record travel in an Android Parcel. writeToParcel writes the id, place id, name and
 * two optional nested objects, and CREATOR rebuilds a City by reading them back in the same order.
 */
package com.quadevik.domain.entities.places

import android.os.Parcel
import android.os.Parcelable
import com.quadevik.domain.entities.Location

data class City(
    var id: CityId,
    var placeId: String? = null,
    var name: String,
    var location: Location? = null,
    var region: Region? = null
) : Parcelable {

    /**
     * Write order must match createFromParcel exactly, because a parcel holds no field names and a
     * reordered field shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(id, flags)
        parcel.writeString(placeId)
        parcel.writeString(name)
        // Nested objects are written inline, not via writeParcelable, so each gets a 1 or 0
        // presence marker that the reader checks before parsing a body.
        location?.let {
            parcel.writeInt(1)
            location?.writeToParcel(parcel, flags)
        } ?: run { parcel.writeInt(0) }

        region?.let {
            parcel.writeInt(1)
            region?.writeToParcel(parcel, flags)
        } ?: run { parcel.writeInt(0) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<City> {
        override fun createFromParcel(parcel: Parcel): City {
            // The !! on id and name throws if the parcel holds null for either.
            return City(
                parcel.readParcelable(City::class.java.classLoader)!!,
                parcel.readString(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else Location.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Region.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<City?> {
            return arrayOfNulls(size)
        }
    }
}
