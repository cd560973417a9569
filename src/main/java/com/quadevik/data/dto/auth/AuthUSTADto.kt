package com.quadevik.data.dto.auth

import com.google.gson.annotations.SerializedName

/**
 * Login body for LTA and USTA: the access token the partner's sign-in gave.
 */
data class AuthUSTADto(
    @SerializedName("access_token") val accessToken: String,
)
