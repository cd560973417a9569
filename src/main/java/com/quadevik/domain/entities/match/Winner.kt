/*
 * Holds the match winner's optional id, email and position and parcels them in that order, with
 * CREATOR reading them back in the same order.
 */
package com.quadevik.domain.entities.match

import android.os.Parcel
import android.os.Parcelable

data class Winner (
    val id: Int? = null,
    val email: String? = null,
    val position: String? = null
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The nullable Int gets a presence flag: an id of 7 writes 1 then 7, while null writes
        // only 0, which the reader maps back to null.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(email)
        parcel.writeString(position)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Winner> {
        override fun createFromParcel(parcel: Parcel): Winner {
            return Winner(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Winner?> {
            return arrayOfNulls(size)
        }
    }
}
