package com.quadevik.presentation.feature.main.messages

import android.content.Context
import conversations.ChatDeleteParams
import app.chat.messages.DeleteChatUseCase
import app.chat.usecase.GetChatsFlowUseCase
import app.chat.usecase.GetChatsUseCase
import app.chat.usecase.GetSessionChatsUseCase
import app.domain.hold.HoldChatUseCase
import app.domain.hold.HoldMatchUseCase
import app.domain.hold.HoldUserUseCase
import app.extensions.isFirstAcceptedCurrentOrNone
import matches.GetMatchByIdUseCase
import app.match.usecase2.GetMatchByIdParams
import app.notifications.ClearNotificationsUseCase
import app.notifications.DeleteNotificationParams
import app.notifications.DeleteNotificationUseCase
import app.notifications.FetchNotificationsUseCase
import notifications.GetNotificationsParams
import notifications.GetNotificationsUseCase
import app.notifications.NotificationCounterUseCase
import app.notifications.ReadNotificationParams
import app.notifications.ReadNotificationUseCase
import app.notifications.TokenNotificationsUseCase
import app.notifications.UpdateNotificationParams
import app.notifications.UpdateNotificationsUseCase
import inbox.GetNotificationsUseCase2
import app.photopick.AppFailureHandler
import viewstate.MessagesState
import viewstate.MessagesViewEvent
import users.GetUserByIdUseCase
import app.usecase.user.GetUserByIdParams
import com.draranor.presentation.base.EffectViewModel
import com.quadevik.domain.entities.chats.Chat
import com.quadevik.domain.entities.chats.ChatType
import com.quadevik.domain.entities.match.MatchId
import com.quadevik.domain.entities.match.OpenMatch
import com.quadevik.domain.entities.notifications.Notification
import com.quadevik.domain.entities.user.UserId
import com.quadevik.domain.error.IFailure
import com.quadevik.presentation.feature.match.details.MatchDetailsActivityNew
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.CoroutineContext

/**
 * Screen model for chats and notifications: turns MessagesEvent into MessagesState updates and
 * one-off MessagesAction effects.
 */
