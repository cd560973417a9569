/*
 * Wraps one language value under the JSON key language.
 */
package com.quadevik.data.dto.user

import com.google.gson.annotations.SerializedName

data class UserLanguageDto(
    @SerializedName("language")
    val language: String,
)
