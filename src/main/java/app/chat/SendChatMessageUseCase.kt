package app.chat

import app.auth.GetTokenUseCase
import app.chat.api.ChatEventSource
import app.chat.api.ChatMessageSource
import app.core.result.Result2
import app.core.usecase.UseCase
import app.password.GetUserByToken
import com.quadevik.domain.error.IFailure

/**
 * Obtiene el token y el usuario. Si ambos son válidos, llama a deleteMessage en el
 * repositorio de mensajes y, si tiene éxito, a updateLastMessage en el repositorio de chats.
 * Devuelve el primer error encontrado.
 */
class SendChatMessageUseCase(
    private val chatMessagesRepository: ChatMessageSource,
    private val chatsRepository: ChatEventSource,
    private val getTokenUseCase: GetTokenUseCase,
    private val getUserUseCase: GetUserByToken,
) : UseCase<UpdateLastReadMessageParams, Unit>() {

    override suspend fun run(params: UpdateLastReadMessageParams): Result2<IFailure, Unit> {
        val tokenResult = getTokenUseCase.execute(Unit)
        val userResult = getUserUseCase.run(Unit)

        // Both lookups run before either is checked. When both fail, the token failure is returned
        // ahead of the user failure.
        if (tokenResult is Result2.Failure) return tokenResult
        if (userResult is Result2.Failure) return userResult

        val token = (tokenResult as Result2.Success).value
        val user = (userResult as Result2.Success).value

        // updateLastMessage runs only after deleteMessage succeeds. A failed delete returns its error,
        // and nothing is sent.
        val deleteResult = chatMessagesRepository.deleteMessage(token, params.chatId, params.chatMessage.id)
        if (deleteResult is Result2.Failure) return deleteResult

        return chatsRepository.updateLastMessage(params.chatId, params.chatMessage)
    }
}
