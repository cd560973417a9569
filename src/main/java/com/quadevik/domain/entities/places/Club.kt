/*
 * Parcelable club record holding identity, contact details, an optional City and Location, an
 * optional chat id and a list of SportType values. writeToParcel emits the fields in a fixed
 * sequence, and CREATOR.createFromParcel reads them back in that same sequence, so the two must
 * change together. Each nullable nested object and chatId is preceded by a 1 or 0 presence int.
 * The sports list is written as a count followed by each enum name.
 */
package com.quadevik.domain.entities.places

import android.os.Parcel
import android.os.Parcelable
import com.quadevik.domain.entities.Location
import com.quadevik.domain.entities.sport.SportType

data class Club(
    var id: ClubId,
    var placeId: String,
    var name: String,
    var info: String? = null,
    var city: City? = null,
    var location: Location? = null,
    var chatId: Int? = null,
    var sports: List<SportType> = listOf(),
    val email: String? = null,
    val phoneNumber: String? = null,
    val webPage: String? = null,
    val confirmed: Boolean = false
  
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The id is written inline rather than through writeParcelable, so no class name enters
        // the stream and the reader calls ClubId.createFromParcel directly.
        id.writeToParcel(parcel, flags)
        parcel.writeString(placeId)
        parcel.writeString(name)
        parcel.writeString(info)

        city?.let {
            parcel.writeInt(1)
            city?.writeToParcel(parcel, flags)
        } ?: run { parcel.writeInt(0) }

        location?.let {
            parcel.writeInt(1)
            location?.writeToParcel(parcel, flags)
        } ?: run { parcel.writeInt(0) }

        chatId?.let {
            parcel.writeInt(1)
            parcel.writeInt(chatId!!)
        } ?: run { parcel.writeInt(0) }

        // A list of two sports is written as 2 followed by both constant names. The reader calls
        // SportType.valueOf on each name, which throws if a name no longer exists.
        parcel.writeInt(sports.size)
        sports.forEach { sportType -> parcel.writeString(sportType.name) }
        parcel.writeString(email)
        parcel.writeString(phoneNumber)
        parcel.writeString(webPage)
        // The Boolean is stored as an int, 1 for true and 0 for false, and is read back as any
        // non-zero value meaning true.
        parcel.writeInt(if (confirmed) 1 else 0)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Club> {
        override fun createFromParcel(parcel: Parcel): Club {
            val id = ClubId.createFromParcel(parcel)
            val placeId = parcel.readString()!!
            val name = parcel.readString()!!
            val info = parcel.readString()
            val city = if (parcel.readInt() == 0) null else City.CREATOR.createFromParcel(parcel)
            val location =
                if (parcel.readInt() == 0) null else Location.CREATOR.createFromParcel(parcel)
            val chatId = if (parcel.readInt() == 0) null else parcel.readInt()
            val size = parcel.readInt()
            val sports = mutableListOf<SportType>()
            for (i in 0 until size) {
                sports += SportType.valueOf(parcel.readString()!!)
            }
            val email = parcel.readString()
            val phoneNumber = parcel.readString()
            val webPage = parcel.readString()
            val confirmaged = parcel.readInt()!=0
         return Club(id, placeId, name, info, city, location, chatId, sports, email, phoneNumber, webPage,confirmaged)

        }

        override fun newArray(size: Int): Array<Club?> {
            return arrayOfNulls(size)
        }
    }
}
