package app.chat.operations

import app.auth.GetTokenUseCase
import app.chat.api.ChatEventSource
import app.chat.api.ChatRepository
import app.core.result.Result2
import app.core.usecase.UseCase
import com.quadevik.domain.error.IFailure

/**
 * Use case for muting or unmuting a chat.
 *
 * Sends the change through the chat messages repository first and, if that succeeds,
 * applies it to the chats repository as well.
 */
class MuteChatUseCase(
    private val chatMessagesRepository: ChatRepository,
    private val chatsRepository: ChatEventSource,
    private val getTokenUseCase: GetTokenUseCase,
) : UseCase<MuteChatParams, Unit>() {

    override suspend fun run(params: MuteChatParams): Result2<IFailure, Unit> {
        val token = when (val tokenResult = getTokenUseCase.execute(Unit)) {
            is Result2.Failure -> return tokenResult
            is Result2.Success -> tokenResult.value
        }

        val result = chatMessagesRepository.setMuted(
            token = token,
            chatId = params.chatId,
            mute = params.mute,
        )

        // The local state changes only after the remote change succeeds, so a failed request
        // leaves it as it was.
        if (result is Result2.Failure) return result

        val local = chatsRepository.setMuted(
            chatId = params.chatId,
            isMuted = params.mute,
        )

        // A local failure is returned even though the remote change has already taken effect.
        if (local is Result2.Failure) return local

        // At this point result is always the remote success.
        return result
    }
}
