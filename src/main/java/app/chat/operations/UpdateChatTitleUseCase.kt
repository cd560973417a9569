/*
 * Renames a chat in four steps: validate the title, fetch a token, call the remote rename, then
 * write the new title into the local event source. Each step runs only if the one before it
 * succeeded. The first failure is passed unchanged to the caller.
 */
package app.chat.operations

import app.auth.GetTokenUseCase
import app.chat.api.ChatEventSource
import app.chat.api.ChatRepository
import app.core.result.Result2
import app.core.usecase.UseCase
import app.validation.ValidateChatTitle
import com.quadevik.domain.entities.Token
import com.quadevik.domain.entities.chats.Chat
import com.quadevik.domain.error.IFailure

class UpdateChatTitleUseCase(
    private val chatRepository: ChatRepository,
    private val chatsRepository: ChatEventSource,
    private val validateChatTitleUseCase: ValidateChatTitle,
    private val getTokenUseCase: GetTokenUseCase
) : UseCase<UpdateChatTitleParams, Chat>() {
    override suspend fun execute(params: UpdateChatTitleParams): Result2<IFailure, Chat> {
        val validationResult = validateChatTitleUseCase.execute(params.title)
        val tokenResult: Result2<IFailure, Token> = when (validationResult) {
            is Result2.Failure -> validationResult
            is Result2.Success -> getTokenUseCase.execute(Unit)
        }
        val renameResult: Result2<IFailure, Unit> = when (tokenResult) {
            is Result2.Failure -> tokenResult
            is Result2.Success -> chatRepository.renameChat(
                token = tokenResult.value,
                chatId = params.chat.id,
                title = params.title
            )
        }
        val storedResult: Result2<IFailure, Unit> = when (renameResult) {
            is Result2.Failure -> renameResult
            is Result2.Success -> chatsRepository.updateChatInfo(params.chat.id, params.title, params.chat.assetUrl)
        }
        return when (storedResult) {
            is Result2.Failure -> storedResult
            is Result2.Success -> Result2.Success(params.chat.copy(title = params.title))
        }
    }
}
