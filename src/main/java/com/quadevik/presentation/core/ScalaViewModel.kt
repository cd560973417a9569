/*
 * Reacts to push notification events by starting refresh use cases for the lists each event
 * affects, and turns chat messages into a snackbar effect for the UI. Every use case is started
 * with executeSingle, and only the chat branch handles a result: its callback receives the parsed
 * ChatMessage. With a chat id, that chat's last message is renewed, and otherwise the whole chat
 * list is fetched again.
 */
package com.quadevik.presentation.core

import android.content.Context
import android.text.TextUtils
import app.chat.RenewChatLastMessageParams
import app.chat.RenewChatLastMessageUseCase
import app.chat.usecase.ChatMessageParams
import app.chat.usecase.GetChatMessageForUserUseCase
import app.chat.usecase.GetChatsUseCase
import com.draranor.presentation.base.EffectViewModel
import com.quadevik.domain.entities.chats.ChatMessage
import app.photopick.AppFailureHandler
import app.photopick.ScalaViewState
import connections.usecase.FetchConnectionsUseCase
import app.inbox.FetchInboxUsers
import kotlin.coroutines.CoroutineContext
import app.match.GetClosedMatchesUseCase
import app.matches.fetch.FetchScheduledMatches
import app.selrato.GetOpenSelraToUseCase
import app.selberen.GetSolnoVioUseCase
import app.notifications.FetchNotificationsUseCase
import app.outbox.connections.FetchOutboxConnections

class ScalaViewModel(
  private val appContext: Context,
  failureHandler: AppFailureHandler,
  baseContext: CoroutineContext,
  initialState: ScalaViewState = ScalaViewState.Default,
  private val fetchNotificationsUseCase: FetchNotificationsUseCase,
  private val chatsForceUpdateUseCase: GetChatsUseCase,
  private val connectionsForceUpdateUseCase: FetchConnectionsUseCase,
  private val inboxConnectionsForceUpdateUseCase: FetchInboxUsers,
  private val outboxConnectionsForceUpdateUseCase: FetchOutboxConnections,
  private val outboxMatchesForceUpdateUseCase: GetSolnoVioUseCase,
  private val selraToForceUpdateUseCase: GetOpenSelraToUseCase,
  private val scheduledMatchesForceUpdateUseCase: FetchScheduledMatches,
  private val matchResultsForceUpdateUseCase: GetClosedMatchesUseCase,
  private val deserializeChatMessageUseCase: GetChatMessageForUserUseCase,
  private val renewChatLastMessageUseCase: RenewChatLastMessageUseCase
):
  EffectViewModel<Any, ScalaViewState, NotificationEvent, UiEvent>
    (failureHandler, baseContext, initialState)
{
  /**
   * Every branch except ChatMessageEvent first refetches notifications. The other use cases are
   * started without handling any result here.
   */
  override val actionHandler: (NotificationEvent) -> Unit = { action ->
    when (action) {
      is NotificationEvent.UnknownActionEvent -> {
        refreshNotifications()
      }
      is NotificationEvent.ConnectionEvent -> {
        // A connection change can touch the connections list and both the inbox and outbox lists,
        // so all three are refetched.
        refreshNotifications()
        connectionsForceUpdateUseCase.executeSingle(Unit)
        inboxConnectionsForceUpdateUseCase.executeSingle(Unit)
        outboxConnectionsForceUpdateUseCase.executeSingle(Unit)
      }
      is NotificationEvent.MatchInviteEvent -> {
        refreshNotifications()
        selraToForceUpdateUseCase.executeSingle(Unit)
      }
      is NotificationEvent.MatchAcceptedEvent -> {
        // An accepted match moves between lists, so the open, outbox and scheduled matches are all
        // refetched.
        refreshNotifications()
        selraToForceUpdateUseCase.executeSingle(Unit)
        outboxMatchesForceUpdateUseCase.executeSingle(Unit)
        scheduledMatchesForceUpdateUseCase.executeSingle(Unit)
      }
      is NotificationEvent.MatchUpcomingEvent -> {
        refreshNotifications()
      }
      is NotificationEvent.LeagueDetailsEvent -> {
        refreshNotifications()
      }
      is NotificationEvent.MatchCancelledEvent -> {
        refreshNotifications()
        scheduledMatchesForceUpdateUseCase.executeSingle(Unit)
      }
      is NotificationEvent.MatchResultEvent -> {
        refreshNotifications()
        scheduledMatchesForceUpdateUseCase.executeSingle(Unit)
        matchResultsForceUpdateUseCase.executeSingle(Unit)
      }
      is NotificationEvent.ChatMessageEvent -> {
        // TextUtils.isEmpty is true for null as well as for "", so either case skips parsing.
        if (!TextUtils.isEmpty(action.body)) {
          deserializeChatMessageUseCase.executeSingle(
            ChatMessageParams(action.body),
            {
                chatMessage: ChatMessage ->
              UiEvent.ChatSnackbarEvent(action.title, action.message, chatMessage.chatId).dispatchEffect()
              val chatId = chatMessage.chatId
              // A known chat id needs only that chat's last message renewed. Without one, the
              // message can't be matched to a chat, so the full list is refetched.
              if (chatId != null) {
                renewChatLastMessageUseCase.executeSingle(
                  RenewChatLastMessageParams(
                    chatId,
                    chatMessage
                  )
                )
              } else {
                chatsForceUpdateUseCase.executeSingle(Unit)
              }
            }
          )
        } else {
          // When the body is missing or empty, the snackbar is still shown from the title and
          // message, with no chat id.
          UiEvent.ChatSnackbarEvent(action.title, action.message, null).dispatchEffect()
        }
      }
    }
  }

  private fun refreshNotifications() {
    this.fetchNotificationsUseCase.executeSingle(Unit)
  }
}
