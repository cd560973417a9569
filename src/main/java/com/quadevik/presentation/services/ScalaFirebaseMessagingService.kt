/*
 * Handles incoming push messages and token refreshes. onMessageReceived reads the notification
 * title and body plus the data fields type, id, body and notification_id. It then builds a local
 * broadcast intent whose action and extras depend on the type, and a tap intent that opens
 * MainActivity unless a chat or league message with a non-zero id redirects it. When data is
 * present the intent is broadcast inside the app, and a system notification is shown only if no
 * local receiver took it. onNewToken runs the injected token-storing use case.
 */
package com.quadevik.presentation.services

import android.content.Intent
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.auth.usecase.StoreFirebaseTokenUseCase
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.quadevik.data.dto.chats.ChatMessageDto
import com.quadevik.domain.entities.chats.ChatId
import com.quadevik.domain.entities.leagues.LeagueId
import com.quadevik.presentation.feature.chat.ChatMessagesActivity
import com.quadevik.presentation.feature.leagues.details.LeagueDetailsActivity
import com.quadevik.presentation.feature.main.MainActivity
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import app.log.Logger
import app.ui.support.NotificationUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ScalaFirebaseMessagingService : FirebaseMessagingService(), CoroutineScope, KoinComponent {

    companion object {
        private val tag = ScalaFirebaseMessagingService::class.java.simpleName
    }

    // -- Dependency Injection
    // --------------------------------------------------------------------------------------------
    private val logger by inject<Logger>()
    /**
     * Invoked from onNewToken whenever a new registration token arrives.
     */
    private val deviceRegistry by inject<StoreFirebaseTokenUseCase>()
    private val injectedContext by inject<CoroutineContext>()

    // -- Coroutines
    // --------------------------------------------------------------------------------------------
    private val job = SupervisorJob()
    /**
     * Adding a SupervisorJob to the injected context means one failing child coroutine does not
     * cancel the others launched in this scope.
     */
    override val coroutineContext: CoroutineContext = injectedContext + job


    // -- Public Methods
    // --------------------------------------------------------------------------------------------
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        logger.logWarning(tag, "From: ${remoteMessage.from}")
        Log.d(tag, "From: ${remoteMessage.from}")

        val remoteNotification = remoteMessage.notification
        Log.d(tag, "Body: ${remoteNotification?.body}")
        // Only a message carrying a notification block can reach the generic notification branch
        // below; chat and league messages are decided by type instead.
        val shouldShowNotification = remoteNotification != null


        val remoteData = remoteMessage.data
        val hasData = remoteData.isNotEmpty()

        // These defaults remain when the message has no data payload: empty strings, and 0 for the
        // object id.
        var notificationId: String? = ""
        var notificationTitle: String? = ""
        var notificationBody: String? = ""
        var notificationObjectType: String? = ""
        var notificationObjectId = 0
        var notificationDataBody: String? = ""

        if (shouldShowNotification) {
            notificationTitle = remoteNotification!!.title
            notificationBody = remoteNotification.body
        }

        logger.logWarning(tag, "onMessageReceived -> notificationTitle: $notificationTitle")
        logger.logWarning(tag, "onMessageReceived -> notificationBody: $notificationBody")

        if (hasData) {
            logger.logWarning(tag, "onMessageReceived -> remoteMessage.getData(): $remoteData")
            notificationObjectType = if (remoteData.containsKey("type")) remoteData["type"] else ""
            // A missing id gives 0, which later means "no target object"; for example "42" becomes
            // 42.
            notificationObjectId = remoteData["id"]?.toInt() ?: 0
            notificationDataBody = if (remoteData.containsKey("body")) remoteData["body"] else ""
            notificationId =
                if (remoteData.containsKey("notification_id")) remoteData["notification_id"] else ""
        }

        logger.logWarning(tag, "onMessageReceived -> notificationObjectType: $notificationObjectType")
        logger.logWarning(tag, "onMessageReceived -> notificationObjectId: $notificationObjectId")
        logger.logWarning(tag, "onMessageReceived -> notificationDataBody: $notificationDataBody")


        var action: String? = null

        // Every type gets this extra; types with no case below also get no action, so the intent
        // carries only this flag.
        val shortcutIntent = Intent().apply {
            putExtra("show_notification", shouldShowNotification)
        }
        // The default tap target, replaced below only for chat and league messages with a non-zero
        // id.
        var mainIntent = MainActivity.createIntent(this, notificationObjectType ?: "", notificationObjectId, notificationId)

        when (notificationObjectType) {
            "text" -> {
                action = "ACTION_SCALA_TEXT"
                shortcutIntent.action = action
            }
            // user connection notifications
            "user" -> {
                action = "ACTION_SCALA_CONNECTION"

                shortcutIntent.apply {
                    this.action = action
                    putExtra("id", notificationObjectId)
                    putExtra("data", remoteMessage.data.toString())
                    putExtra("notification_id", notificationId)
                }
            }
            // MATCH notification types
            "match" -> {
                // The action is chosen by a case-insensitive title match: "GAME ON!" gives
                // ACTION_SCALA_MATCH_ACCEPTED. Any other title leaves the action null, so the
                // intent keeps no action but still receives the extras.
                action = when {
                    notificationTitle.equals("New game invite", true) -> "ACTION_SCALA_MATCH_INVITE"
                    notificationTitle.equals("Game on!", true) -> "ACTION_SCALA_MATCH_ACCEPTED"
                    notificationTitle.equals("Upcoming game", true) -> "ACTION_SCALA_MATCH_UPCOMING"
                    notificationTitle.equals("Match cancelled", true) -> "ACTION_SCALA_MATCH_CANCELLED"
                    else -> null
                }

                shortcutIntent.apply {
                    if (action != null) this.action = action
                    putExtra("title", notificationTitle)
                    putExtra("body", notificationBody)
                    putExtra("id", notificationObjectId)
                    putExtra("data", remoteMessage.data.toString())
                    putExtra("notification_id", notificationId)
                }
            }
            // RESULT notifications
            "result" -> {
                action = "ACTION_SCALA_MATCH_RESULT"

                shortcutIntent.apply {
                    this.action = action
                    putExtra("title", notificationTitle)
                    putExtra("body", notificationBody)
                    putExtra("id", notificationObjectId)
                    putExtra("data", remoteMessage.data.toString())
                    putExtra("notification_id", notificationId)
                }
            }
            // CHAT notifications
            "chat_message" -> {
                action = "ACTION_SCALA_CHAT_MESSAGE"

                shortcutIntent.apply {
                    this.action = action
                    putExtra("id", notificationObjectId)
                    putExtra("body", notificationDataBody)
                    putExtra("title", notificationTitle)
                    putExtra("message", notificationBody)
                    putExtra("notification_id", notificationId)
                }
                // An id of 0 means the payload named no chat, so the MainActivity intent is kept.
                if (notificationObjectId != 0) {
                    mainIntent = ChatMessagesActivity.getIntent(this, ChatId(notificationObjectId))
                }
            }
            // LEAGUE notifications
            "league" -> {
                action = "ACTION_SCALA_LEAGUE_DETAILS"

                shortcutIntent.apply {
                    this.action = action
                    putExtra("id", notificationObjectId)
                    putExtra("body", notificationDataBody)
                    putExtra("title", notificationTitle)
                    putExtra("message", notificationBody)
                    putExtra("notification_id", notificationId)
                }
                if (notificationObjectId != 0) {
                    mainIntent = LeagueDetailsActivity.createIntent(this, LeagueId(notificationObjectId))
                }
            }
        }


        var wasReceived = false
        if (hasData) {
            // sendBroadcast returns true only when at least one registered receiver matched. A
            // message without data is never broadcast, so it always falls through to the
            // notification checks.
            wasReceived = LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(shortcutIntent)
        }
        logger.logWarning(tag, "onMessageReceived -> received: $wasReceived")


        // The branches run in order: chat and league messages are shown even without a
        // notification block; other types need one; and all are skipped when a local receiver
        // already handled the broadcast.
        if (notificationObjectType == "chat_message" && !wasReceived) {
            // Show notification only when CHAT related
            logger.logWarning(tag, "onMessageReceived -> showNotification TYPE_MESSAGE...")
            val gson = Gson()
            // The data body is expected to be a ChatMessageDto JSON object. The safe calls let the
            // sender and text be null when parsing yields no object.
            val msg = gson.fromJson(notificationDataBody, ChatMessageDto::class.java)
            val readableMessage = msg?.data
            val senderName = msg?.senderName
            NotificationUtils.showNotification(applicationContext, senderName, readableMessage, notificationObjectId, mainIntent)

        } else if (notificationObjectType == "league" && !wasReceived) {
            // Show notification only when LEAGUE related
            logger.logWarning(tag, "onMessageReceived -> showNotification TYPE_MESSAGE...")
            // League notifications reuse the title and body from the notification block, not the
            // data body.
            NotificationUtils.showNotification(applicationContext, notificationTitle, notificationBody, notificationObjectId, mainIntent)

        } else if (shouldShowNotification && !wasReceived) {
            logger.logWarning(tag, "onMessageReceived -> showNotification...")
            NotificationUtils.showNotification(
                applicationContext,
                notificationTitle,
                notificationBody,
                notificationObjectId,
                mainIntent
            )

        } else {
            logger.logWarning(tag, "onMessageReceived -> do nothing...")
        }

    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Runs the injected use case with this service and Unit; the token string itself is not
        // passed on.
        deviceRegistry(this, Unit)
    }
}
