/*
 * Holds a league's optional start and end times plus its creation and update times, and parcels
 * them by hand. Each optional date is preceded by a 0 or 1 presence flag, while required ones are
 * written directly. Creator reads them back in the same order through the parcelize-generated
 * DateTime creator.
 */
package com.quadevik.domain.entities.leagues

import android.os.Parcel
import android.os.Parcelable
import com.quadevik.domain.datatypes.DateTime
import kotlinx.parcelize.parcelableCreator

data class LeagueDate(
    val startDate: DateTime?,
    val endDate: DateTime?,
    val createdAt: DateTime,
    val updatedAt: DateTime
): Parcelable {

    /**
     * startDate and endDate are vals, so Kotlin smart-casts them after the null checks and no
     * local copies are needed.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (startDate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            startDate.writeToParcel(dest, flags)
        }
        if (endDate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            endDate.writeToParcel(dest, flags)
        }
        createdAt.writeToParcel(dest, flags)
        updatedAt.writeToParcel(dest, flags)
    }

    object Creator : Parcelable.Creator<LeagueDate> {
        override fun createFromParcel(parcel: Parcel): LeagueDate {
            return LeagueDate(
                if (parcel.readInt() == 0) null else parcelableCreator<DateTime>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<DateTime>().createFromParcel(parcel),
                parcelableCreator<DateTime>().createFromParcel(parcel),
                parcelableCreator<DateTime>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<LeagueDate?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LeagueDate> = Creator
    }

    override fun describeContents(): Int = 0
}
