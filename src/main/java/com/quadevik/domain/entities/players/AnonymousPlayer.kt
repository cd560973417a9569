/*
 * Stands in for a player with no account: a fixed id of -1, a default anonymous profile, an empty
 * sport profile, no pivot and the ANONYMOUS relation status. Only the profile is written to a
 * Parcel, so writing and reading handle just that one object.
 */
package com.quadevik.domain.entities.players

import android.os.Parcel
import android.os.Parcelable
import com.quadevik.domain.entities.Gender
import com.quadevik.domain.entities.user.Profile
import com.quadevik.domain.entities.user.UserId
import com.quadevik.domain.entities.user.UserRelationStatus
import kotlinx.parcelize.parcelableCreator

data class AnonymousPlayer(val profile: Profile = Profile("Anonymous", "", gender = Gender.NONE)) : IPlayer {
    /**
     * Every anonymous player reports this same id, so ids cannot tell two of them apart.
     */
    override fun id() = UserId(-1)
    override fun profile() = profile
    override fun pivot() = null
    override fun sportProfile() = SportProfile()
    override fun relationStatus() = UserRelationStatus.ANONYMOUS

    // An anonymous player keeps no relation status
    override fun updateRelationStatus(relationStatus: UserRelationStatus) {}

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        profile.writeToParcel(this, flags)
    }

    companion object CREATOR : Parcelable.Creator<AnonymousPlayer> {
        override fun createFromParcel(parcel: Parcel): AnonymousPlayer = parcel.run {
            // Reads the profile with its parcelize creator, which pairs with the single
            // profile.writeToParcel call above.
            AnonymousPlayer(parcelableCreator<Profile>().createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<AnonymousPlayer?> = arrayOfNulls(size)
    }
}
