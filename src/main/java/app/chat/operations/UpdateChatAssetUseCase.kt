/*
 * Uploads a new chat image for the current user and copies the resulting asset URL into the local
 * chat event source. The token and user results feed nested when blocks, and any failure passes
 * straight through as the result. A successful upload is then stored locally and finally merged
 * into the caller's chat.
 */
package app.chat.operations

import app.auth.GetTokenUseCase
import app.chat.api.ChatEventSource
import app.chat.api.ChatRepository
import app.core.result.Result2
import app.core.usecase.UseCase
import app.password.GetUserByToken
import com.quadevik.domain.entities.chats.Chat
import com.quadevik.domain.error.IFailure

class UpdateChatAssetUseCase(
    private val chatRepository: ChatRepository,
    private val chatsRepository: ChatEventSource,
    private val getTokenUseCase: GetTokenUseCase,
    private val getUserUseCase: GetUserByToken
) : UseCase<UpdateChatAvatarParams, Chat>() {
    override suspend fun execute(params: UpdateChatAvatarParams): Result2<IFailure, Chat> {
        // The user is fetched even when the token lookup has already failed.
        val tokenResult = getTokenUseCase.execute(Unit)
        val userResult = getUserUseCase.execute(Unit)
        // A token failure wins over a user failure; only when both succeed does the upload run.
        val updateResult: Result2<IFailure, Chat> = when (tokenResult) {
            is Result2.Failure -> tokenResult
            is Result2.Success -> when (userResult) {
                is Result2.Failure -> userResult
                is Result2.Success -> chatRepository.uploadChatImage(
                    token = tokenResult.value,
                    userId = userResult.value.id(),
                    chatId = params.chat.id,
                    imagePath = params.imagePath
                )
            }
        }
        val storedResult: Result2<IFailure, Chat> = when (updateResult) {
            is Result2.Failure -> updateResult
            is Result2.Success -> {
                // Local storage gets the uploaded chat's id and asset URL, but the title from
                // params.
                val updatedChat = updateResult.value
                // The local update's outcome is not checked.
                chatsRepository.updateChatInfo(updatedChat.id, params.chat.title, updatedChat.assetUrl)
                Result2.Success(updatedChat)
            }
        }
        return when (storedResult) {
            is Result2.Failure -> storedResult
            is Result2.Success -> Result2.Success(params.chat.copy(assetUrl = storedResult.value.assetUrl))
        }
    }
}
