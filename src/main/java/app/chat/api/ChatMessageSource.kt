/*
 * Declares the message-level calls for a single chat: sending, deleting one or many messages, and
 * paging through its history. Every call is a suspend function that takes a Token and a ChatId and
 * returns Result2, with an IFailure on error.
 */
package app.chat.api

import com.quadevik.domain.entities.Token
import com.quadevik.domain.entities.chats.ChatId
import com.quadevik.domain.entities.chats.ChatMessage
import com.quadevik.domain.entities.chats.ChatMessageId
import com.quadevik.domain.entities.chats.ChatMessagesPage
import com.quadevik.domain.entities.user.UserId
import com.quadevik.domain.error.IFailure
import app.core.result.Result2
import java.util.ArrayList

interface ChatMessageSource {
    suspend fun sendMessage(
        token: Token,
        userId: UserId,
        chatId: ChatId,
        chatMessage: ChatMessage
    ): Result2<IFailure, ChatMessage>

    suspend fun deleteMessage(
        token: Token,
        chatId: ChatId,
        messageId: ChatMessageId
    ): Result2<IFailure, Unit>

    /**
     * Takes raw Int ids in a java.util.ArrayList rather than ChatMessageId values, so callers
     * convert message ids before calling.
     */
    suspend fun deleteMessages(token: Token, chatId: ChatId, chatIds: ArrayList<Int>): Result2<IFailure, Unit>
    /**
     * latestMessageId is the paging cursor (null for the newest page); each call fetches one ChatMessagesPage for it.
     */
    suspend fun getChatMessages(
        token: Token,
        userId: UserId,
        chatId: ChatId,
        latestMessageId: ChatMessageId?
    ):
        Result2<IFailure, ChatMessagesPage>
}
