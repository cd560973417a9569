package com.quadevik.data.dto.auth

import com.google.gson.annotations.SerializedName

/**
 * The tokens a login or an OAuth code exchange returns; every field may be absent.
 */
data class AuthTokensDto(
    @SerializedName("id_token") val idToken: String? = null,
    @SerializedName("access_token") val accessToken: String? = null,
    @SerializedName("refresh_token") val refreshToken: String? = null,
    @SerializedName("token_type") val tokenType: String? = null,
    @SerializedName("expires_in") val expiresIn: Long = 0,
)
