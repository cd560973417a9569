/*
 * Holds one app version, read from JSON as a name string and a numeric code.
 */
package com.quadevik.data.dto

import com.google.gson.annotations.SerializedName

data class AppVersionDto(
    @SerializedName("version_name")
    val versionName: String,
    @SerializedName("version_code")
    val versionCode: Int
)
