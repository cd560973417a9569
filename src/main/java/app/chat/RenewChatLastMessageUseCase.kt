/*
 * Records a new message for a chat by calling the event source's addMessage and returning its
 * result unchanged.
 */
package app.chat

import app.chat.api.ChatEventSource
import app.core.result.Result2
import app.core.usecase.UseCase
import com.quadevik.domain.error.IFailure

class RenewChatLastMessageUseCase(private val chatsRepository: ChatEventSource) :
        UseCase<RenewChatLastMessageParams, Unit>() {
    override suspend fun run(params: RenewChatLastMessageParams): Result2<IFailure, Unit> =
            chatsRepository.addMessage(params.chatId, params.chatMessage)
}
