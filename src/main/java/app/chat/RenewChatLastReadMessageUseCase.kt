/*
 * Updates a chat's last message through the event source's updateLastMessage, returning that
 * call's success or failure as is.
 */
package app.chat

import app.chat.api.ChatEventSource
import app.core.result.Result2
import app.core.usecase.UseCase
import com.quadevik.domain.error.IFailure

class RenewChatLastReadMessageUseCase(private val chatsRepository: ChatEventSource) :
        UseCase<RenewChatLastReadMessageParams, Unit>() {

    override suspend fun run(params: RenewChatLastReadMessageParams): Result2<IFailure, Unit> =
        chatsRepository.updateLastMessage(params.chatId, params.chatMessage)
}
