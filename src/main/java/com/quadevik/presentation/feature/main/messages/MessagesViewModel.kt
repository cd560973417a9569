/*
 * Drives the messages screen by turning each MessagesEvent into use-case calls, keeping chats and
 * notifications in MessagesState and posting MessagesAction effects for the view. Chats reach
 * state.chats in two ways: from a flow collected in chatsJob, or from a forced refresh.
 * Notifications reach state.notifications through handleNotifications. After each write, loadChats
 * or loadNotifications rebuilds the list that the view shows. Any call that sets isLoading relies
 * on either its onResult or handleFailure to clear it. Both rebuild methods write the shared
 * hasItems flag, so the one that ran last decides its value.
 */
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
import app.match.usecase2.GetMatchByIdUseCase
import app.match.usecase2.GetMatchByIdParams
import app.notifications.ClearNotificationsUseCase
import app.notifications.DeleteNotificationParams
import app.notifications.DeleteNotificationUseCase
import app.notifications.FetchNotificationsUseCase
import app.notifications.GetNotificationsParams
import app.notifications.GetNotificationsUseCase
import app.notifications.NotificationCounterUseCase
import app.notifications.ReadNotificationParams
import app.notifications.ReadNotificationUseCase
import app.notifications.TokenNotificationsUseCase
import app.notifications.UpdateNotificationParams
import app.notifications.UpdateNotificationsUseCase
import app.notifications2.GetNotificationsUseCase as GetNotificationsUseCase2
import app.photopick.AppFailureHandler
import viewstate.MessagesState
import viewstate.MessagesViewEvent
import app.usecase.user.GetCurrentUser as GetUserByIdUseCase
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
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.CoroutineContext

