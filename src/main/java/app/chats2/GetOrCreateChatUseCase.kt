/*
 * Loads a chat by id for the signed-in user. Both the token and the current user are requested
 * before either result is checked. A token failure is returned ahead of a user failure, and only
 * when both succeed is the repository asked for the chat.
 */
package app.chats2

import com.quadevik.domain.entities.chats.Chat
import com.quadevik.domain.error.IFailure

import app.auth.GetTokenUseCase
import app.chat.api.ChatRepository
import app.core.usecase.UseCase
import app.password.GetUserByToken
import app.core.result.Result2

class GetOrCreateChatUseCase(
    private val chatRepository: ChatRepository,
    private val getTokenUseCase: GetTokenUseCase,
    private val getUserUseCase: GetUserByToken
) : UseCase<GetChatByIdParams, Chat>() {

    override suspend fun execute(params: GetChatByIdParams): Result2<IFailure, Chat> {
        val tokenResult = getTokenUseCase.execute(Unit)
        val userResult = getUserUseCase.execute(Unit)
        val token = when (tokenResult) {
            is Result2.Failure -> return Result2.Failure(tokenResult.error)
            is Result2.Success -> {
                tokenResult.data
            }
        }
        val myUserId = when (userResult) {
            is Result2.Failure -> return Result2.Failure(userResult.error)
            is Result2.Success -> userResult.data.id()
        }
        // The chat is keyed by the current user's id and params.chatId.
        return chatRepository.getChat(token, myUserId, params.chatId)

    }


}
