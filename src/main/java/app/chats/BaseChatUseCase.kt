/*
 * Connects the generic cached repository of Chat values to the chat-list fetcher interface. Each
 * fetcher call goes to one of the repository's update paths, with the session and params passed
 * through unchanged.
 */
package app.chats

import app.chat.api.ChatListFetcher
import com.quadevik.domain.entities.AuthSession
import com.quadevik.domain.entities.chats.Chat
import com.quadevik.domain.error.IFailure
import app.log.Logger
import app.repository.CachedRepository
import app.core.result.Result2

abstract class BaseChatUseCase<Params : Any, DTO : Any> constructor(
    logger: Logger,
) : CachedRepository<Params, DTO, Chat>(logger), ChatListFetcher<Params> {
    override suspend fun loadChats(authSession: AuthSession, params: Params): Result2<IFailure, List<Chat>> {
        return softUpdate(authSession, params)
    }

    /**
     * Refresh differs from load only in calling forceUpdate instead of softUpdate.
     */
    override suspend fun refreshChats(authSession: AuthSession, params: Params): Result2<IFailure, List<Chat>> {
        return forceUpdate(authSession, params)
    }
}
