/*
 * Holds one user-role record with mutable fields and makes it Parcelable. The parcel constructor
 * reads fields in exactly the order writeToParcel writes them, and CREATOR is the entry point
 * Android uses to rebuild instances.
 */
package com.quadevik.domain.entities.user

import android.os.Parcel
import android.os.Parcelable

class UserRoles() : Parcelable {
    /**
     * Written with writeInt, so id must stay non-null. The ids below are nullable and go through
     * writeValue instead.
     */
    var id : Int =-1
    var user_id: Int? = -1
    var role_id: Int?=-1
    var user_type: String? = ""
    var name: String?  =""
    var display_name: String? = ""
    var description: String? = ""

    /**
     * Reads must match writeToParcel field for field. Reordering either side shifts every later
     * value.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        val valueClass = Int::class.java.classLoader
        // readValue pairs with writeValue so a null id comes back as null, and as? turns any
        // non-Int value into null rather than throwing.
        user_id = parcel.readValue(valueClass) as? Int
        role_id = parcel.readValue(valueClass) as? Int
        user_type = parcel.readString()
        name = parcel.readString()
        display_name = parcel.readString()
        description = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeValue(user_id)
        parcel.writeValue(role_id)
        parcel.writeString(user_type)
        parcel.writeString(name)
        parcel.writeString(display_name)
        parcel.writeString(description)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserRoles> {
        override fun createFromParcel(parcel: Parcel): UserRoles {
            return UserRoles(parcel)
        }

        override fun newArray(size: Int): Array<UserRoles?> {
            return arrayOfNulls(size)
        }
    }
}
