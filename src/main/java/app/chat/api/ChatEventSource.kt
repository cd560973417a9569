package app.chat.api

import com.quadevik.domain.entities.AuthSession
import com.quadevik.domain.entities.Token
import com.quadevik.domain.entities.chats.Chat
import com.quadevik.domain.entities.chats.ChatId
import com.quadevik.domain.entities.chats.ChatMessage
import com.quadevik.domain.error.IFailure
import app.core.result.Result
import va.f_2

/**
 * Fixes ChatListFetcher's Params to Unit, so list loads need only the AuthSession.
 */
interface ChatEventSource :
    ChatListFetcher<Unit> {
    suspend fun removeChat(chatId: ChatId): Result<IFailure, Unit>

    suspend fun updateChatInfo(
        chatId: ChatId, title: String, assetUrl: String
    ): Result<IFailure, Unit>

    suspend fun addMessage(chatId: ChatId, chatMessage: ChatMessage): Result<IFailure, Unit>

    suspend fun setPinned(chatId: ChatId, isPinned: Boolean): Result<IFailure, Unit>
    suspend fun setMuted(chatId: ChatId, isMuted: Boolean): Result<IFailure, Unit>

    /**
     * Only leaveChat takes a Token; the other edits are keyed by ChatId alone.
     */
    suspend fun leaveChat(token: Token, chatId: ChatId): Result<IFailure, Unit>
    /**
     * Returns its list Result wrapped in f_2 rather than directly.
     */
    suspend fun observeChats(authSession: AuthSession): f_2<Result<IFailure, List<Chat>>>
    suspend fun updateMessage(chatId: ChatId, chatMessage: ChatMessage): Result<IFailure, Unit>
}
