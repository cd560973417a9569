/*
 * Bundles five timestamps of a match and parcels them as five DateTime values in a fixed order.
 */
package com.quadevik.domain.entities.match

import android.os.Parcel
import android.os.Parcelable

import com.quadevik.domain.datatypes.DateTime
import kotlinx.parcelize.parcelableCreator

data class MatchDate(
    val date: DateTime,
    val startDateTime: DateTime,
    val endDateTime: DateTime,
    val createdAt: DateTime,
    val updatedAt: DateTime
): Parcelable {

    /**
     * The order must mirror createFromParcel, which reads positionally; swapping two lines here
     * would silently swap dates rather than fail.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        date.writeToParcel(parcel, flags)
        startDateTime.writeToParcel(parcel, flags)
        endDateTime.writeToParcel(parcel, flags)
        createdAt.writeToParcel(parcel, flags)
        updatedAt.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MatchDate> {
        /**
         * Each parcelableCreator call consumes the next DateTime from the parcel, so argument
         * order equals write order.
         */
        override fun createFromParcel(parcel: Parcel): MatchDate {
            return MatchDate(
                parcelableCreator<DateTime>().createFromParcel(parcel),
                parcelableCreator<DateTime>().createFromParcel(parcel),
                parcelableCreator<DateTime>().createFromParcel(parcel),
                parcelableCreator<DateTime>().createFromParcel(parcel),
                parcelableCreator<DateTime>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<MatchDate?> {
            return arrayOfNulls(size)
        }
    }
}
