/*
 * Uses the same session check as GetChatsUseCase, but on success returns loadChats for the session
 * instead of refreshChats; a failed session lookup is returned as the result, and loadChats is not
 * called.
 */
package app.chat.usecase

import app.auth.GetSessionUseCase
import app.chat.api.ChatEventSource
import app.core.result.Result2
import app.core.usecase.UseCase
import com.quadevik.domain.entities.chats.Chat
import com.quadevik.domain.error.IFailure

class GetSessionChatsUseCase(
    private val chatsRepository: ChatEventSource,
    private val getAuthSessionUseCase: GetSessionUseCase,
) : UseCase<Unit, List<Chat>>() {
    override suspend fun run(params: Unit): Result2<IFailure, List<Chat>> = when (
        val session = getAuthSessionUseCase.execute(Unit)
    ) {
        is Result2.Success -> {
            chatsRepository.loadChats(session.value, params)
        }

        is Result2.Failure -> {
            session
        }
    }
}
