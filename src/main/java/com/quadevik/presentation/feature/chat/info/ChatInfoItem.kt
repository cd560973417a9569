package com.quadevik.presentation.feature.chat.info

import com.quadevik.domain.entities.chats.Chat
import com.quadevik.domain.entities.chats.IChatMember
import types.ChatInfoType

/**
 * The rows of the chat info list. Each subtype fixes its ChatInfoType, and the adapter uses its
 * ordinal as the view type to pick the layout and the cast.
 */
sealed class ChatInfoItem(val type: ChatInfoType) {
    data class General(val chat: Chat) : ChatInfoItem(ChatInfoType.GENERAL)
    data class Label(val label: String) : ChatInfoItem(ChatInfoType.LABEL)
    data class Member(val member: IChatMember) : ChatInfoItem(ChatInfoType.MEMBER)
}
