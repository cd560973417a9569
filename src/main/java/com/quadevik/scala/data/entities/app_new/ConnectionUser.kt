/*
 * Extends NUser with a relation state and parcels itself by its id alone.
 */
package com.quadevik.scala.data.entities.app_new

import android.os.Parcel
import android.os.Parcelable

class ConnectionUser(id: Int) : NUser(id) {
    override val id: Int = id

    var relation: UserRelationOld = UserRelationOld.NONE

    val isConnected: Boolean
        get() = relation == UserRelationOld.CONNECTED

    /**
     * Only the id is written, so a user rebuilt by CREATOR starts with relation NONE.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
    }

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<ConnectionUser> = object : Parcelable.Creator<ConnectionUser> {
            override fun createFromParcel(parcel: Parcel): ConnectionUser {
                return ConnectionUser(parcel.readInt())
            }

            override fun newArray(size: Int): Array<ConnectionUser?> {
                return arrayOfNulls(size)
            }
        }
    }
}
