/*
 * Implements the chat message source over ChatsApi. Each operation passes the token to
 * ApiCaller.apiCall, and the lambda puts the value of the bearer it receives first into a single
 * ChatsApi call. A failure is returned untouched. A successful fetch or send response is mapped to
 * domain objects using the caller's user id. Message pages are always requested with a size of 20,
 * with or without a latest message id.
 */
package app.chats

import app.chat.api.ChatMessageSource
import com.quadevik.data.api.ChatsApi
import com.quadevik.data.dto.chats.LastReadMessageDto
import com.quadevik.data.dto.chats.MessagesDeleteDto
import com.quadevik.data.dto.chats.TextMessageDto
import com.quadevik.domain.entities.Token
import com.quadevik.domain.entities.chats.ChatId
import com.quadevik.domain.entities.chats.ChatMessage
import com.quadevik.domain.entities.chats.ChatMessageId
import com.quadevik.domain.entities.chats.ChatMessagesPage
import com.quadevik.domain.entities.user.UserId
import com.quadevik.domain.error.IFailure
import app.log.Logger
import app.mapping.toChatMessage
import app.mapping.toChatMessagesPage
import api.call.ApiCaller
import app.core.result.Result2

class ChatsRepositoryImpl constructor(
    private val chatsApi: ChatsApi,
    logger: Logger
) : ChatMessageSource {
    /**
     * All ids go in one MessagesDeleteDto body, so they are deleted in a single request; an empty
     * list is sent as is.
     */
    override suspend fun deleteMessages(token: Token, chatId: ChatId, ids: ArrayList<Int>): Result2<IFailure, Unit> =
        ApiCaller.apiCall({ bearer ->
            val body = MessagesDeleteDto(ids)
            chatsApi.deleteChatMessages(bearer.value, chatId.value, body)
        }, token)

    override suspend fun deleteMessage(token: Token, chatId: ChatId, messageId: ChatMessageId): Result2<IFailure, Unit> {
        val body = LastReadMessageDto(messageId.value)
        return ApiCaller.apiCall({ bearer -> chatsApi.updateLastReadMessage(bearer.value, chatId.value, body) }, token)
    }

    override suspend fun getChatMessages(
        token: Token,
        userId: UserId,
        chatId: ChatId,
        latestMessageId: ChatMessageId?
    ): Result2<IFailure, ChatMessagesPage> {
        // With no latest message id, the getChatMessages overload without an id is used; otherwise
        // the id goes in before the page size of 20.
        val response = when (latestMessageId) {
            null -> ApiCaller.apiCall({ bearer ->
                chatsApi.getChatMessages(
                    bearer.value, chatId.value, 20
                )
            }, token)

            else -> ApiCaller.apiCall({ bearer ->
                chatsApi.getChatMessages(
                    bearer.value, chatId.value, latestMessageId.value, 20
                )
            }, token)
        }
        // The Failure branch is returned with its type unchanged, and only success data is
        // converted with toChatMessagesPage, which also takes userId.
        return when (response) {
            is Result2.Failure -> response
            is Result2.Success -> Result2.Success(response.data.toChatMessagesPage(userId))
        }
    }

    override suspend fun sendMessage(
        token: Token,
        userId: UserId,
        chatId: ChatId,
        chatMessage: ChatMessage
    ): Result2<IFailure, ChatMessage> {
        // A message with null data is sent as an empty string instead of failing.
        val body = TextMessageDto(chatMessage.data ?: "")
        // The outgoing message's tempId is passed to toChatMessage together with userId when
        // mapping the server's reply.
        return when (val response = ApiCaller.apiCall({ bearer ->
            chatsApi.sendTextMessage(bearer.value, chatId.value, body)
        }, token)) {
            is Result2.Failure -> response
            is Result2.Success -> Result2.Success(response.data.toChatMessage(userId, chatMessage.tempId))
        }
    }

    companion object
}
