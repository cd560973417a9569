package com.quadevik.presentation.feature.main.messages

import com.quadevik.domain.entities.chats.Chat

/** A row of the chat list: a chat with one other user, or a group chat. */
sealed class MessageItem(val chat: Chat) {
    class ChatPeerToPeer(chat: Chat) : MessageItem(chat)
    class ChatGroup(chat: Chat) : MessageItem(chat)
}
