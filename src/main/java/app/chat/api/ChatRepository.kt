/*
 * Declares chat-level operations for a signed-in user, from creating and reading chats to changing
 * their settings, image and membership. Each call is a suspend function returning Result2 with an
 * IFailure on error. Every call except parseChatMessage takes a Token.
 */
package app.chat.api

import com.quadevik.domain.entities.ChatMembersInfo.ChatMembersInfo
import com.quadevik.domain.entities.Token
import com.quadevik.domain.entities.chats.Chat
import com.quadevik.domain.entities.chats.ChatId
import com.quadevik.domain.entities.chats.ChatMessage
import com.quadevik.domain.entities.user.UserId
import com.quadevik.domain.error.IFailure
import app.core.result.Result2

interface ChatRepository {
    suspend fun getChat(
        token: Token, userId: UserId, chatId: ChatId
    ): Result2<IFailure, Chat>

    suspend fun renameChat(token: Token, chatId: ChatId, title: String): Result2<IFailure, Unit>

    /**
     * Returns the updated Chat, while renameChat returns only Unit.
     */
    suspend fun uploadChatImage(
        token: Token, userId: UserId, chatId: ChatId, imagePath: String
    ): Result2<IFailure, Chat>

    suspend fun createPeerChat(
        token: Token, userId: UserId, chatMemberId: UserId
    ): Result2<IFailure, Chat>

    /**
     * Takes a list of member ids, whereas createPeerChat takes exactly one chatMemberId.
     */
    suspend fun createGroupChat(
        token: Token, userId: UserId, chatMemberIds: List<UserId>
    ): Result2<IFailure, Chat>

    suspend fun pinChat(
        token: Token, chatId: ChatId, pin: Boolean
    ): Result2<IFailure, Unit>

    /**
     * userId is a raw Int here, while the other calls that take a user take a UserId.
     */
    suspend fun leaveChat(
        token: Token, chatId: ChatId, userId: Int
    ): Result2<IFailure, Unit>

    suspend fun parseChatMessage(
        userId: UserId,
        serializedChatMessage: String
    ): Result2<IFailure, ChatMessage>

    /**
     * chatId and page are Strings here, unlike the ChatId used by other calls.
     */
    suspend fun getChatMembers(token: Token, chatId: String, userId: UserId, page: String):
            Result2<IFailure, ChatMembersInfo>

    suspend fun setMuted(token: Token, chatId: ChatId, mute: Boolean): Result2<IFailure, Unit>
}
