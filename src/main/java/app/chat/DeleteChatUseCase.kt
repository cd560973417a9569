package app.chat

import app.chat.api.ChatEventSource
import app.core.result.Result2
import app.core.usecase.UseCase
import com.quadevik.domain.error.IFailure

class DeleteChatUseCase(private val chatsRepository: ChatEventSource) :
        UseCase<ScheduleMatchParams, Unit>() {

    /**
     * Only chatId is read from the params; no other field affects the deletion.
     */
    override suspend fun run(params: ScheduleMatchParams): Result2<IFailure, Unit> =
            chatsRepository.deleteChat(params.chatId)
}
