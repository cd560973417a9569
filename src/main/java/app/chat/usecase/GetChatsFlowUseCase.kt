/*
 * Builds a chat-list flow for the current auth session: the session is fetched once, when the flow
 * is built, and on success the event source's getChats flow for that session is returned as is.
 */
package app.chat.usecase

import app.auth.GetSessionUseCase
import app.chat.api.ChatEventSource
import app.core.result.Result2
import app.core.usecase.FlowUseCase
import com.quadevik.domain.entities.chats.Chat
import com.quadevik.domain.error.IFailure
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class GetChatsFlowUseCase(
    private val chatsRepository: ChatEventSource,
    private val getAuthSessionUseCase: GetSessionUseCase,
) : FlowUseCase<Unit, List<Chat>>() {
    override suspend fun buildFlow(params: Unit): Flow<Result2<IFailure, List<Chat>>> = when (
        val session = getAuthSessionUseCase.execute(Unit)
    ) {
        is Result2.Success -> {
            // Its emissions, failures included, pass through without mapping.
            chatsRepository.getChats(session.value)
        }

        is Result2.Failure -> {
            // Without a session, the flow emits that failure once and completes; getChats is
            // never subscribed.
            flowOf(session)
        }
    }
}
