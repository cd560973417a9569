/*
 * Body that sends the push device token together with whether pushes are enabled.
 */
package com.quadevik.data.dto.user

import com.google.gson.annotations.SerializedName

data class UserPushDeviceTokenDto(
    @SerializedName("push_device_token") val deviceToken: String,
    @SerializedName("push_enabled") val isNotificationEnable: Boolean,
)
