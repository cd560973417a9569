/*
 * Loads a chat, pages its older messages into one flat list of display items, sends text messages
 * optimistically and merges pushed messages into the open chat. Actions enter through
 * actionHandler. Every chat lookup ends in handleGetChatResult, which seeds the first page from
 * the chat's last message and dispatches GetNextMessagesPage; that page's result is appended by
 * handleGetChatMessagesPageResult. In messageItems the newest message sits at index 0, each date
 * header follows its day's messages, and a trailing Loading item marks a pending older page.
 * pagesHolder keeps the loaded pages and the paging cursor, and isRequestInProgress stops Refresh
 * from starting overlapping requests.
 */
package com.quadevik.presentation.feature.chat

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import chat.ResetChatUnreadMessagesParams
import app.chat.GetChatMessagesParams
import app.chat.GetChatMessagesUseCase
import app.chat.DeleteChatUseCase
import app.chat.RenewChatLastReadMessageParams
import app.chat.RenewChatLastReadMessageUseCase
import app.chat.SendChatMessageUseCase
import app.chat.SendChatTextMessageParams
import app.chat.SendChatTextMessageUseCase
import app.chat.UpdateLastReadMessageParams
import app.chat.messages.DeleteChatMessagesParams
import app.chat.messages.DeleteChatMessagesUseCase
import app.chat.usecase.ChatMessageParams
import app.chat.usecase.GetChatMessageForUserUseCase
import app.chat2.ChatMessagesSnapshot
import app.chat2.ChatMessagesState
import app.chats2.GetChatByIdParams
import app.chats2.GetOrCreatePeerChatParams
import app.chats2.GetMatchChatParams
import app.chats2.GetMatchChatUseCase
import app.chats2.GetOrCreateChatUseCase
import app.chats2.GetOrCreatePeerChat
import app.data.ChatMemberUtils
import app.settings2.DateUtils2
import app.domain.hold.HoldChatUseCase
import app.domain.hold.HoldMatchUseCase
import app.domain.hold.HoldNewChatUseCase
import app.domain.hold.HoldUserUseCase
import app.match.usecase2.GetMatchByIdUseCase
import app.match.usecase2.GetMatchByIdParams
import app.photopick.AppFailureHandler
import com.draranor.presentation.base.EffectViewModel
import com.quadevik.domain.entities.chats.Chat
import com.quadevik.domain.entities.chats.ChatId
import com.quadevik.domain.entities.chats.ChatMessage
import com.quadevik.domain.entities.chats.ChatMessageDateTime
import com.quadevik.domain.entities.chats.ChatMessageId
import com.quadevik.domain.entities.chats.ChatMessageType
import com.quadevik.domain.entities.chats.ChatMessagesPage
import com.quadevik.domain.entities.chats.ChatType
import com.quadevik.domain.entities.match.MatchId
import com.quadevik.domain.error.IFailure
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.CoroutineContext

