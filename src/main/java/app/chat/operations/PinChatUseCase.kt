package app.chat.operations

import app.auth.GetTokenUseCase
import app.chat.api.ChatEventSource
import app.chat.api.ChatRepository
import app.core.result.Result2
import app.core.usecase.UseCase
import com.quadevik.domain.error.IFailure

/**
 * Use case for pinning or unpinning a chat.
 *
 * Sends the change through the chat messages repository first and, if that succeeds,
 * applies it to the chats repository as well.
 */
class PinChatUseCase(
    private val chatMessagesRepository: ChatRepository,
    private val chatsRepository: ChatEventSource,
    private val getTokenUseCase: GetTokenUseCase,
) : UseCase<PinChatParams, Unit>() {

    override suspend fun run(params: PinChatParams): Result2<IFailure, Unit> {
        val token = when (val tokenResult = getTokenUseCase.execute(Unit)) {
            is Result2.Failure -> return tokenResult
            is Result2.Success -> tokenResult.value
        }

        val result = chatMessagesRepository.pinChat(
            token = token,
            chatId = params.chatId,
            pin = params.pin,
        )

        // The local state changes only after the remote change succeeds, so a failed request
        // leaves it as it was.
        if (result is Result2.Failure) return result

        val local = chatsRepository.setPinned(
            chatId = params.chatId,
            isPinned = params.pin,
        )

        // A local failure is returned even though the remote change has already taken effect.
        if (local is Result2.Failure) return local

        // At this point result is always the remote success.
        return result
    }
}
