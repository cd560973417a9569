/*
 * Marks a chat read: run passes the chat id from its params to the event source's markRead and
 * returns that result unchanged.
 */
package app.chat

import app.chat.api.ChatEventSource
import app.core.result.Result2
import app.core.usecase.UseCase
import chat.ResetChatUnreadMessagesParams
import com.quadevik.domain.error.IFailure

class DeleteChatUseCase(private val chatsRepository: ChatEventSource) :
        UseCase<ResetChatUnreadMessagesParams, Unit>() {

    override suspend fun run(params: ResetChatUnreadMessagesParams): Result2<IFailure, Unit> =
            chatsRepository.markRead(params.chatId)
}
