/*
 * A parcelable user that plays, with its gender and name taken from the profile.
 */
package com.quadevik.domain.entities.players

import android.os.Parcelable
import com.quadevik.domain.entities.Gender
import com.quadevik.domain.entities.user.IUser

interface IPlayer : IUser, Parcelable {
    fun gender(): Gender = profile().gender
    fun name(): String = profile().firstName
    fun pivot():PlayerPivot?
}
