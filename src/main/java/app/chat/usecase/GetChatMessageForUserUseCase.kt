package app.chat.usecase

import app.chat.api.ChatRepository
import app.core.result.Result2
import app.core.usecase.UseCase
import app.password.GetUserByToken
import com.quadevik.domain.entities.chats.ChatMessage
import com.quadevik.domain.error.IFailure

class GetChatMessageForUserUseCase(
    private val chatRepository: ChatRepository,
    private val getUserUseCase: GetUserByToken,
) : UseCase<ChatMessageParams, ChatMessage>() {
    /**
     * A failed user lookup is returned unchanged and getChatMessage is skipped. Otherwise the
     * message is parsed for this user's id from the given body.
     */
    override suspend fun run(params: ChatMessageParams) = when (
        val user = getUserUseCase.run(Unit)
    ) {
        is Result2.Success -> {
            chatRepository.parseChatMessage(
                user.value.id(),
                params.body,
            )
        }

        is Result2.Failure -> user
    }
}
