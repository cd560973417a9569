/*
 * Adapts a remote chat API to the ChatRepository interface. Most methods build a request DTO or
 * multipart part, pass a lambda to ApiCaller.apiCall together with the token, and return the
 * result; the lambda receives the value apiCall supplies and uses its value as the first API
 * argument. Results that carry a chat or member DTO are mapped to domain entities with the
 * caller's userId, while failures are returned unchanged. The class keeps no mutable state, and
 * parseChatMessage works locally with Gson instead of calling the API.
 */
package app.chats

import app.core.result.Result2
import app.chat.api.ChatRepository
import app.log.Logger
import app.mapping.toChat
import app.mapping.toChatMembersInfo
import app.mapping.toChatMessage
import api.call.ApiCaller
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import com.google.gson.Gson
import com.quadevik.data.api.ChatsApi
import com.quadevik.data.dto.chats.ChatCreateDto
import com.quadevik.data.dto.chats.ChatMessageDto
import com.quadevik.data.dto.chats.ChatSettingsDto
import com.quadevik.domain.entities.ChatMembersInfo.ChatMembersInfo
import com.quadevik.domain.entities.Token
import com.quadevik.domain.entities.chats.Chat
import com.quadevik.domain.entities.chats.ChatId
import com.quadevik.domain.entities.chats.ChatMessage
import com.quadevik.domain.entities.chats.ChatType
import com.quadevik.domain.entities.user.UserId
import com.quadevik.domain.error.IFailure
import java.io.File

class ChatRepositoryImpl(
        private val api: ChatsApi,
        private val gson: Gson,
        logger: Logger
) : ChatRepository {
    /**
     * The with block scopes the apiCall result as this, so the when can return a Failure as is or
     * wrap the converted DTO in a new Success.
     */
    override suspend fun getChat(token: Token, userId: UserId, chatId: ChatId): Result2<IFailure, Chat> {
        with(ApiCaller.apiCall({ api.getChatById(it.value, chatId.value) }, token)) {
            return when (this) {
                is Result2.Failure -> this
                is Result2.Success -> Result2.Success(this.value.toChat(userId))
            }
        }
    }

    override suspend fun renameChat(token: Token, chatId: ChatId, title: String): Result2<IFailure, Unit> {
        // ChatSettingsDto is shared with setMuted, pinChat and leaveChat; each method sets a
        // single field, here title positionally and the others by name.
        val body = ChatSettingsDto(title)
        return ApiCaller.apiCall({ api.updateChatTitle(it.value, chatId.value, body) }, token)
    }

    override suspend fun getChatMembers(token: Token, chatId: String, userId: UserId, page: String): Result2<IFailure, ChatMembersInfo> {
        // chatId and page arrive as strings and are parsed with toInt inside the lambda, so "2"
        // becomes 2 while a non-numeric value such as "abc" throws NumberFormatException when
        // apiCall runs the lambda.
        with(ApiCaller.apiCall({ api.getChatParticipents(it.value,chatId.toInt(),page.toInt()) }, token)) {
            return when (this) {
                is Result2.Failure -> this
                is Result2.Success -> Result2.Success(this.value.toChatMembersInfo(userId))
            }
        }
    }

    override suspend fun setMuted(token: Token, chatId: ChatId, mute: Boolean): Result2<IFailure, Unit> {
        val body = ChatSettingsDto(mute = mute)
        return ApiCaller.apiCall({ api.muteChat(it.value, chatId.value, body) }, token)
    }

    override suspend fun uploadChatImage(token: Token, userId: UserId, chatId: ChatId, imagePath: String): Result2<IFailure, Chat> {
        val file = File(imagePath)
        val requestFile = file.asRequestBody("image/*".toMediaTypeOrNull())
        val body = MultipartBody.Part.createFormData("asset", file.name, requestFile )
        with(ApiCaller.apiCall({ api.uploadAsset(it.value, chatId.value, body) }, token)) {
            return when (this) {
                is Result2.Failure -> this
                is Result2.Success -> Result2.Success(this.value.toChat(userId))
            }
        }
    }

    override suspend fun pinChat(token: Token, chatId: ChatId, pin: Boolean): Result2<IFailure, Unit> {
        val body = ChatSettingsDto(pin = pin)
        return ApiCaller.apiCall({ api.pinChat(it.value, chatId.value, body) }, token)
    }


    override suspend fun createPeerChat(token: Token, userId: UserId, chatMemberId: UserId): Result2<IFailure, Chat> {
        // A peer-to-peer chat lists only the other member's id as participant; the caller's userId
        // is used only to map the returned chat.
        val body = ChatCreateDto(
                participents = listOf(chatMemberId.value),
                chatType = ChatType.PEER_TO_PEER.value
        )
        with(ApiCaller.apiCall({ api.createChat(it.value, body) }, token)) {
            return when (this) {
                is Result2.Failure -> this
                is Result2.Success -> Result2.Success(this.value.toChat(userId))
            }
        }
    }

    override suspend fun createGroupChat(token: Token, userId: UserId, chatMemberIds: List<UserId>): Result2<IFailure, Chat> {
        // Every given member id is unwrapped to its raw value, in the same order as the input
        // list.
        val body = ChatCreateDto(
                participents = chatMemberIds.map { it.value },
                chatType = ChatType.GROUP.value
        )
        with(ApiCaller.apiCall({ api.createChat(it.value, body) }, token)) {
            return when (this) {
                is Result2.Failure -> this
                is Result2.Success -> Result2.Success(this.value.toChat(userId))
            }

        }
    }

    override suspend fun parseChatMessage(userId: UserId, serializedChatMessage: String): Result2<IFailure, ChatMessage> {
        // Malformed JSON makes fromJson throw and the exception propagates, so this method has no
        // Failure path of its own.
        val value = gson.fromJson(serializedChatMessage, ChatMessageDto::class.java)
        val chatMessage = value.toChatMessage(userId)
        return Result2.Success(chatMessage)
    }

    override suspend fun leaveChat(token: Token, chatId: ChatId, userId: Int): Result2<IFailure, Unit> {

        // Unlike the other methods, the leaving user is a plain Int and travels in the settings
        // body rather than as a UserId.
        val body = ChatSettingsDto(
                userId = userId
        )

        return ApiCaller.apiCall({ api.leaveChat(it.value, chatId.value, body) }, token)

    }

}
