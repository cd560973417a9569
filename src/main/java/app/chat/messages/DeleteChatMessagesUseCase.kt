/*
 * Deletes chosen messages in one chat. It first asks getTokenUseCase for an auth token. On success
 * it passes the token, chat id and message ids to the message source and returns that source's
 * result as is.
 */
package app.chat.messages

import app.chat.api.ChatMessageSource
import app.core.result.Result2
import app.core.usecase.UseCase
import app.auth.GetTokenUseCase
import com.quadevik.domain.error.IFailure
import kotlin.Unit

class DeleteChatMessagesUseCase(private val chatMessagesRepository: ChatMessageSource,
                                private val getTokenUseCase: GetTokenUseCase) :
    UseCase<DeleteChatMessagesParams, Unit>() {

    /**
     * A token failure is returned unchanged, so deleteMessages runs only when a token was
     * obtained.
     */
    override suspend fun execute(params: DeleteChatMessagesParams): Result2<IFailure, Unit> =
        when (val authTokenResult = getTokenUseCase.execute(Unit)) {
            is Result2.Success -> {
                chatMessagesRepository.deleteMessages(authTokenResult.value,
                    params.chatID,
                    params.chatMessagesId)
            }
            is Result2.Failure -> authTokenResult
        }
}
