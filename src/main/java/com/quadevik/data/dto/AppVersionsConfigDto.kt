/*
 * Pairs a minimum version and an available version, each parsed as an AppVersionDto.
 */
package com.quadevik.data.dto

import com.google.gson.annotations.SerializedName

data class AppVersionsConfigDto(
    @SerializedName("min_version")
    val minVersion: AppVersionDto,
    @SerializedName("available_version")
    val availableVersion: AppVersionDto

)
