/*
 * Maps currentPassword to JSON key old_password, and newPassword to key password.
 */
package com.quadevik.data.dto.user

import com.google.gson.annotations.SerializedName

data class UserChangePasswordDto(

    @SerializedName("old_password")
    val currentPassword: String,

    @SerializedName("password")
    val newPassword: String

)
