/*
 * Creates a direct chat between the signed-in user and a recipient, then forces a refresh of the
 * chat list. The token and user lookups gate the repository call, which runs only if both succeed.
 * The refresh runs only after the chat is created, and the caller gets either the new chat or the
 * first failure met.
 */
package app.chat.create

import app.auth.GetTokenUseCase
import app.chat.api.ChatRepository
import app.chat.usecase.GetChatsUseCase
import app.core.usecase.UseCase
import app.password.GetUserByToken
import com.quadevik.domain.entities.chats.Chat
import com.quadevik.domain.error.IFailure
import app.core.result.Result2

/**
 * Create a direct chat between the current user and the given opponent
 */
class CreateDirectChatUseCase(
    private val chatRepository: ChatRepository,
    private val getTokenUseCase: GetTokenUseCase,
    private val getUserUseCase: GetUserByToken,
    private val chatsForceUpdateUseCase: GetChatsUseCase
) : UseCase<CreateDirectChatParams, Chat>() {

    override suspend fun run(params: CreateDirectChatParams): Result2<IFailure, Chat> {
        // Token and user are both fetched before either result is checked
        val tokenResult = getTokenUseCase.run(Unit)
        val userResult = getUserUseCase.run(Unit)
        // When both lookups fail, the token failure is returned, because tokenResult is matched
        // before userResult.
        val chatResult: Result2<IFailure, Chat> = when (tokenResult) {
            is Result2.Failure -> tokenResult
            is Result2.Success -> when (userResult) {
                is Result2.Failure -> userResult
                is Result2.Success -> {
                    val user = userResult.value
                    val token = tokenResult.value
                    // Only recipientId comes from params; the current user's id comes from the
                    // user lookup.
                    chatRepository.createPeerChat(token, user.id(), params.recipientId)
                }
            }
        }
        return when (chatResult) {
            is Result2.Failure -> chatResult
            is Result2.Success -> {
                val chat = chatResult.value
                // The result of the chat list refresh is ignored
                chatsForceUpdateUseCase.run(Unit)
                // The chat is rewrapped in a new Success, so a failed refresh never turns creation
                // into a failure.
                Result2.Success(chat)
            }
        }
    }
}
