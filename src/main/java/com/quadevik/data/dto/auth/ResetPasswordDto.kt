/*
 * Gson body with the e-mail address whose password is reset.
 */
package com.quadevik.data.dto.auth

import com.google.gson.annotations.SerializedName

data class ResetPasswordDto(
    @SerializedName("email") val email: String,
)
