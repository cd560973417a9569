/*
 * One-off events for the chat info screen: a toast message, a participant list, opening one chat's
 * settings, dismissal, and an Empty value.
 */
package com.quadevik.presentation.feature.chat.info

import com.quadevik.domain.entities.chats.ChatId

sealed class ChatInfoEffect {
    data class ShowToast(val message: String) : ChatInfoEffect()
    data class ChatParticipents(val chatMembersInfo: List<ChatInfoItem>) : ChatInfoEffect()
    data class ShowChatSettings(val chatId: ChatId) : ChatInfoEffect()
    object Dismiss : ChatInfoEffect()
    object Empty : ChatInfoEffect()
}
