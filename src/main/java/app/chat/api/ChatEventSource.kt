package app.chat.api

import com.quadevik.domain.entities.AuthSession
import com.quadevik.domain.entities.Token
import com.quadevik.domain.entities.chats.Chat
import com.quadevik.domain.entities.chats.ChatId
import com.quadevik.domain.entities.chats.ChatMessage
import com.quadevik.domain.error.IFailure
import app.core.result.Result2
import va.f_2

/**
 * Fixes ChatListFetcher's Params to Unit, so list loads need only the AuthSession.
 */
interface ChatEventSource :
    ChatListFetcher<Unit> {
    suspend fun removeChat(chatId: ChatId): Result2<IFailure, Unit>

    suspend fun updateChatInfo(
        chatId: ChatId, title: String, assetUrl: String
    ): Result2<IFailure, Unit>

    suspend fun addMessage(chatId: ChatId, chatMessage: ChatMessage): Result2<IFailure, Unit>

    suspend fun setPinned(chatId: ChatId, isPinned: Boolean): Result2<IFailure, Unit>
    suspend fun setMuted(chatId: ChatId, isMuted: Boolean): Result2<IFailure, Unit>

    /**
     * Only leaveChat takes a Token; the other edits are keyed by ChatId alone.
     */
    suspend fun leaveChat(token: Token, chatId: ChatId): Result2<IFailure, Unit>
    /**
     * Returns its list Result wrapped in f_2 rather than directly.
     */
    suspend fun observeChats(authSession: AuthSession): f_2<Result2<IFailure, List<Chat>>>
    suspend fun updateMessage(chatId: ChatId, chatMessage: ChatMessage): Result2<IFailure, Unit>
}
