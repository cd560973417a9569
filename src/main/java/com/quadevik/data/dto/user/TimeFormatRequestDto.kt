/*
 * Wraps one integer, serialized under the JSON key time_format.
 */
package com.quadevik.data.dto.user

import com.google.gson.annotations.SerializedName

data class TimeFormatRequestDto(
    @SerializedName("time_format")
    val timeFormat: Int
)
