/*
 * Base activity that turns local broadcasts about connections, leagues, matches and chat into
 * view-model events and custom snackbars pinned near the top of the screen. The receiver is
 * registered with LocalBroadcastManager only between onStart and onStop, and each action string
 * goes to an open handler that subclasses may override. Match handlers show an 8-second snackbar
 * first and then dispatch a NotificationEvent. Chat messages are only dispatched, and a
 * ChatSnackbarEvent arriving through the observed view-model effects becomes a 5-second snackbar
 * whose action can open the chat. Subclasses choose the view the snackbar hangs from.
 */
package com.quadevik.presentation.core

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.snackbar.Snackbar
import com.quadevik.presentation.R
import com.quadevik.presentation.feature.agenda.AgendaActivity
import com.quadevik.presentation.feature.chat.ChatMessagesActivity
import com.quadevik.presentation.feature.match.info.MatchInfoDialog
import app.ui.helpers.observe
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.support.DisplayUtils
import callbacks.Action
import agenda.AgendaPage

abstract class NotificationBaseActivity: BaseActivity(), MatchInfoDialog.OnDialogListener {
    /**
     * Resolved lazily through Koin; handlers push NotificationEvents into it, and its effects flow
     * back into onCreate's observer.
     */
    private val viewModel: ScalaViewModel by viewModel()

    /**
     * Filled once in onCreate; registration in onStart relies on the lifecycle running onCreate
     * first, so the filter is complete before use.
     */
    private val intentFilter = IntentFilter()

    override fun onPageSelected(page: AgendaPage) {
        AgendaActivity.launch(this, page)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Nine actions are accepted, including ACTION_SCALA_MESSAGE, which the receiver matches
        // and then does nothing with.
        intentFilter.addAction("ACTION_SCALA_CONNECTION")
        intentFilter.addAction("ACTION_SCALA_MATCH_INVITE")
        intentFilter.addAction("ACTION_SCALA_MATCH_ACCEPTED")
        intentFilter.addAction("ACTION_SCALA_MATCH_UPCOMING")
        intentFilter.addAction("ACTION_SCALA_MATCH_CANCELLED")
        intentFilter.addAction("ACTION_SCALA_LEAGUE_DETAILS")
        intentFilter.addAction("ACTION_SCALA_MATCH_RESULT")
        intentFilter.addAction("ACTION_SCALA_MESSAGE")
        intentFilter.addAction("ACTION_SCALA_CHAT_MESSAGE")
        // UiEvent is sealed with one subclass, so this when has a single branch; any UiEvent added
        // later is ignored unless a branch is added here.
        observe(viewModel.effects) { event ->
            when (event) {
                is UiEvent.ChatSnackbarEvent -> {
                    // With a chat id, tapping the action opens that chat. With null, the snackbar
                    // still shows the chat action text, but the runnable is null, so a tap only
                    // dismisses it.
                    event.chatId?.let {
                        showActionSnackbar(event.title, event.message) { ChatMessagesActivity.start(this, it) }
                    } ?: showActionSnackbar(event.title, event.message, null)
                }
            }
        }
    }

