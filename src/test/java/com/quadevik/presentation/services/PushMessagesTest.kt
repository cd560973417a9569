package com.quadevik.presentation.services

import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.quadevik.app.ScalaApplication
import com.quadevik.presentation.feature.chat.ChatMessagesActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/** A chat push becomes a notification that opens the chat, unless an open screen takes its broadcast. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ScalaApplication::class)
class PushMessagesTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server on a free port.
     * useAsAppHost points the scala.host properties at that server.
     */
    private val backend = BackendServer().start().useAsAppHost()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so every read takes the current notification list rather than a snapshot made at
     * construction.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /**
     * stopKoin clears the global Koin context so that it does not outlive this test's application.
     */
    @After fun tearDown() { stopKoin(); backend.stop() }

    private fun pushChatMessage() {
        // The id travels as the String "7", but the broadcast test expects it back as the Int
        // extra 7. The body is a JSON string carrying sender_name and data.
        val message = bundleOf("type" to "chat_message", "id" to "7", "body" to """{"sender_name":"Ann","data":"Hi"}""")
        Robolectric.buildService(ScalaFirebaseMessagingService::class.java, Intent().putExtras(message)).create().startCommand(0, 1)
        // LocalBroadcastManager delivers sendBroadcast asynchronously on the main looper. Without
        // this idle, the receiver in the second test would not have run yet.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test fun aChatMessageBecomesANotificationThatOpensTheChat() {
        pushChatMessage()
        // single() fails on zero or on more than one notification, so a duplicate post also fails
        // the test.
        val notification = notifications.single()
        assertEquals("Ann", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        // The PendingIntent shadow keeps the intent it was made from. Its component must name the
        // chat screen.
        assertEquals(ChatMessagesActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)
    }

    @Test fun anOpenScreenTakesTheMessageInsteadOfANotification() {
        var received: Intent? = null
        // Registered before the push, so an open screen is already listening when the service
        // decides between a broadcast and a notification.
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { received = intent }
        }, IntentFilter("ACTION_SCALA_CHAT_MESSAGE"))
        pushChatMessage()
        // getIntExtra falls back to 0 when the extra is missing or not an Int, which fails the
        // comparison with 7.
        assertEquals(7, received!!.getIntExtra("id", 0))
        assertTrue(notifications.isEmpty())
    }
}
