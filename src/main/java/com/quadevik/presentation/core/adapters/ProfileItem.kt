/*
 * Row models for ProfileAdapter, where each subclass fixes its ItemType and that type becomes the
 * view type. Profile carries an optional user and connection count and compares by value over
 * both, so diffing sees a change when either field differs.
 */
package com.quadevik.presentation.core.adapters

import com.quadevik.domain.entities.user.IUser

sealed class ProfileItem(val type: ItemType) {

  class Profile(
    val user: IUser?,
    val connectionsCount: Int?
  ) : ProfileItem(ItemType.PROFILE) {

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Profile) return false
      if (user != other.user) return false
      if (connectionsCount != other.connectionsCount) return false
      return true
    }

    override fun hashCode(): Int {
      var result = user?.hashCode() ?: 0
      result = 31 * result + (connectionsCount?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "Profile(user=$user, connectionsCount=$connectionsCount)"
  }
}
