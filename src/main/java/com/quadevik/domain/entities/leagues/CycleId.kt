/*
 * Wraps a cycle's integer id in its own type and parcels it as a single int, which Cycle reads and
 * writes in place at the start of its own record.
 */
package com.quadevik.domain.entities.leagues

import android.os.Parcel
import android.os.Parcelable

data class CycleId(
    val value: Int,
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CycleId> {
        override fun createFromParcel(parcel: Parcel): CycleId {
            return CycleId(parcel.readInt())
        }

        override fun newArray(size: Int): Array<CycleId?> {
            return arrayOfNulls(size)
        }
    }
}
