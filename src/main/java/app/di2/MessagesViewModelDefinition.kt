/*
 * Builds MessagesViewModel from twenty-one scope lookups alongside the shared Context,
 * AppFailureHandler and CoroutineContext. The lookups cover notifications, chat lists, the current
 * user, matches and the hold use cases. Each lookup passes a KClass with no qualifier or
 * parameters and casts the result to that class.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import android.content.Context
import app.chat.messages.DeleteChatUseCase
import app.chat.usecase.GetChatsFlowUseCase
import app.chat.usecase.GetChatsUseCase
import app.chat.usecase.GetSessionChatsUseCase
import app.domain.hold.HoldChatUseCase
import app.domain.hold.HoldMatchUseCase
import app.domain.hold.HoldUserUseCase
import app.match.usecase2.GetMatchByIdUseCase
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
 * Koin keys these lookups by class, so the GetNotificationsUseCase from app.notifications and the
 * one from app.notifications2 are separate definitions. The second is written fully qualified
 * because the import already binds the short name.
 */
object MessagesViewModelDefinition : Function2<Scope, ParametersHolder, MessagesViewModel> {
    /**
     * DeleteChatUseCase here is imported from app.chat.messages. It is a different class from the
     * app.chat DeleteChatUseCase that ChatMessagesViewModelDefinition resolves, so check the
     * import before reusing either.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): MessagesViewModel {
        // failureHandler is looked up before baseContext, unlike in the sibling factories. Named
        // arguments keep the mapping, so only the lookup order differs. Several names differ from
        // their types: notificationsListenerUseCase takes TokenNotificationsUseCase, and
        // getUserByIdUseCase takes GetCurrentUser.
        return MessagesViewModel(
            appContext = p1.get(Context::class, null, null) as Context,
            failureHandler = p1.get(AppFailureHandler::class, null, null) as AppFailureHandler,
            baseContext = p1.get(CoroutineContext::class, null, null) as CoroutineContext,
            notificationsListenerUseCase = p1.get(TokenNotificationsUseCase::class, null, null) as TokenNotificationsUseCase,
            fetchNotificationsUseCase = p1.get(FetchNotificationsUseCase::class, null, null) as FetchNotificationsUseCase,
            notificationUseCase = p1.get(GetNotificationsUseCase::class, null, null) as GetNotificationsUseCase,
            notificationas = p1.get(app.notifications2.GetNotificationsUseCase::class, null, null) as app.notifications2.GetNotificationsUseCase,
            removeNotificationUseCase = p1.get(DeleteNotificationUseCase::class, null, null) as DeleteNotificationUseCase,
            removeAllNotificationsUseCase = p1.get(ClearNotificationsUseCase::class, null, null) as ClearNotificationsUseCase,
            chatsObserverUseCase = p1.get(GetChatsFlowUseCase::class, null, null) as GetChatsFlowUseCase,
            chatsSoftUpdateUseCase = p1.get(GetSessionChatsUseCase::class, null, null) as GetSessionChatsUseCase,
            chatsForceUpdateUseCase = p1.get(GetChatsUseCase::class, null, null) as GetChatsUseCase,
            getUserByIdUseCase = p1.get(GetCurrentUser::class, null, null) as GetCurrentUser,
            getMatchByIdUseCase = p1.get(GetMatchByIdUseCase::class, null, null) as GetMatchByIdUseCase,
            userHoldUseCase = p1.get(HoldUserUseCase::class, null, null) as HoldUserUseCase,
            matchHoldUseCase = p1.get(HoldMatchUseCase::class, null, null) as HoldMatchUseCase,
            chatHoldUseCase = p1.get(HoldChatUseCase::class, null, null) as HoldChatUseCase,
            chatDeleteUseCase = p1.get(DeleteChatUseCase::class, null, null) as DeleteChatUseCase,
            updateNotificationUseCase = p1.get(UpdateNotificationsUseCase::class, null, null) as UpdateNotificationsUseCase,
            readNotificationUseCase = p1.get(ReadNotificationUseCase::class, null, null) as ReadNotificationUseCase,
            notificationsCounterUseCase = p1.get(NotificationCounterUseCase::class, null, null) as NotificationCounterUseCase
        )
    }
}
