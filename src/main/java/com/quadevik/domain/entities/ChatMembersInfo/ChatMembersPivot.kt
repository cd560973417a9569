/*
 * Pairs a chat id and user id with that member's mute flag and role.
 */
package com.quadevik.domain.entities.ChatMembersInfo

data class ChatMembersPivot(val chatId: Int,
                            val mute: Boolean,
                            val userId: Int,
                            val role: String)
