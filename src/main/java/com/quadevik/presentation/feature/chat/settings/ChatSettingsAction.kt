/*
 * Declares the actions the chat settings screen sends to its view model: leaving a chat, toggling
 * mute or pin, and retrying the chat load.
 */
package com.quadevik.presentation.feature.chat.settings

import com.quadevik.domain.entities.chats.Chat

sealed class ChatSettingsAction {
    data class LeaveClickAction(val userId: Int) : ChatSettingsAction() {
        override fun toString(): String = "OnLeaveClick(userId=$userId)"
    }
    /**
     * Carries its own chat, so leaving does not depend on the view model already holding one.
     */
    data class LeaveConfirmedAction(val chat: Chat,val userId: Int): ChatSettingsAction() {
        override fun toString(): String = "OneExitClick(chat=$chat, userId=$userId)"
    }
    object MuteClickAction : ChatSettingsAction()
    object PinClickAction : ChatSettingsAction()
    object RetryAction : ChatSettingsAction()
}
