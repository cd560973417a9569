package app.di2

import android.content.Context
import app.chat.messages.DeleteChatUseCase
import app.chat.usecase.GetChatsFlowUseCase
import app.chat.usecase.GetChatsUseCase
import app.chat.usecase.GetSessionChatsUseCase
import app.domain.hold.HoldChatUseCase
import app.domain.hold.HoldMatchUseCase
import app.domain.hold.HoldUserUseCase
import app.match.usecase2.DeleteMatchUseCase
import app.notifications.ClearNotificationsUseCase
import app.notifications.DeleteNotificationUseCase
import app.notifications.FetchNotificationsUseCase
import app.notifications.GetNotificationsUseCase
import app.notifications.NotificationCounterUseCase
import app.notifications.ReadNotificationUseCase
import app.notifications.TokenNotificationsUseCase
import app.notifications.UpdateNotificationsUseCase
import app.photopick.AppFailureHandler
import app.usecase.user.GetCurrentUser
import com.quadevik.presentation.feature.main.messages.MessagesViewModel
import kotlin.coroutines.CoroutineContext

/**
 * Builds MessagesViewModel from twenty-one values covering notifications, chats, matches and the
 * current user. A cast failure on any one of them stops construction.
 */
object MessagesViewModelDefinition : Function2<pc.a_2, mc.a_2, MessagesViewModel> {
    override fun invoke(p1: pc.a_2, p2: mc.a_2): MessagesViewModel {
        // Two classes share the simple name GetNotificationsUseCase: the imported one from
        // app.notifications and another from app.notifications2. The second must stay fully
        // qualified in both the KClass and the cast, or the import would bind it to the first
        // type. DeleteChatUseCase here is the app.chat.messages class, not the app.chat one that
        // ChatMessagesViewModelDefinition uses under the same parameter name.
        return MessagesViewModel(
            appContext = p1.i(Context::class, null, null) as Context,
            coroutineContext = p1.i(CoroutineContext::class, null, null) as CoroutineContext,
            appFailureHandler = p1.i(AppFailureHandler::class, null, null) as AppFailureHandler,
            tokenNotificationsUseCase = p1.i(TokenNotificationsUseCase::class, null, null) as TokenNotificationsUseCase,
            fetchNotificationsUseCase = p1.i(FetchNotificationsUseCase::class, null, null) as FetchNotificationsUseCase,
            getNotificationsUseCase = p1.i(GetNotificationsUseCase::class, null, null) as GetNotificationsUseCase,
            getNotificationsUseCase2 = p1.i(app.notifications2.GetNotificationsUseCase::class, null, null) as app.notifications2.GetNotificationsUseCase,
            readNotificationUseCase = p1.i(ReadNotificationUseCase::class, null, null) as ReadNotificationUseCase,
            clearNotificationsUseCase = p1.i(ClearNotificationsUseCase::class, null, null) as ClearNotificationsUseCase,
            getChatsFlowUseCase = p1.i(GetChatsFlowUseCase::class, null, null) as GetChatsFlowUseCase,
            getChatsUseCase = p1.i(GetChatsUseCase::class, null, null) as GetChatsUseCase,
            getSessionChatsUseCase = p1.i(GetSessionChatsUseCase::class, null, null) as GetSessionChatsUseCase,
            getCurrentUser = p1.i(GetCurrentUser::class, null, null) as GetCurrentUser,
            deleteMatchUseCase = p1.i(DeleteMatchUseCase::class, null, null) as DeleteMatchUseCase,
            holdUserUseCase = p1.i(HoldUserUseCase::class, null, null) as HoldUserUseCase,
            holdMatchUseCase = p1.i(HoldMatchUseCase::class, null, null) as HoldMatchUseCase,
            holdChatUseCase = p1.i(HoldChatUseCase::class, null, null) as HoldChatUseCase,
            deleteChatUseCase = p1.i(DeleteChatUseCase::class, null, null) as DeleteChatUseCase,
            updateNotificationsUseCase = p1.i(UpdateNotificationsUseCase::class, null, null) as UpdateNotificationsUseCase,
            deleteNotificationUseCase = p1.i(DeleteNotificationUseCase::class, null, null) as DeleteNotificationUseCase,
            notificationCounterUseCase = p1.i(NotificationCounterUseCase::class, null, null) as NotificationCounterUseCase
        )
    }
}
