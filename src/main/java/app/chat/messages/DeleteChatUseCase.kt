/*
 * Deletes a whole chat. It first fetches an auth token and, on success, hands that token to the
 * chat event source's deleteChat.
 */
package app.chat.messages

import app.chat.api.ChatEventSource
import app.core.result.Result2
import app.core.usecase.UseCase
import app.auth.GetTokenUseCase
import com.quadevik.domain.error.IFailure
import conversations.ChatDeleteParams
import kotlin.Unit

/**
 * Holds no state of its own beyond the two injected dependencies, so each execute call asks
 * getTokenUseCase for a token anew.
 */
class DeleteChatUseCase(private val chatRepository: ChatEventSource,
                        private val getTokenUseCase: GetTokenUseCase) :
    UseCase<ChatDeleteParams, Unit>() {

    /**
     * A token failure is returned unchanged. Only the chat's id reaches deleteChat.
     */
    override suspend fun execute(params: ChatDeleteParams): Result2<IFailure, Unit> =
        when (val authTokenResult = getTokenUseCase.execute(Unit)) {
            is Result2.Success -> chatRepository.deleteChat(authTokenResult.value, params.chat.id)
            is Result2.Failure -> authTokenResult
        }
}
