/*
 * Fetches the current auth session and, on success, returns refreshChats for that session; a
 * failed session lookup is returned as the result instead.
 */
package app.chat.usecase

import app.auth.GetSessionUseCase
import app.chat.api.ChatEventSource
import app.core.result.Result2
import app.core.usecase.UseCase
import com.quadevik.domain.entities.chats.Chat
import com.quadevik.domain.error.IFailure

class GetChatsUseCase(
    private val chatsRepository: ChatEventSource,
    private val getAuthSessionUseCase: GetSessionUseCase,
) : UseCase<Unit, List<Chat>>() {
    override suspend fun run(params: Unit): Result2<IFailure, List<Chat>> = when (
        val session = getAuthSessionUseCase.execute(Unit)
    ) {
        is Result2.Success -> {
            // params is always Unit here and is passed straight through.
            chatsRepository.refreshChats(session.value, params)
        }

        is Result2.Failure -> {
            session
        }
    }
}
