package com.quadevik.data.dto.auth

import com.google.gson.annotations.SerializedName

/**
 * Login body: grantType names the kind of login (password, facebook_login, knltb_login), and only
 * the credentials of that kind are set; null ones are left out.
 */
data class AuthDto(
    @SerializedName("grant_type") val grantType: String,
    @SerializedName("email") val email: String? = null,
    @SerializedName("password") val password: String? = null,
    @SerializedName("facebook_token") val facebookToken: String? = null,
    @SerializedName("knltb_token") val knltbToken: String? = null,
)
