/*
 * View-model effects for the activity. The nullable chatId decides whether the snackbar action
 * opens a chat.
 */
package com.quadevik.presentation.core

import com.quadevik.domain.entities.chats.ChatId

sealed class UiEvent() {
    data class ChatSnackbarEvent(val title: String, val message: String, val chatId: ChatId?): UiEvent() {
        override fun toString(): String =
            "ShowChatNotificationSnackbar(title=$title, message=$message, chatId=$chatId)"
    }
}
