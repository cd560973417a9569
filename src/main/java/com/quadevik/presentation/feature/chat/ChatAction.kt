/*
 * Defines the closed set of chat actions: argument-free singletons for lifecycle and state
 * changes, and data classes carrying ids, message text, an incoming payload or a deletion request.
 * Because the class is sealed, a when over ChatAction can cover every case without an else branch.
 */
package com.quadevik.presentation.feature.chat

import android.content.Intent
import com.quadevik.domain.entities.chats.ChatId
import com.quadevik.domain.entities.chats.ChatMessage
import com.quadevik.domain.entities.chats.ChatMessageId
import com.quadevik.domain.entities.match.MatchId
import com.quadevik.domain.entities.user.UserId

sealed class ChatAction {


    object Idle : ChatAction()

    object Reset : ChatAction()

    object Refresh : ChatAction()

    object Dispose : ChatAction()



    /**
     * lastMessageId is nullable, so a page can be requested without a reference message.
     */
    data class GetNextMessagesPage(val chatId: ChatId, val lastMessageId: ChatMessageId?): ChatAction()

    data class GetChatMatch(val matchId: MatchId): ChatAction()


    /**
     * Get chat by ChatId
     */
    data class GetChatById(val chatId: ChatId): ChatAction()

    /**
     * Get chat by member id
     */
    data class GetChatByMemberId(val memberId: UserId): ChatAction()

    /**
     * User sends a message
     */
    data class OnSendClick(
        val message: String
    ) : ChatAction()

    /**
     * The payload arrives as a raw string, alongside the Intent and a flag for showing a
     * notification.
     */
    data class OnIncomingMessage(
        val dataBody: String,
        val showNotification: Boolean,
        val intent: Intent
    ) : ChatAction()

    /**
     * User clicks on AttachmentMatch
     */
    data class OnAttachmentMatchClick(
        val chatMessage: ChatMessage
    ) : ChatAction()

    /**
     * messageIds holds plain Int values in a mutable ArrayList, unlike the typed ChatId beside it.
     */
    data class OnMessageDeleteClick(
        val index: Int,
        val chatId: ChatId,
        val messageIds: ArrayList<Int>
    ) : ChatAction()


}