class ChatMessagesViewModel(
    private val appContext: Context,
    failureHandler: AppFailureHandler,
    baseContext: CoroutineContext,
    initialState: ChatMessagesState = ChatMessagesState(),
    userHoldUseCase: HoldUserUseCase,
    chatHoldUseCase: HoldChatUseCase,
    chatRestoreUseCase: HoldNewChatUseCase,
    getChatByIdUseCase: GetOrCreateChatUseCase,
    getChatByMatchIdUseCase: GetMatchChatUseCase,
    getChatByMemberIdUseCase: GetOrCreatePeerChat,
    getChatMessagesPageUseCase: GetChatMessagesUseCase,
    private val resetChatUnreadMessagesUseCase: DeleteChatUseCase,
    private val deserializeChatMessageUseCase: GetChatMessageForUserUseCase,
    private val renewChatLastReadMessageUseCase: RenewChatLastReadMessageUseCase,
    private val updateLastReadMessageUseCase: SendChatMessageUseCase,
    sendChatTextMessageUseCase: SendChatTextMessageUseCase,
    getMatchByIdUseCase: GetMatchByIdUseCase,
    matchHoldUseCase: HoldMatchUseCase,
    deleteChatMessagesUseCase: DeleteChatMessagesUseCase
) : EffectViewModel<ChatMessagesSnapshot, ChatMessagesState, ChatAction, ChatSideEffect>(
    failureHandler,
    baseContext,
    initialState
) {

    /**
     * Each action starts at most one use-case chain. Its success callback either updates state or
     * dispatches a ChatSideEffect for the screen.
     */
    override val actionHandler: (ChatAction) -> Unit = { action ->
        when (action) {
            is ChatAction.Idle -> {
                // Idle restores a held chat and then handles it like any other chat lookup.
                chatRestoreUseCase.executeSingle(Unit, { chat ->
                    handleGetChatResult(chat)
                })
            }

            is ChatAction.GetChatMatch -> {
                logger.logWarning(tag, "ChatMessagesAction.GetChatMatch -> matchId: " + action.matchId)
                // GetChatMatch, GetChatByMemberId and GetChatById all go through
                // handleGetChatResult, which replaces state.chat. Whichever result arrives last is
                // the chat shown.
                getChatByMatchIdUseCase.executeSingle(GetMatchChatParams(action.matchId), {
                    handleGetChatResult(it)
                })
            }

            is ChatAction.GetChatByMemberId -> {
                logger.logWarning(tag, "ChatMessagesAction.GetChatByMemberId -> memberId: " + action.memberId)
                getChatByMemberIdUseCase.executeSingle(
                    GetOrCreatePeerChatParams(action.memberId), { chat ->

                    handleGetChatResult(chat)
                })
            }

            is ChatAction.GetChatById -> {
                logger.logWarning(tag, "ChatMessagesAction.GetChatById -> chatId: " + action.chatId)
                getChatByIdUseCase.executeSingle(
                    GetChatByIdParams(action.chatId), { chat ->

                    handleGetChatResult(chat)
                })
            }

            is ChatAction.Refresh -> {
                // Refresh is ignored when the holder reports the end of history or a page request
                // is still running. Scrolling repeatedly to the last item therefore starts at most
                // one request at a time.
                if (!state.pagesHolder.isReachedEnd() && !state.isRequestInProgress) {
                    logger.logWarning(tag, "ChatMessagesAction.OnScrolledToLastItem -> get next page")
                    val chat = state.chat
                    if (chat != null) {
                        val updatedMessages = state.messageItems.toMutableList()
                        // handleGetChatResult already ends the list with Loading, so a second
                        // Loading row is added only if the last item is something else.
                        if (updatedMessages.lastOrNull() !is ChatItem.Loading) {
                            updatedMessages.add(ChatItem.Loading)
                        }
                        // The flag is set before the request starts. It stays set until
                        // handleGetChatMessagesPageResult or handleFailure clears it.
                        state.copy(
                        isRequestInProgress = true,
                        messageItems = updatedMessages
                    ).updateState()

                        state.pagesHolder.getLastMessageId()
                        // The cursor is the last message id from pagesHolder, so each call asks
                        // for the messages older than those already loaded.
                        getChatMessagesPageUseCase.executeSingle(
                            GetChatMessagesParams(chat.id, state.pagesHolder.getLastMessageId()), {
                            handleGetChatMessagesPageResult(it)
                        })
                    }
                }
            }

            is ChatAction.GetNextMessagesPage -> {
                logger.logWarning(tag, "ChatMessagesAction.OnScrolledToLastItem -> get first page")
                // This action skips the Refresh guard. handleGetChatResult dispatches it with
                // lastMessageId null when the chat has no last message.
                state.copy(isRequestInProgress = true).updateState()
                getChatMessagesPageUseCase.executeSingle(
                    GetChatMessagesParams(action.chatId, action.lastMessageId), {
                    handleGetChatMessagesPageResult(it)
                })
            }

            is ChatAction.OnSendClick -> {
                val chat = state.chat
                if (chat != null) {
                    // The local placeholder is inserted first. The send use case runs only when
                    // sendTextMessageAndAppend returns a message, so nothing is sent while no page
                    // is loaded.
                    sendTextMessageAndAppend(chat.id, action.message)?.let { chatMessage ->
                        sendChatTextMessageUseCase.executeSingle(
                            SendChatTextMessageParams(
                                chat.id,
                                chatMessage
                            ), { message ->
                            handleSendChatMessageResult(message)
                        })
                    }
                }
            }

            is ChatAction.OnIncomingMessage -> {
                handleIncomingMessage(action.dataBody, action.showNotification, action.intent)
            }

            is ChatAction.Dispose -> {
                // With no current chat, Dispose does nothing. Otherwise the chat is held and
                // ShowLoading is emitted afterwards.
                state.chat?.let { chat ->
                    chatHoldUseCase.executeSingle(chat, {
                        ChatSideEffect.ShowLoading.dispatchEffect()
                    })
                }
            }

            is ChatAction.Reset -> {
                // A peer-to-peer chat holds the other member and shows that member's info; nothing
                // happens if ChatMemberUtils finds no other member. Any other chat type is held
                // and ReloadMessages is emitted.
                val chat = state.chat
                if (chat != null) {
                    if (chat.type == ChatType.PEER_TO_PEER) {
                        val user = ChatMemberUtils.findOtherMember(chat.members)
                        if (user != null) {
                            userHoldUseCase.executeSingle(user, {
                                ChatSideEffect.ShowMemberInfo(user).dispatchEffect()
                            })
                        }
                    } else {
                        chatHoldUseCase.executeSingle(chat, {
                            ChatSideEffect.ReloadMessages.dispatchEffect()
                        })
                    }
                }
            }

            is ChatAction.OnAttachmentMatchClick -> {
                // The message's targetId is wrapped as a MatchId. The fetched match is held before
                // ShowMatchInfo is emitted, so the holding step runs before the screen opens.
                getMatchByIdUseCase.executeSingle(GetMatchByIdParams(MatchId(action.chatMessage.targetId)), { match ->
                    matchHoldUseCase.executeSingle(match, {
                        ChatSideEffect.ShowMatchInfo(match).dispatchEffect()
                    })
                })
            }

            is ChatAction.OnMessageDeleteClick -> {
                // This call passes its own failure callback, which shows the error text as a
                // toast. On success the action's index is sent back so the screen can drop that
                // row.
                deleteChatMessagesUseCase.executeSingle(DeleteChatMessagesParams(action.chatId, action.messageIds),
                    {
                        ChatSideEffect.OnMessageDeleted(action.index).dispatchEffect()
                    },
                    { failure, retryAction -> ChatSideEffect.ShowToast(failure.errorMessage.toString()).dispatchEffect() }
                )

            }
        }
    }

    /**
     * Clearing isRequestInProgress lets a later Refresh retry after a failed page load. A trailing
     * Loading row is left in place, and the next page result removes it.
     */
    override fun handleFailure(failure: IFailure, retryAction: (() -> Unit)?) {
        logger.logWarning(tag, "handleFailure -> failure: ${failure}")
        state.copy(isRequestInProgress = false).updateState()
        super.handleFailure(failure, retryAction)
    }

    /**
     * Used for pushed messages. ScrollToBottom is emitted whether or not prependMessageToPage
     * found a page to insert into.
     */
    private fun appendMessageAndEmit(chatMessage: ChatMessage) {
        prependMessageToPage(chatMessage)
        ChatSideEffect.ScrollToBottom.dispatchEffect()
    }

    /**
     * Inserts the message at index 0 of both the display list and the newest loaded page, and
     * returns it. If pagesHolder has no first page, it returns null and leaves state unchanged.
     */
    private fun prependMessageToPage(chatMessage: ChatMessage) : ChatMessage? {
        val lastPage =  state.pagesHolder.getFirstPage()
        if (lastPage != null) {
            val updatedList = state.messageItems.toMutableList()

            // A date header is added only when the page already has messages. For example, if the
            // top message is dated Mon and the new one Tue, the list becomes [Tue message,
            // Date(Tue), Mon message, …], which closes the new day. An empty page gets no header.
            if (lastPage.messages.isNotEmpty()) {
                val dateFormatted = lastPage.messages.first().dateTime.dateFormatted
                if (chatMessage.dateTime.dateFormatted != dateFormatted) {
                    updatedList.add(0, ChatItem.Date(chatMessage.dateTime.dateFormatted))
                }
            }

            updatedList.add(0, chatMessage.toChatMessageItem())
            // The page's own message list is changed in place, so pagesHolder sees the new message
            // without a separate update.
            lastPage.messages.add(0, chatMessage)
            state.copy(
            messageItems = updatedList
        ).updateState()
            return chatMessage
        }

        return null
    }

    /**
     * Returns null when no page is loaded. NavigateBack is emitted only when the message was
     * actually inserted.
     */
    private fun sendTextMessageAndAppend(chatId: ChatId, text: String) : ChatMessage? {
        val chatMessage = buildTextMessage(chatId, text)
        val result = prependMessageToPage(chatMessage)
        if (result != null) {
            ChatSideEffect.NavigateBack.dispatchEffect()
        }
        return result
    }

    /**
     * Builds an unsent message from the current user, stamped with the time from
     * DateUtils2.createdAt(). If createdAt is null, parseUtc receives an empty string for both the
     * created and updated dates.
     */
    private fun buildTextMessage(chatId: ChatId, text: String) : ChatMessage {
        val createdAt = DateUtils2.createdAt()
        val date = DateUtils2.toDate(createdAt)
        val dateFormatted = DateUtils2.toFormattedDate(createdAt)
        val timeFormatted = DateUtils2.toFormattedTime(createdAt)
        val createdAtDate = DateUtils2.parseUtc(createdAt ?: "")
        val updatedAtDate = DateUtils2.parseUtc(createdAt ?: "")
        val dateTime = ChatMessageDateTime(date, dateFormatted, timeFormatted, timeFormatted, createdAtDate, updatedAtDate, createdAt)
        // Local id, also used as the temp id that matches the send result
        val mId = ChatMessageId(System.currentTimeMillis().toInt())
        return ChatMessage(
            mId,
            mId,
            chatId,
            ChatMessageType.TEXT,
            dateTime = dateTime,
            data = text,
            isCurrentUserMessage = true,
            isSent = false
        )
    }

    /**
     * Removes a trailing Loading item, joins the page onto the end of the list and records the
     * page in pagesHolder, all inside runBlocking.
     */
    private fun handleGetChatMessagesPageResult(page: ChatMessagesPage) {
        runBlocking {
            logger.logWarning(tag, "handleGetChatMessagesPageResult -> page.messages.size: ${page.messages.size}")
            val updatedList = state.messageItems.toMutableList()
            if (updatedList.isNotEmpty() && updatedList.last() is ChatItem.Loading) {
                updatedList.removeAt(updatedList.size - 1)
            }

            //add page
            if (page.messages.isNotEmpty()) {
                // Avoids two headers for the same day across a page boundary. If the list ends
                // with Date(Mon) and the page's first message is also Mon, that header is removed.
                // The page's Mon group then adds its own header after the older Mon messages.
                if (updatedList.isNotEmpty()) {
                    val dateFormatted = page.messages.first().dateTime.dateFormatted
                    when (val anchorItem = updatedList.last()) {
                        is ChatItem.Date -> {
                            if (anchorItem.text == dateFormatted) {
                                updatedList.removeAt(updatedList.size -1)
                            }
                        }

                        else -> {
                            logger.logWarning(tag, "Unknown")
                        }
                    }
                }

                // Group the page's messages by date, newest date first
                val messagesByDate = HashMap<String, MutableList<ChatMessage>>()
                // Messages are grouped by dateTime.date while keeping their order within each day.
                // The header text comes from dateFormatted of the first message in each group.
                page.messages.forEach { chatMessage ->
                    if (messagesByDate.containsKey(chatMessage.dateTime.date)) {
                        messagesByDate[chatMessage.dateTime.date]?.add(chatMessage)
                    } else {
                        val submessages = mutableListOf<ChatMessage>()
                        submessages.add(chatMessage)
                        messagesByDate[chatMessage.dateTime.date] = submessages
                    }
                }

                // Keys are sorted as strings in descending order, so groups come out newest first
                // only when the date format sorts by time. Each group adds its messages and then
                // its Date header, matching the rest of the list.
                messagesByDate.keys.sortedDescending().forEach { date ->
                    messagesByDate[date]?.let { submessages ->
                        updatedList.addAll(submessages.map { it.toChatMessageItem() })
                        updatedList.add(ChatItem.Date(submessages[0].dateTime.dateFormatted))
                    }
                }
            }

            // The page is added to pagesHolder even when it is empty. Both this and the state
            // update run after the list is rebuilt, which clears isRequestInProgress for the next
            // Refresh.
            state.pagesHolder.addLoadedPage(page)
            state.copy(
            isRequestInProgress = false,
            messageItems = updatedList
        ).updateState()
        }
    }

    /**
     * Resets the unread count and marks the last message as read before the list is built.
     */
    private fun handleGetChatResult(chat: Chat) {
        logger.logWarning(tag, "handleGetChatResult -> chatId: ${chat.id}")
        resetChatUnreadMessagesUseCase.executeSingle(ResetChatUnreadMessagesParams(chat.id))

        chat.pivot.lastMessage?.let { lastMessage: ChatMessage ->
            markLastReadMessage(chat.id, lastMessage)
        }

        val updatedList = ArrayList<ChatItem>()
        // The seed page holds only the chat's last message and its date key. The list becomes
        // [last message, Date, Loading], or just [Loading] when there is no last message.
        // pagesHolder.reset drops every page loaded for the previous chat.
        var page: ChatMessagesPage = ChatMessagesPage()
        var initialMessageId: ChatMessageId? = null
        chat.pivot.lastMessage?.let {
            page = page.copy(messages = mutableListOf(it), dateKeys = mutableSetOf(it.dateTime.date))
            updatedList.add(it.toChatMessageItem())
            updatedList.add(ChatItem.Date(it.dateTime.dateFormatted))
            initialMessageId = it.id
        }
        updatedList.add(ChatItem.Loading)
        state.pagesHolder.reset(page)

        state.copy(
        chat = chat,
        messageItems = updatedList
    ).updateState()

        // The first real page is requested older than the seeded message. initialMessageId stays
        // null when the chat had no last message.
        dispatch(
            ChatAction.GetNextMessagesPage(chat.id, initialMessageId))

    }

    private fun handleIncomingMessage(dataBody: String, showNotification: Boolean, intent: Intent) {
        // A non-empty body is deserialized into a message. An empty body only leads to a system
        // notification when showNotification is true; otherwise nothing happens.
        if (!TextUtils.isEmpty(dataBody)) {
            deserializeChatMessageUseCase.executeSingle(ChatMessageParams(dataBody), { chatMessage ->
                logger.logWarning(tag, "handleIncomingMessage -> chatMessage: ${chatMessage}")
                val chatId = chatMessage.chatId
                // Only messages for the open chat are inserted and marked read. Messages with a
                // null chatId or for another chat become an in-app notification.
                if (chatId != null && chatId == state.chat?.id) {
                    appendMessageAndEmit(chatMessage)
                    markLastReadMessage(chatId, chatMessage)
                } else {
                    logger.logWarning(tag, "handleIncomingMessage -> showInAppNotification...")
                    ChatSideEffect.ShowInAppNotification(chatMessage).dispatchEffect()
                }
            })
        } else if (showNotification) {
            logger.logWarning(tag, "handleIncomingMessage -> 2 showNotification...")
            ChatSideEffect.ShowNotification(intent).dispatchEffect()
        } else {
            logger.logWarning(tag, "handleIncomingMessage -> don't showNotification...")
        }
    }

    /**
     * Finds the placeholder whose tempId matches the result and replaces it at the same position.
     * The loop stops after the first match, so removing and inserting at i cannot skip items.
     */
    private fun handleSendChatMessageResult(chatMessage: ChatMessage) {
        logger.logWarning(tag, "handleSendChatMessageResult -> chatMessage.id: ${chatMessage.id}")
        val updatedList = state.messageItems.toMutableList()
        for (i in 0 until updatedList.size) {
            when (val item = updatedList[i]) {
                is ChatItem.TextMessageOutcome -> {
                    if (item.message.tempId == chatMessage.tempId) {
                        updatedList.removeAt(i)
                        // The confirmed message is stored as sent and is also sent as the chat's
                        // last read message.
                        val sentMessage = chatMessage.copy(isSent = true)
                        updatedList.add(i, item.withMessage(sentMessage))
                        state.chat?.id?.let { chatId ->
                            renewChatLastReadMessageUseCase.executeSingle(RenewChatLastReadMessageParams(chatId, sentMessage))
                        }
                        break
                    }
                }

                else -> {
                    logger.logWarning(tag, "Unknown")
                }
            }
        }

        // The counter goes up on every send result, whether or not a placeholder matched, and the
        // keyboard is hidden afterwards.
        state.copy(
        counter = state.counter + 1,
        messageItems = updatedList
    ).updateState()
        ChatSideEffect.HideKeyboard.dispatchEffect()
    }

    /**
     * Called for a loaded chat's last message and for each pushed message added to the open chat.
     * It passes the chat id and the whole message to the use case.
     */
    private fun markLastReadMessage(chatId: ChatId, chatMessage: ChatMessage) {
        val messageId = chatMessage.id
        logger.logWarning(tag, "updateLastReadMessage -> chatId: $chatId, messageId: $messageId")
        updateLastReadMessageUseCase.executeSingle(UpdateLastReadMessageParams(chatId, chatMessage))
    }
}
