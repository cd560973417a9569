/*
 * One notification as the server sends it. It holds its kind (type), the object and sport it
 * concerns, its title and body, its read and actionable flags, any response given, its timestamps
 * and, when present, the user who sent it.
 */
package com.quadevik.data.dto

import com.google.gson.annotations.SerializedName
import com.quadevik.data.dto.user.UserDto

data class NotificationDto(
    @SerializedName("id") val id: Int,
    @SerializedName("type") val type: String?,
    @SerializedName("object_id") val objectId: Int,
    @SerializedName("sport_id") val sportId: Int,
    @SerializedName("title") val title: String?,
    @SerializedName("body") val body: String?,
    @SerializedName("actionable") val isActionable: Boolean,
    @SerializedName("read") val read: Boolean,
    @SerializedName("response") val response: String?,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("updated_at") val updatedAt: String?,
    @SerializedName("from_user") val fromUser: UserDto?,
)
