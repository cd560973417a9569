/*
 * Builds ChatMessagesViewModel by resolving eighteen dependencies from the Koin scope p1 and
 * passing them as named constructor arguments. Each value is looked up by its KClass with no
 * qualifier and no parameters, then cast to that class. Three of them, Context, CoroutineContext
 * and AppFailureHandler, are the same three that the sibling view model definitions take. The rest
 * are chat, match and hold use cases.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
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
import app.match.usecase2.GetMatchByIdUseCase
import app.photopick.AppFailureHandler
import com.quadevik.presentation.feature.chat.ChatMessagesViewModel
import kotlin.coroutines.CoroutineContext

/**
 * Koin's get throws when the scope has no definition for a class. A missing definition for any of
 * the eighteen types therefore stops construction before the view model exists.
 */
object ChatMessagesViewModelDefinition : Function2<Scope, ParametersHolder, ChatMessagesViewModel> {
    /**
     * Other parameters whose names differ from their types: chatRestoreUseCase takes
     * HoldNewChatUseCase, getChatByMemberIdUseCase takes GetOrCreatePeerChat,
     * resetChatUnreadMessagesUseCase takes DeleteChatUseCase, deserializeChatMessageUseCase takes
     * GetChatMessageForUserUseCase, and updateLastReadMessageUseCase takes SendChatMessageUseCase.
     * The DeleteChatUseCase here is the app.chat class, not the app.chat.messages class of the
     * same simple name that MessagesViewModelDefinition resolves.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): ChatMessagesViewModel {
        // Parameter names do not always match their types: getChatByIdUseCase receives
        // GetOrCreateChatUseCase, and getChatMessagesPageUseCase receives GetChatMessagesUseCase. When
        // changing these, match by type rather than by name. DeleteChatMessagesUseCase comes from
        // app.chat.messages.
        return ChatMessagesViewModel(
            appContext = p1.get(Context::class, null, null) as Context,
            baseContext = p1.get(CoroutineContext::class, null, null) as CoroutineContext,
            failureHandler = p1.get(AppFailureHandler::class, null, null) as AppFailureHandler,
            userHoldUseCase = p1.get(HoldUserUseCase::class, null, null) as HoldUserUseCase,
            chatHoldUseCase = p1.get(HoldChatUseCase::class, null, null) as HoldChatUseCase,
            chatRestoreUseCase = p1.get(HoldNewChatUseCase::class, null, null) as HoldNewChatUseCase,
            getChatByIdUseCase = p1.get(GetOrCreateChatUseCase::class, null, null) as GetOrCreateChatUseCase,
            getChatByMatchIdUseCase = p1.get(GetMatchChatUseCase::class, null, null) as GetMatchChatUseCase,
            getChatByMemberIdUseCase = p1.get(GetOrCreatePeerChat::class, null, null) as GetOrCreatePeerChat,
            getChatMessagesPageUseCase = p1.get(GetChatMessagesUseCase::class, null, null) as GetChatMessagesUseCase,
            resetChatUnreadMessagesUseCase = p1.get(DeleteChatUseCase::class, null, null) as DeleteChatUseCase,
            deserializeChatMessageUseCase = p1.get(GetChatMessageForUserUseCase::class, null, null) as GetChatMessageForUserUseCase,
            renewChatLastReadMessageUseCase = p1.get(RenewChatLastReadMessageUseCase::class, null, null) as RenewChatLastReadMessageUseCase,
            updateLastReadMessageUseCase = p1.get(SendChatMessageUseCase::class, null, null) as SendChatMessageUseCase,
            sendChatTextMessageUseCase = p1.get(SendChatTextMessageUseCase::class, null, null) as SendChatTextMessageUseCase,
            getMatchByIdUseCase = p1.get(GetMatchByIdUseCase::class, null, null) as GetMatchByIdUseCase,
            matchHoldUseCase = p1.get(HoldMatchUseCase::class, null, null) as HoldMatchUseCase,
            deleteChatMessagesUseCase = p1.get(DeleteChatMessagesUseCase::class, null, null) as DeleteChatMessagesUseCase
        )
    }
}
