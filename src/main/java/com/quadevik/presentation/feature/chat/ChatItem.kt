/*
 * Models the rows of a chat list. Each subclass passes its own fixed ChatItemType to the base
 * constructor, so an item's type follows from its class. Loading is one shared object, and the
 * others are data classes compared by content.
 */
package com.quadevik.presentation.feature.chat

import app.chat2.ChatItemType
import com.quadevik.domain.entities.chats.ChatMessage

sealed class ChatItem(val type: ChatItemType) {

    object Loading : ChatItem(type = ChatItemType.LOADING)

    data class TextMessageOutcome(var message: ChatMessage): ChatItem(type = ChatItemType.MESSAGE_TEXT_OUTCOME) {

        /**
         * Returns a new item instead of changing the var message in place.
         */
        fun withMessage(message: ChatMessage): TextMessageOutcome {
            return TextMessageOutcome(message = message)
        }

    }

    data class TextMessageIncome(val message: ChatMessage) : ChatItem(type = ChatItemType.MESSAGE_TEXT_INCOME)

    data class AttachmentMatch(val message: ChatMessage, val text: String) :
        ChatItem(type = ChatItemType.ATTACHMENT_MATCH)

    data class Date(val text: String) : ChatItem(type = ChatItemType.DATE)

    data class SystemMessage(val text: String) : ChatItem(type = ChatItemType.MESSAGE_SYSTEM)

}
