/*
 * Hands the given Chat to SportsFacade.sendChat and returns that call's Result2 without any
 * change.
 */
package app.domain.hold

import app.core.usecase.UseCase
import app.holder.SportsFacade
import com.quadevik.domain.entities.chats.Chat
import com.quadevik.domain.error.IFailure
import app.core.result.Result2

class HoldChatUseCase(private val repository: SportsFacade) : UseCase<Chat, Unit>() {
    override suspend fun run(params: Chat): Result2<IFailure, Unit> = repository.sendChat(params)
}
