/*
 * Defines the chat screen's side effects as a closed set. Actions without parameters are singleton
 * objects, and actions that need a payload (a match, an intent, a message, a member, an index or
 * toast text) are data classes that carry it.
 */
package com.quadevik.presentation.feature.chat

import android.content.Intent
import com.quadevik.domain.entities.chats.ChatMessage
import com.quadevik.domain.entities.chats.IChatMember
import com.quadevik.domain.entities.match.IMatch

sealed class ChatSideEffect {
    object NavigateBack : ChatSideEffect()
    data class ShowMatchInfo(val match: IMatch) : ChatSideEffect()
    data class ShowNotification(val intent: Intent) : ChatSideEffect()
    data class ShowInAppNotification(val chatMessage: ChatMessage) : ChatSideEffect()
    /**
     * Carries the Int position of the deleted message.
     */
    data class OnMessageDeleted(val index: Int) : ChatSideEffect()
    data class ShowMemberInfo(val member: IChatMember) : ChatSideEffect()
    object HideKeyboard : ChatSideEffect()
    object ScrollToBottom : ChatSideEffect()
    object ShowLoading : ChatSideEffect()
    object ReloadMessages : ChatSideEffect()
    data class ShowToast(val message: String) : ChatSideEffect()
}
