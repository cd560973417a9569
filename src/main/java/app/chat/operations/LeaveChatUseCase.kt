/*
 * Removes a user from a chat by first getting an auth token and then calling leaveChat on the chat
 * repository with that token. If getting the token fails, that failure is passed back unchanged.
 */
package app.chat.operations

import app.auth.GetTokenUseCase
import app.chat.api.ChatEventSource
import app.chat.api.ChatRepository
import app.core.result.Result2
import app.core.usecase.UseCase
import com.quadevik.domain.error.IFailure

class LeaveChatUseCase(
    private val chatMessagesRepository: ChatRepository,
    private val chatsRepository: ChatEventSource,
    private val getTokenUseCase: GetTokenUseCase,
) : UseCase<LeaveChatParams, Unit>() {

    override suspend fun run(params: LeaveChatParams): Result2<IFailure, Unit> {
        // A token failure returns at once, so leaveChat is never called without a token.
        val token = when (val tokenResult = getTokenUseCase.execute(Unit)) {
            is Result2.Failure -> return tokenResult
            is Result2.Success -> tokenResult.value
        }

        return chatMessagesRepository.leaveChat(
            token = token,
            chatId = params.chatId,
            userId = params.userId,
        )
    }
}