    private fun registerReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, intentFilter)
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop so broadcasts reach this activity only while it is started; without
        // the unregister, every restart would add another registration.
        registerReceiver()
    }

    private fun unregisterReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver)
    }

    override fun onStop() {
        super.onStop()
        unregisterReceiver()
    }

    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Logged for every delivery, before the action is checked.
            sessionRepository.logWarning(tagName, "onReceive...")
            val action = intent.action
            // Broadcasts without an action are dropped without logging which one.
            if (action != null) {
                // Branches are tried in order and compared ignoring case; the first match wins.
                when {
                    action.equals("ACTION_SCALA_CONNECTION", ignoreCase = true) -> handleConnection(intent)
                    action.equals("ACTION_SCALA_MESSAGE", ignoreCase = true) -> {
                        // Plain messages are not handled here
                    }
                    action.equals("ACTION_SCALA_LEAGUE_DETAILS", ignoreCase = true) -> handleLeagueDetails(intent)
                    action.equals("ACTION_SCALA_CHAT_MESSAGE", ignoreCase = true) -> handleChatMessage(intent)
                    action.equals("ACTION_SCALA_MATCH_INVITE", ignoreCase = true) -> handleMatchInvite(intent)
                    action.equals("ACTION_SCALA_MATCH_ACCEPTED", ignoreCase = true) -> handleMatchAccepted(intent)
                    action.equals("ACTION_SCALA_MATCH_UPCOMING", ignoreCase = true) -> handleMatchUpcoming(intent)
                    action.equals("ACTION_SCALA_MATCH_CANCELLED", ignoreCase = true) -> handleMatchCancelled(intent)
                    action.equals("ACTION_SCALA_MATCH_RESULT", ignoreCase = true) -> handleMatchResult(intent)
                    else -> handleUnknownAction(intent)
                }
            }
        }
    }

    /**
     * Snackbar.make searches upward from this view for a CoordinatorLayout or the window content,
     * and that parent decides which layout-params branch in showSnackbarView applies.
     */
    abstract fun getSnackbarRootView(): View

    /**
     * Overridable hook; the default does not show anything itself and leaves that to the view
     * model's answering effect.
     */
    open fun showChatNotification(title: String, message: String, body: String) {
        viewModel.dispatch(NotificationEvent.ChatMessageEvent(title, message, body))
    }

    open fun handleChatMessage(intent: Intent) {
        // The id is only logged; it is -1 when the extra is missing or not an int.
        val dataId = intent.getIntExtra("id", -1)
        sessionRepository.logWarning(tagName, "onReceive -> CHAT_MESSAGE dataId: $dataId")
        val title = intent.getStringExtra("title")
        val message = intent.getStringExtra("message")
        val body = intent.getStringExtra("body")
        sessionRepository.logWarning(tagName, "onReceive -> CHAT_MESSAGE body: $body")

        // Title, message and body must all be present, since each !! throws on a missing extra.
        showChatNotification(title!!, message!!, body!!)
    }

    open fun handleConnection(intent: Intent) {
        // Stays null when there is no "id" extra, so the event can tell "no id" from an id of -1
        // given as a non-int.
        var userId: Int? = null
        if (intent.hasExtra("id")) {
            userId = intent.getIntExtra("id", -1)
            sessionRepository.logWarning(tagName, "onReceive -> CONNECTION dataId: $userId")
        }
        if (intent.hasExtra("data")) {
            // The data string is only logged and is not forwarded.
            val str: String? = intent.getStringExtra("data")
            sessionRepository.logWarning(tagName, "onReceive CONNECTION -> data: $str")
        }

        viewModel.dispatch(NotificationEvent.ConnectionEvent(userId))
    }

    open fun handleLeagueDetails(intent: Intent) {
        var userId: Int? = null
        if (intent.hasExtra("id")) {
            userId = intent.getIntExtra("id", -1)
            sessionRepository.logWarning(tagName, "onReceive -> LEAGUE dataId: $userId")
        }
        if (intent.hasExtra("data")) {
            val str: String? = intent.getStringExtra("data")
            sessionRepository.logWarning(tagName, "onReceive LEAGUE -> data: $str")
        }

        // Carries no id; the id read above only reaches the log.
        viewModel.dispatch(NotificationEvent.LeagueDetailsEvent)
    }

    open fun handleMatchAccepted(intent: Intent) {
        val title = intent.getStringExtra("title")
        val body = intent.getStringExtra("body")

        // Both extras are required, and a missing one throws before anything is dispatched. The
        // same pattern, snackbar first and then dispatch, repeats in the other match handlers.
        showSnackbar(title!!, body!!)

        viewModel.dispatch(NotificationEvent.MatchAcceptedEvent)
    }

    open fun handleMatchCancelled(intent: Intent) {
        val title = intent.getStringExtra("title")
        val body = intent.getStringExtra("body")

        showSnackbar(title!!, body!!)
        viewModel.dispatch(NotificationEvent.MatchCancelledEvent)

    }

    open fun handleMatchInvite(intent: Intent) {
        val title = intent.getStringExtra("title")
        val body = intent.getStringExtra("body")

        showSnackbar(title!!, body!!)
        viewModel.dispatch(NotificationEvent.MatchInviteEvent)
    }

    open fun handleMatchResult(intent: Intent) {
        val title = intent.getStringExtra("title")
        val body = intent.getStringExtra("body")

        showSnackbar(title!!, body!!)
        viewModel.dispatch(NotificationEvent.MatchResultEvent)
    }

    open fun handleMatchUpcoming(intent: Intent) {
        val title = intent.getStringExtra("title")
        val body = intent.getStringExtra("body")

        showSnackbar(title!!, body!!)
        viewModel.dispatch(NotificationEvent.MatchUpcomingEvent)
    }

    open fun handleUnknownAction(intent: Intent) {
        viewModel.dispatch(NotificationEvent.UnknownActionEvent)
    }

    private fun dismissSnackbar(snackbar: Snackbar, v: View) {
        snackbar.dismiss()
    }

    /**
     * The view argument is not used; a null runnable just dismisses.
     */
    private fun runActionAndDismiss(runnable: Action?, snackbar: Snackbar, view: View) {
        runnable?.run()
        snackbar.dismiss()
    }

    fun showActionSnackbar(title: String, message: String, runnable: Action?) {
        // The action button always shows the chat label; the duration is 5000 ms.
        showSnackbarView(getSnackbarRootView(), title, message, getString(R.string.action_chat), runnable, 5000)
    }

    fun showSnackbar(title: String, message: String) {
        // No action text, so the button is hidden; the duration is 8000 ms.
        showSnackbarView(getSnackbarRootView(), title, message, null, null, 8000)
    }

    fun showSnackbarView(
        rootView: View,
        title: String,
        message: String,
        actionText: String?,
        action: Action?,
        duration: Int,
    ) {
        // Made indefinite here, then given its real duration just before show.
        val snackbar = Snackbar.make(rootView, message, Snackbar.LENGTH_INDEFINITE)
        val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout

        val snackbarParams = snackbarLayout.layoutParams
        // Zero dp, so the side margins are 0 px; only the 10 dp top margin is converted into a
        // real offset.
        val padding = DisplayUtils.dpToPx(this, 0f)
        val marginTop = DisplayUtils.dpToPx(this, 10f)
        // Inside a CoordinatorLayout the bar is moved to the top; for ConstraintLayout only the
        // margins change; any other params are left as they are.
        when(snackbarParams) {
            is CoordinatorLayout.LayoutParams -> {
                snackbarParams.gravity = Gravity.TOP
                snackbarParams.setMargins(padding.toInt(), marginTop.toInt(), padding.toInt(), 0)
            }
            is ConstraintLayout.LayoutParams -> {
                snackbarParams.setMargins(padding.toInt(), marginTop.toInt(), padding.toInt(), 0)
            }
        }

        snackbarLayout.layoutParams = snackbarParams
        // Stripping the default text views and background leaves only the inflated custom layout
        // visible.
        snackbarLayout.removeAllViews()
        snackbarLayout.background = null
        // Inflated without a parent, so its own root layout params are dropped before it is added
        // below.
        val snackbarView = LayoutInflater.from(this).inflate(R.layout.snackbar_app_notification, null, false)

        snackbarLayout.addView(snackbarView)
        val closeBtn: ImageView = snackbarView.findViewById(R.id.close_iv)
        closeBtn.setOnClickListener { v -> dismissSnackbar(snackbar, v) }

        val titleTv: TextView = snackbarView.findViewById(R.id.title_tv)
        // An empty title leaves the title view with the visibility set in the layout.
        if (!TextUtils.isEmpty(title)) {
            titleTv.text = title
            titleTv.visibility = View.VISIBLE
        }
        val messageTv: TextView = snackbarView.findViewById(R.id.message_tv)
        messageTv.text = message

        val actionBtn: TextView = snackbarView.findViewById(R.id.action_btn)

        // A null or empty action text hides the button and sets no click listener.
        if (!TextUtils.isEmpty(actionText)) {
            actionBtn.text = actionText
            actionBtn.visibility = View.VISIBLE
            actionBtn.setOnClickListener { runActionAndDismiss(action, snackbar, it) }
        } else {
            actionBtn.visibility = View.GONE
        }
        // A positive int here is taken as milliseconds, replacing LENGTH_INDEFINITE.
        snackbar.duration = duration
        snackbar.show()
    }
}