/**
 * Constructor parameters are not stored as properties. The actionHandler lambda captures them
 * directly.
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

    /**
     * Collector of the current chats flow. It stays null until the first flow arrives through
     * chatsListener, and it is replaced each time a new flow arrives.
     */
    private var chatsJob: Job? = null


    // region: EVENT HANDLER ███████████████████████████████████████████████████████████████████████

    override val actionHandler: (MessagesEvent) -> Unit = { action ->
        when (action) {
            is MessagesEvent.OnBackClick -> {
                // OBSERVING: Chats
                chatsObserverUseCase.executeFlow(Unit, { chatsListener(it) })
                // FETCHING: Chats
                chatsSoftUpdateUseCase.executeSingle(Unit)
            }
            is MessagesEvent.OnSearchClick -> {
                // The badge count is unread chats plus unread notifications, so 3 unread chats and
                // 2 unread notifications give 5.
                notificationsCounterUseCase.executeSingle(Unit, onResult = {
                    MessagesAction.NotificationsCounter(
                        it.unreadChats + it.unreadNotifications).dispatchEffect()
                })
            }
            is MessagesEvent.GetNotificationsData -> {
                // Requests one page of 20 items for the given pageNo. handleNotifications then
                // replaces state.notifications with that page, so pages are not appended.
                notificationUseCase.executeSingle(GetNotificationsParams(action.pageNo, 20), onResult = { handleNotifications(it) })
            }
            is MessagesEvent.Refresh -> {
                // The loading flag goes up before the forced fetch. It is cleared in onResult
                // below, or by handleFailure if the fetch fails.
                state.copy(isLoading = true).updateState()
                // The chat list is replaced by the freshly fetched one, and then loadChats
                // rebuilds the visible items from it.
                chatsForceUpdateUseCase.executeSingle(Unit, onResult = { chats ->
                    state.copy(chats = chats, isLoading = false).updateState()
                    loadChats()
                })
            }
            is MessagesEvent.OnNotificationClick -> {
                logger.logWarning(tag, "MessagesAction.OnNotificationClick -> type ${action.notification.type}, objectId: ${action.notification.objectId}")
                logger.logWarning(tag, "IS_READ:> ${action.notification.isRead}")
                // Only an unread notification gets the read call and the NotificationRead effect.
                // The effect carries the row position so the view can restyle that row.
                if(!action.notification.isRead){
                    readNotificationUseCase.executeSingle(ReadNotificationParams(action.notification.id))
                    MessagesAction.NotificationRead(action.notification, action.position).dispatchEffect()
                }
                // This must run after the isRead check above. The list holds the same notification
                // object, so the forEach sets isRead on action.notification itself.
                val notifications: MutableList<Notification> = mutableListOf<Notification>()
                notifications.add(action.notification)
                notifications.forEach { notification -> notification.isRead = true }
                updateNotificationUseCase.executeSingle(UpdateNotificationParams(action.notification.id, notifications))
                // A connection event opens a user profile and a match event opens match info. Any
                // other type is only marked as read.
                if (action.notification.isConnectionEvent) {
                    // Here objectId is read as a user id. The profile effect is posted only after
                    // the user hold succeeds.
                    getUserByIdUseCase.executeSingle(GetUserByIdParams(UserId(action.notification.objectId)), onResult = { user ->
                        userHoldUseCase.executeSingle(user, { MessagesAction.ShowUserProfile(user).dispatchEffect() })
                    })
                } else if (action.notification.isMatchEvent) {
                    // Here objectId is read as a match id.
                    getMatchByIdUseCase.executeSingle(GetMatchByIdParams(matchId = MatchId(action.notification.objectId)), onResult = { match ->
                        if (match is OpenMatch && !match.isFirstAcceptedCurrentOrNone()) {
                            // For an OpenMatch where isFirstAcceptedCurrentOrNone is false, the
                            // details screen is flagged through its static setter before
                            // navigation.
                            MatchDetailsActivityNew.setPendingInvite(true)
                        }
                        // ShowMatchInfo is posted only after the match hold succeeds. The user and
                        // chat branches follow the same pattern.
                        matchHoldUseCase.executeSingle(match, { MessagesAction.ShowMatchInfo(match).dispatchEffect() })
                    })
                }
            }
            is MessagesEvent.OnRemoveNotificationClick -> {
                // On failure, isLoading is reset by handleFailure. The swiped row is gone from the list.
                state.copy(isLoading = true, notifications = state.notifications?.minus(action.notification)).updateState()
                // The visible items are rebuilt from the reduced list before the delete request is
                // sent.
                loadNotifications()
                // The delete goes out by id. On success, isLoading is cleared and
                // NotificationDeleted is posted.
                removeNotificationUseCase.executeSingle(DeleteNotificationParams(action.notification.id), onResult = {
                    state.copy(isLoading = false).updateState()
                    MessagesAction.NotificationDeleted(action.notification).dispatchEffect()
                })
            }
            is MessagesEvent.OnLoadMore -> {
                // The fetch is fired with no result callback, so no state changes here.
                fetchNotificationsUseCase.executeSingle(Unit)
            }
            is MessagesEvent.OnChatClick -> {
                logger.logWarning(tag, "MessagesAction.OnChatClick")
                // Navigation is posted only after the chat hold succeeds.
                chatHoldUseCase.executeSingle(action.chat, onResult = { MessagesAction.NavigateToChats(action.chat).dispatchEffect() })
            }
            is MessagesEvent.PerformOpenChatByMessageId -> {
                // The chat whose last message is the given one, among the chats loaded so far.
                state.chats?.find { it.pivot.lastMessage?.id?.value == action.messageId }?.let { chat ->
                    chatHoldUseCase.executeSingle(chat, { MessagesAction.NavigateToChatsByMessageId(chat).dispatchEffect() })
                }
            }
            is MessagesEvent.OnChatDeleteClick -> {
                logger.logWarning(tag, "MessagesAction.OnChatDeleteClick")
                // On success the list position is posted so the view can drop that row. On failure
                // the view gets a toast with the failure's errorMessage.
                chatDeleteUseCase.executeSingle(
                    ChatDeleteParams(chat = action.chat),
                    onResult = { MessagesAction.PositionSelected(position = action.position).dispatchEffect() },
                    onFailure = { f,_ -> MessagesAction.ShowToast(message = "${f.errorMessage}").dispatchEffect() }
                )
            }
        }
    }

    /**
     * Every failure clears isLoading first, so the spinner from Refresh or a notification delete
     * is not left running, and then the base class handles the failure.
     */
    override fun handleFailure(failure: IFailure,retryAction: (() -> Unit)?) {
        logger.logWarning(tag, "handleFailure -> failure: $failure")
        state.copy(isLoading = false).updateState()
        super.handleFailure(failure,retryAction)
    }

    // endregion ███████████████████████████████████████████████████████████████████████████████████


    // region: INTERNAL HANDLERS  ██████████████████████████████████████████████████████████████████

    private fun handleNotifications(notifications: List<Notification>) {
        // The state write and rebuild run in a coroutine launched from the callback rather than
        // inline.
        launch {
            state.copy(notifications = notifications).updateState()
            loadNotifications()
        }
    }

    private fun chatsListener(flow: Flow<List<Chat>>) {
        logger.logWarning(tag, "chatsListener -> ...")
        // Cancelling the old collector keeps repeated OnBackClick events from leaving two
        // collectors writing state.chats.
        chatsJob?.cancel()
        chatsJob = launch {
            // collect suspends for as long as the flow lives. Each emission replaces state.chats
            // and rebuilds the items.
            flow.collect { chats -> // <--- SUSPEND
                logger.logWarning(tag, "chatsListener -> chats.size: ${chats.size}")
                state.copy(chats = chats).updateState()
                loadChats()
            }
        }
    }

    private fun loadChats() {
        // runBlocking holds the calling thread until the block finishes. The block has no
        // suspension points, so it runs straight through.
        runBlocking {
            val list = ArrayList<MessageItem>()
            state.chats?.let {
                if (it.isNotEmpty()) {
                    for (chat in it) {
                        // PEER_TO_PEER maps to ChatPeerToPeer and every other type maps to
                        // ChatGroup. For example, [peer, group, peer] becomes [ChatPeerToPeer,
                        // ChatGroup, ChatPeerToPeer].
                        when (chat.type) {
                            ChatType.PEER_TO_PEER -> list.add(MessageItem.ChatPeerToPeer(chat))
                            else -> list.add(MessageItem.ChatGroup(chat))
                        }
                    }
                }
            }
            // Null or empty chats give an empty list and hasItems false. This overwrites whatever
            // value loadNotifications last set.
            state.copy(
                items = list,
                hasItems = list.size > 0
            ).updateState()
        }
    }

    /**
     * Copies state.notifications into notificationItems in order, treating null as empty.
     */
    private fun loadNotifications() {
        runBlocking {
            val notificationItems = mutableListOf<Notification>()
            logger.logWarning(tag, "NOTIFICATION_SIZE -> ${state.notifications?.size}")
            state.notifications?.let { notifications ->
                if (notifications.isNotEmpty()) {
                    for (notification in notifications) {
                        notificationItems.add(notification)
                    }
                }
            }
            // hasItems is shared with loadChats. With 3 chats and no notifications, calling this
            // after loadChats leaves hasItems false.
            state.copy(
                notificationItems = notificationItems,
                hasItems = notificationItems.size > 0
            ).updateState()
        }
    }

    // endregion ███████████████████████████████████████████████████████████████████████████████████

}