class MessagesViewModel(
    appContext: Context,
    failureHandler: AppFailureHandler,
    baseContext: CoroutineContext,
    initialState: MessagesState = MessagesState(),
    notificationsListenerUseCase: TokenNotificationsUseCase,
    fetchNotificationsUseCase: FetchNotificationsUseCase,
    notificationUseCase: GetNotificationsUseCase,
    notificationas: GetNotificationsUseCase2,
    removeNotificationUseCase: DeleteNotificationUseCase,
    removeAllNotificationsUseCase: ClearNotificationsUseCase,
    // Mssages
    chatsObserverUseCase: GetChatsFlowUseCase,
    chatsSoftUpdateUseCase: GetSessionChatsUseCase,
    chatsForceUpdateUseCase: GetChatsUseCase,
    getUserByIdUseCase: GetUserByIdUseCase,
    getMatchByIdUseCase: GetMatchByIdUseCase,
    userHoldUseCase: HoldUserUseCase,
    matchHoldUseCase: HoldMatchUseCase,
    chatHoldUseCase: HoldChatUseCase,
    chatDeleteUseCase: DeleteChatUseCase,
    updateNotificationUseCase: UpdateNotificationsUseCase,
    readNotificationUseCase: ReadNotificationUseCase,
    notificationsCounterUseCase: NotificationCounterUseCase
) : EffectViewModel<MessagesViewEvent, MessagesState, MessagesEvent, MessagesAction>(
    failureHandler, baseContext, initialState
) {


    private val context: Context = appContext


    // region: EVENT HANDLER ███████████████████████████████████████████████████████████████████████

    override val actionHandler: (MessagesEvent) -> Unit = { action ->
        when (action) {
            is MessagesEvent.OnBackClick -> {
                // OBSERVING: Chats
                observe(chatsObserverUseCase, Unit) { chatsListener(it) }
                // FETCHING: Chats
                execute(chatsSoftUpdateUseCase, Unit)
            }
            is MessagesEvent.OnSearchClick -> {
                // The badge effect carries one combined count. For example, 3 unread chats and 2
                // unread notifications post 5.
                execute(notificationsCounterUseCase, Unit){
                    postEffect(MessagesAction.NotificationsCounter(
                        it.unreadChats + it.unreadNotifications))
                }
            }
            is MessagesEvent.GetNotificationsData -> {
                // Each request asks for a page of 20, selected by action.pageNo.
                execute(notificationUseCase, GetNotificationsParams(action.pageNo, 20)) { handleNotifications(it) }
            }
            is MessagesEvent.Refresh -> {
                // Loading is cleared on success below, or by handleFailure if the fetch fails.
                setState(state.copy(isLoading = true))
                execute(chatsForceUpdateUseCase, Unit) { chats ->
                    setState(state.copy(chats = chats, isLoading = false))
                    loadChats()
                }
            }
            is MessagesEvent.OnNotificationClick -> {
                logger.w(TAG, "MessagesAction.OnNotificationClick -> type ${action.notification.type}, objectId: ${action.notification.objectId}")
                logger.w(TAG, "IS_READ:> ${action.notification.isRead}")
                // This check must run before isRead is set to true below, because that assignment
                // changes this same notification object. Only notifications that were unread send
                // the read call and the NotificationRead effect.
                if(!action.notification.isRead){
                    execute(readNotificationUseCase, ReadNotificationParams(action.notification.id))
                    postEffect(MessagesAction.NotificationRead(action.notification, action.position))
                }
                // This list only ever holds the clicked notification. It is marked read in place
                // before being sent to the update.
                val notifications: MutableList<Notification> = mutableListOf<Notification>()
                notifications.add(action.notification)
                notifications.forEach { notification -> notification.isRead = true }
                execute(updateNotificationUseCase, UpdateNotificationParams(action.notification.id, notifications))
                // objectId is read as a user id for connection events and as a match id for match
                // events. Any other type gets only the read bookkeeping.
                if (action.notification.isConnectionEvent) {
                    execute(getUserByIdUseCase, GetUserByIdParams(userId = UserId(action.notification.objectId))) { user ->
                        execute(userHoldUseCase, user) { postEffect(MessagesAction.UserOpened(user)) }
                    }
                } else if (action.notification.isMatchEvent) {
                    execute(getMatchByIdUseCase, GetMatchByIdParams(matchId = MatchId(action.notification.objectId))) { match ->
                        if (match is OpenMatch && !match.isFirstAcceptedCurrentOrNone()) {
                            // This sets a static flag on the activity, and only for an OpenMatch
                            // where isFirstAcceptedCurrentOrNone() is false.
                            MatchDetailsActivityNew.setOpenedFromNotification(true)
                        }
                        // MatchOpened is posted only after the match hold succeeds. The user and
                        // chat branches follow the same pattern.
                        execute(matchHoldUseCase, match) { postEffect(MessagesAction.MatchOpened(match)) }
                    }
                }
            }
            is MessagesEvent.OnRemoveNotificationClick -> {
                // On failure, isLoading is reset by handleFailure.
                setState(state.copy(isLoading = true))
                execute(removeNotificationUseCase, DeleteNotificationParams(action.notification.id)) {
                    setState(state.copy(isLoading = false))
                    postEffect(MessagesAction.NotificationDeleted(action.notification))
                }
            }
            is MessagesEvent.OnLoadMore -> {
                execute(removeAllNotificationsUseCase, Unit)
            }
            is MessagesEvent.OnChatClick -> {
                logger.w(TAG, "MessagesAction.OnChatClick")
                execute(chatHoldUseCase, action.chat) { postEffect(MessagesAction.ChatPeerToPeer(action.chat)) }
            }
            is MessagesEvent.OnChatDeleteClick -> {
                logger.w(TAG, "MessagesAction.OnChatDeleteClick")
                // A delete failure is reported as a toast built from the failure's errorMessage.
                // Success posts the position that was passed in with the event.
                execute(
                    action = chatDeleteUseCase,
                    params = ChatDeleteParams(chat = action.chat),
                    onLoaded = { postEffect(MessagesAction.PositionSelected(position = action.position)) },
                    onFailed = { f,_ -> postEffect(MessagesAction.ShowToast(message = "${f.errorMessage}")) }
                )
            }
        }
    }

    /**
     * Every failure clears isLoading before delegating, so a spinner set by Refresh or delete
     * cannot stay on.
     */
    override fun handleFailure(failure: IFailure,retryAction: () -> Unit) {
        logger.w(TAG, "handleFailure -> failure: $failure")
        setState(state.copy(isLoading = false))
        super.handleFailure(failure,retryAction)
    }

    // endregion ███████████████████████████████████████████████████████████████████████████████████


    // region: INTERNAL HANDLERS  ██████████████████████████████████████████████████████████████████

    private fun handleNotifications(notifications: List<Notification>) {
        launch {
            // The page received replaces the stored notifications; it is not appended to them.
            setState(state.copy(notifications = notifications))
            loadNotifications()
        }
    }

    private fun chatsListener(flow: Flow<List<Chat>>) {
        logger.w(TAG, "chatsListener -> ...")
        launch {
            // Collection suspends for as long as the flow emits. Each emission replaces the chats
            // and rebuilds the items.
            flow.collect { chats -> // <--- SUSPEND
                logger.w(TAG, "chatsListener -> chats.size: ${chats.size}")
                setState(state.copy(chats = chats))
                loadChats()
            }
        }
    }

    private fun loadChats() {
        // runBlocking holds the calling thread until the new state is emitted.
        runBlocking {
            val list = ArrayList<MessageItem>()
            // Null or empty chats produce an empty list and hasItems = false.
            state.chats?.let {
                if (it.isNotEmpty()) {
                    for (chat in it) {
                        when (chat.type) {
                            // Only PEER_TO_PEER gets its own item type; every other type is shown
                            // as a group.
                            ChatType.PEER_TO_PEER -> list.add(MessageItem.ChatPeerToPeer(chat))
                            else -> list.add(MessageItem.ChatGroup(chat))
                        }
                    }
                }
            }
            // Both this and loadNotifications write hasItems, so whichever ran last decides its
            // value.
            emitState(
                state.copy(
                    items = list,
                    hasItems = list.size > 0
                )
            )
        }
    }

    private fun loadNotifications() {
        runBlocking {
            val notificationItems = mutableListOf<Notification>()
            logger.w(TAG, "NOTIFICATION_SIZE -> ${state.notifications?.size}")
            // A null notifications value produces an empty list and hasItems = false.
            state.notifications?.let { notifications ->
                if (notifications.isNotEmpty()) {
                    for (notification in notifications) {
                        notificationItems.add(notification)
                    }
                }
            }
            emitState(
                state.copy(
                    notificationItems = notificationItems,
                    hasItems = notificationItems.size > 0
                )
            )
        }
    }

    // endregion ███████████████████████████████████████████████████████████████████████████████████

}
