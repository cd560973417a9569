/*
 * Two unread counts, one for chats and one for notifications; a missing count reads as 0.
 */
package com.quadevik.data.dto

import com.google.gson.annotations.SerializedName

data class NotificationCounterDto(
    @SerializedName("unread_chats") val unreadChats: Int = 0,
    @SerializedName("unread_notifications") val unreadNotifications: Int = 0,
)
