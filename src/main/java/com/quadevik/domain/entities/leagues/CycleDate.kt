/*
 * Groups a cycle's start, end, creation and update timestamps and writes them to a Parcel as four
 * consecutive DateTime segments. Reading rebuilds them by position, so createFromParcel must keep
 * the start, end, created, updated order that writeToParcel uses.
 */
package com.quadevik.domain.entities.leagues

import android.os.Parcel
import android.os.Parcelable
import com.quadevik.domain.datatypes.DateTime
import kotlinx.parcelize.parcelableCreator

data class CycleDate(
    val startDate: DateTime,
    val endDate: DateTime,
    val createdAt: DateTime,
    val updatedAt: DateTime,

): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        startDate.writeToParcel(parcel, flags)
        endDate.writeToParcel(parcel, flags)
        createdAt.writeToParcel(parcel, flags)
        updatedAt.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CycleDate> {
        override fun createFromParcel(parcel: Parcel): CycleDate {
            // parcelableCreator returns DateTime's Parcelable creator, and each call consumes
            // exactly the bytes that one DateTime.writeToParcel produced.
            return CycleDate(
                parcelableCreator<DateTime>().createFromParcel(parcel),
                parcelableCreator<DateTime>().createFromParcel(parcel),
                parcelableCreator<DateTime>().createFromParcel(parcel),
                parcelableCreator<DateTime>().createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<CycleDate?> {
            return arrayOfNulls(size)
        }
    }
}
