/*
 * Declares the suspend calls that keep a chat list in step with incoming events. Each edit targets
 * one chat by ChatId and returns a Result2 that holds either an IFailure or Unit. Loading and
 * refreshing the list come from ChatListFetcher with Unit params, so an implementer supplies those
 * two calls as well.
 */
package app.chat.api

import com.quadevik.domain.entities.AuthSession
import com.quadevik.domain.entities.Token
import com.quadevik.domain.entities.chats.Chat
import com.quadevik.domain.entities.chats.ChatId
import com.quadevik.domain.entities.chats.ChatMessage
import com.quadevik.domain.error.IFailure
import app.core.result.Result2
import kotlinx.coroutines.flow.Flow

/**
 * Binding Params to Unit means loadChats and refreshChats here need only the AuthSession.
 */
interface ChatEventSource :
    ChatListFetcher<Unit> {
    suspend fun markRead(chatId: ChatId): Result2<IFailure, Unit>

    suspend fun updateChatInfo(
        chatId: ChatId, title: String, assetUrl: String?
    ): Result2<IFailure, Unit>

    suspend fun addMessage(chatId: ChatId, chatMessage: ChatMessage): Result2<IFailure, Unit>

    suspend fun setPinned(chatId: ChatId, isPinned: Boolean): Result2<IFailure, Unit>
    suspend fun setMuted(chatId: ChatId, isMuted: Boolean): Result2<IFailure, Unit>

    /**
     * Only deleteChat takes a Token; the other edits are keyed by ChatId alone.
     */
    suspend fun deleteChat(token: Token, chatId: ChatId): Result2<IFailure, Unit>
    /**
     * Returns its list Result wrapped in a Flow rather than directly.
     */
    suspend fun getChats(authSession: AuthSession): Flow<Result2<IFailure, List<Chat>>>
    suspend fun updateLastMessage(chatId: ChatId, chatMessage: ChatMessage): Result2<IFailure, Unit>
}
