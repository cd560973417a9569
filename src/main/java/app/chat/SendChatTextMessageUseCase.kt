/*
 * Sends a chat message for the signed-in user. run gets the token and the user, then hands the
 * token, user id, chat id and message to the message source, and the ChatMessage it returns
 * becomes the result.
 */
package app.chat

import app.auth.GetTokenUseCase
import app.chat.api.ChatMessageSource
import app.core.result.Result2
import app.core.usecase.UseCase
import app.password.GetUserByToken
import com.quadevik.domain.entities.chats.ChatMessage
import com.quadevik.domain.error.IFailure

class SendChatTextMessageUseCase(
        private val chatMessagesRepository: ChatMessageSource,
        private val getTokenUseCase: GetTokenUseCase,
        private val getUserUseCase: GetUserByToken
) : UseCase<SendChatTextMessageParams, ChatMessage>() {

    override suspend fun run(params: SendChatTextMessageParams): Result2<IFailure, ChatMessage> {
        val token = getTokenUseCase.run(Unit)
        val user = getUserUseCase.run(Unit)
        // Both lookups finish before either is checked, so a token failure is returned ahead of
        // any user failure.
        return when (token) {
            is Result2.Failure -> token
            is Result2.Success ->
                when (user) {
                    is Result2.Failure -> user
                    is Result2.Success ->
                        chatMessagesRepository.sendMessage(
                            token.value,
                            user.value.id(),
                            params.chatId,
                            params.chatMessage
                        )
                }
        }
    }
}
