package app.di2

import android.content.Context
import app.chat.GetChatMessagesUseCase
import app.chat.DeleteChatUseCase
import app.chat.RenewChatLastReadMessageUseCase
import app.chat.SendChatMessageUseCase
import app.chat.SendChatTextMessageUseCase
import app.chat.messages.DeleteChatMessagesUseCase
import app.chat.usecase.GetChatMessageForUserUseCase
import app.chats2.GetMatchChatUseCase
import app.chats2.GetOrCreateChatUseCase
import app.chats2.GetOrCreatePeerChat
import app.domain.hold.HoldChatUseCase
import app.domain.hold.HoldMatchUseCase
import app.domain.hold.HoldNewChatUseCase
import app.domain.hold.HoldUserUseCase
import app.match.usecase2.DeleteMatchUseCase
import app.photopick.AppFailureHandler
import com.quadevik.presentation.feature.chat.ChatMessagesViewModel
import kotlin.coroutines.CoroutineContext

/**
 * Factory for ChatMessagesViewModel. Its DeleteChatUseCase is imported from app.chat, a different
 * class from the app.chat.messages one that MessagesViewModelDefinition passes.
 */
object ChatMessagesViewModelDefinition : Function2<pc.a_2, mc.a_2, ChatMessagesViewModel> {
    override fun invoke(p1: pc.a_2, p2: mc.a_2): ChatMessagesViewModel {
        // Parameter names do not always match their types: getChatUseCase receives
        // GetOrCreateChatUseCase, and chatMessagesUseCase receives GetChatMessagesUseCase. When
        // changing these, match by type rather than by name. DeleteChatMessagesUseCase comes from
        // app.chat.messages.
        return ChatMessagesViewModel(
            appContext = p1.i(Context::class, null, null) as Context,
            coroutineContext = p1.i(CoroutineContext::class, null, null) as CoroutineContext,
            appFailureHandler = p1.i(AppFailureHandler::class, null, null) as AppFailureHandler,
            holdUserUseCase = p1.i(HoldUserUseCase::class, null, null) as HoldUserUseCase,
            holdChatUseCase = p1.i(HoldChatUseCase::class, null, null) as HoldChatUseCase,
            holdNewChatUseCase = p1.i(HoldNewChatUseCase::class, null, null) as HoldNewChatUseCase,
            getChatUseCase = p1.i(GetOrCreateChatUseCase::class, null, null) as GetOrCreateChatUseCase,
            getMatchChatUseCase = p1.i(GetMatchChatUseCase::class, null, null) as GetMatchChatUseCase,
            getOrCreatePeerChat = p1.i(GetOrCreatePeerChat::class, null, null) as GetOrCreatePeerChat,
            chatMessagesUseCase = p1.i(GetChatMessagesUseCase::class, null, null) as GetChatMessagesUseCase,
            deleteChatUseCase = p1.i(DeleteChatUseCase::class, null, null) as DeleteChatUseCase,
            getChatMessageForUserUseCase = p1.i(GetChatMessageForUserUseCase::class, null, null) as GetChatMessageForUserUseCase,
            renewChatLastReadMessageUseCase = p1.i(RenewChatLastReadMessageUseCase::class, null, null) as RenewChatLastReadMessageUseCase,
            sendChatMessageUseCase = p1.i(SendChatMessageUseCase::class, null, null) as SendChatMessageUseCase,
            sendChatTextMessageUseCase = p1.i(SendChatTextMessageUseCase::class, null, null) as SendChatTextMessageUseCase,
            deleteMatchUseCase = p1.i(DeleteMatchUseCase::class, null, null) as DeleteMatchUseCase,
            holdMatchUseCase = p1.i(HoldMatchUseCase::class, null, null) as HoldMatchUseCase,
            deleteChatMessagesUseCase = p1.i(DeleteChatMessagesUseCase::class, null, null) as DeleteChatMessagesUseCase
        )
    }
}
