/*
 * Fetches one page of a chat's member info for the current user. It gets a token and the user,
 * returns the first failure among them, and otherwise passes the token, chat ID, user ID and page
 * to the chat repository.
 */
package app.chats2

import app.auth.GetTokenUseCase
import app.chat.api.ChatRepository
import app.core.usecase.UseCase
import app.password.GetUserByToken
import com.quadevik.domain.entities.ChatMembersInfo.ChatMembersInfo
import com.quadevik.domain.error.IFailure
import app.core.result.Result2

class GetChatMembersInfoUseCase(
    private val chatRepository: ChatRepository,
    private val getTokenUseCase: GetTokenUseCase,
    private val getUserUseCase: GetUserByToken,
) :
    UseCase<GetChatMembersByChatID, ChatMembersInfo>() {

    override suspend fun execute(params: GetChatMembersByChatID): Result2<IFailure, ChatMembersInfo> {
        // Both lookups run before either result is checked
        val tokenResult = getTokenUseCase.execute(Unit)
        val userResult = getUserUseCase.execute(Unit)
        // A token failure is returned ahead of a user failure, even when both fail.
        val token = when (tokenResult) {
            is Result2.Failure -> return tokenResult
            is Result2.Success -> tokenResult.value
        }
        val user = when (userResult) {
            is Result2.Failure -> return userResult
            is Result2.Success -> userResult.value
        }
        // The repository's result is returned unchanged.
        return chatRepository.getChatMembers(
            token = token,
            chatId = params.chatId,
            userId = user.id(),
            page = params.pageNo
        )
    }
}
