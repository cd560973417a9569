/*
 * Takes no input and returns a Chat from SportsFacade.getChat, passing its Result2 through
 * unchanged.
 */
package app.domain.hold

import app.core.usecase.UseCase
import app.holder.SportsFacade
import com.quadevik.domain.entities.chats.Chat
import com.quadevik.domain.error.IFailure
import app.core.result.Result2

class HoldNewChatUseCase(private val repository: SportsFacade) : UseCase<Unit, Chat>() {
    override suspend fun run(params: Unit): Result2<IFailure, Chat> = repository.getChat()
}
