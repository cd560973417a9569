/*
 * A generic contract for fetching a chat list for an AuthSession plus a caller-chosen Params
 * value, with separate load and refresh calls.
 */
package app.chat.api

import com.quadevik.domain.entities.AuthSession
import com.quadevik.domain.entities.chats.Chat
import com.quadevik.domain.error.IFailure
import app.core.result.Result2
import app.core.SessionRepository

interface ChatListFetcher<Params : Any> : SessionRepository {
    suspend fun loadChats(authSession: AuthSession, params: Params): Result2<IFailure, List<Chat>>
    suspend fun refreshChats(authSession: AuthSession, params: Params): Result2<IFailure, List<Chat>>
}
