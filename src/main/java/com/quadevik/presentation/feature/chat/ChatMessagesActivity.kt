/*
 * Hosts one chat conversation: it reads which chat to open from the launch intent, forwards user
 * input and incoming pushes to ChatMessagesViewModel as ChatAction values, and renders what comes
 * back. Two observers drive the screen. Each view state that carries a chat redraws the header,
 * avatar and message list, and one-off side effects show toasts, dialogs, notifications or
 * scrolls. observeViewModel runs in onCreate before the first action is dispatched, so the first
 * result reaches the observers. The companion builders are the only places that write the extras
 * onCreate and onNewIntent read back.
 */
package com.quadevik.presentation.feature.chat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat2.ChatItemType
import app.chat2.ChatMessagesItemDecoration
import app.data.ChatMemberUtils
import app.ui.helpers.dpToPx
import app.ui.support.DisplayUtils.hideKeyboard
import app.ui.helpers.makeInvisible
import app.ui.helpers.observe
import app.ui.helpers.setDebouncedClickListener
import app.ui.helpers.showDialog
import app.ui.helpers.showToastText
import app.ui.helpers.showView
import app.ui.support.DialogUtils
import app.ui.support.ImageLoader
import app.ui.support.NotificationUtils
import app.ui.support.ViewUtils
import com.google.android.material.textfield.TextInputEditText
import com.quadevik.domain.entities.Gender
import com.quadevik.domain.entities.chats.Chat
import com.quadevik.domain.entities.chats.ChatId
import com.quadevik.domain.entities.chats.ChatMessage
import com.quadevik.domain.entities.chats.ChatType
import com.quadevik.domain.entities.chats.IChatMember
import com.quadevik.domain.entities.match.MatchId
import com.quadevik.domain.entities.user.UserId
import com.quadevik.presentation.R
import com.quadevik.presentation.core.NotificationBaseActivity
import com.quadevik.presentation.dialog.user.UserDialogContract
import com.quadevik.presentation.feature.chat.info.ChatInfoActivity
import com.quadevik.presentation.feature.chat.settings.ChatSettingsFragment
import com.quadevik.presentation.feature.match.info.MatchInfoDialog
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChatMessagesActivity : NotificationBaseActivity(), ChatAdapter.Listener,
    ChatSettingsFragment.Listener {

    private lateinit var backArrowIv: ImageView
    private lateinit var avatarIv: ImageView
    private lateinit var groupAvatarIv: ImageView
    private lateinit var member1AvatarIv: ImageView
    private lateinit var member2AvatarIv: ImageView
    private lateinit var member2AvatarBackground: View
    private lateinit var member3AvatarIv: ImageView
    private lateinit var member3AvatarBackground: View
    private lateinit var rootLayout: ConstraintLayout
    private lateinit var toolbarLayout: ConstraintLayout
    private lateinit var messageRv: RecyclerView
    private lateinit var sendBtn: ImageView
    private lateinit var messageEt: TextInputEditText

    private lateinit var membersLayoutIv: ConstraintLayout
    private lateinit var moreIv: ImageView
    private lateinit var titleTv: TextView
    private lateinit var participantsCountTv: TextView
    private lateinit var readOnlyTitle: TextView
    private lateinit var sendMessageLayout: LinearLayout

    /**
     * Optional callback run by onChatLeft before the activity finishes. Nothing here assigns it,
     * so it stays null unless set from elsewhere.
     */
    private var chatLeaveListener: ChatLeaveListener? = null

    /**
     * Passed on to ChatSettingsFragment and ChatInfoActivity. It stays false unless the launch
     * intent carries EXTRA_LEAVE_GROUP.
     */
    private var leaveGroupAllowed = false

    /**
     * String form of the current chat's id, updated on every state that has a chat. It is empty
     * until the first such state arrives, and that empty value is what ChatInfoActivity.start
     * would receive before then.
     */
    private var chatId = ""

    private lateinit var adapter: ChatAdapter
    private lateinit var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener

    private val viewModel: ChatMessagesViewModel by viewModel()

    override fun getSnackbarRootView(): View = rootLayout

    /**
     * Forwards an incoming chat push to the view model, which decides whether to show an in-app or
     * system notification. The push is ignored when it has no "body" extra. If "body" is present
     * but not a string, getStringExtra returns null and the !! throws.
     */
    override fun handleChatMessage(intent: Intent) {
        sessionRepository.logWarning(tagName, "onReceiveChatMessage...")
        if (intent.hasExtra("body")) {
            val chatBody = intent.getStringExtra("body")
            val showNotification = intent.getBooleanExtra("show_notification", false)
            viewModel.dispatch(ChatAction.OnIncomingMessage(chatBody!!, showNotification, intent))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_messages)

        backArrowIv = findViewById(R.id.backArrowIv)
        avatarIv = findViewById(R.id.avatarIv)
        groupAvatarIv = findViewById(R.id.groupAvatarIv)
        member1AvatarIv = findViewById(R.id.member1AvatarIv)
        member2AvatarIv = findViewById(R.id.member2AvatarIv)
        member2AvatarBackground = findViewById(R.id.member2AvatarBackground)
        member3AvatarIv = findViewById(R.id.member3AvatarIv)
        member3AvatarBackground = findViewById(R.id.member3AvatarBackground)
        rootLayout = findViewById(R.id.rootLayout)
        toolbarLayout = findViewById(R.id.toolbarLayout)
        messageRv = findViewById(R.id.messageRv)
        sendBtn = findViewById(R.id.sendBtn)
        messageEt = findViewById(R.id.messageEt)
        membersLayoutIv = findViewById(R.id.membersLayoutIv)
        moreIv = findViewById(R.id.moreIv)
        titleTv = findViewById(R.id.chatTitleTv)
        participantsCountTv = findViewById(R.id.participantsCountTv)
        readOnlyTitle = findViewById(R.id.readOnlyTitle)
        sendMessageLayout = findViewById(R.id.sendMessageLayout)

        backArrowIv.setOnClickListener { onBackPressed() }

        ViewUtils.setDefaultElevation(this, toolbarLayout)

        // The listener is kept in a field so that the same instance can be removed again in
        // onGlobalLayout and onDestroy.
        globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener { onGlobalLayout() }
        val viewTreeObserver = rootLayout.viewTreeObserver
        viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)

        adapter = ChatAdapter()
        adapter.context = this
        adapter.listener = this

        messageRv.adapter = adapter
        // A reverse layout puts adapter position 0 at the bottom, beside the input. So position 0
        // is the newest message, and smoothScrollToPosition(0) elsewhere means "scroll to the
        // newest".
        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true)
        messageRv.layoutManager = linearLayoutManager
        messageRv.setHasFixedSize(true)
        messageRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dxBase: Int, dyBase: Int) {
                super.onScrolled(recyclerView, dxBase, dyBase)
                // With the reversed layout, the last adapter position is the oldest loaded message
                // at the top. Example: with 20 items, Refresh is dispatched once position 19 is
                // visible. With an empty list the position is NO_POSITION (-1), which equals 0 -
                // 1, so the check passes too.
                val lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition()
                val totalItemCount = linearLayoutManager.itemCount
                if (lastVisibleItemPosition == totalItemCount - 1) {
                    sessionRepository.logWarning(tagName, "onScrolled -> getNextPage...")
                    viewModel.dispatch(ChatAction.Refresh)
                }
            }
        })

        // Sizes are converted from dp so that the message gutters look the same on every screen
        // density.
        val leftMargin = dpToPx(24)
        val rightMargin = dpToPx(24)
        val topMargin = dpToPx(1)
        val spaceBottom = dpToPx(1)
        val itemDecoration = ChatMessagesItemDecoration(0, leftMargin, rightMargin, topMargin, spaceBottom)
        messageRv.addItemDecoration(itemDecoration)

        // The send button starts disabled and is only enabled by the text watcher, so an empty
        // field can't be sent before anything is typed.
        sendBtn.isEnabled = false
        sendBtn.setOnClickListener { sendMessage() }

        messageEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                // The text is trimmed before the check, so whitespace-only input keeps the button
                // disabled at half opacity.
                val text = charSequence.trim()
                val isEmpty = text.isEmpty()
                if (isEmpty) {
                    sendBtn.alpha = 0.5f
                    if (sendBtn.isEnabled) {
                        sendBtn.isEnabled = false
                    }
                } else {
                    sendBtn.alpha = 1f
                    if (!sendBtn.isEnabled) {
                        sendBtn.isEnabled = true
                    }
                }
            }

            override fun afterTextChanged(editable: Editable) {}
        })

        // Only startForResult puts this extra, so the other launch paths leave leaving the group
        // disallowed.
        if (intent.hasExtra(EXTRA_LEAVE_GROUP)) {
            leaveGroupAllowed = intent.getBooleanExtra(EXTRA_LEAVE_GROUP, false)
        }

        observeViewModel()

        // Chooses the first action from the launch type. An id extra that is missing falls back to
        // 0 and is still dispatched. An unknown type closes the screen, and an intent with no type
        // dispatches nothing at all.
        if (intent.hasExtra(EXTRA_TYPE)) {
            when (intent.getStringExtra(EXTRA_TYPE)) {
                ACTION_ID -> {
                    viewModel.dispatch(ChatAction.GetChatById(ChatId(intent.getIntExtra(EXTRA_CHAT_ID, 0))))
                }
                ACTION_USER -> {
                    viewModel.dispatch(ChatAction.GetChatByMemberId(UserId(intent.getIntExtra(EXTRA_USER_ID, 0))))
                }
                ACTION_MATCH -> {
                    viewModel.dispatch(ChatAction.GetChatMatch(MatchId(intent.getIntExtra(EXTRA_MATCH_ID, 0))))
                }
                ACTION_DEFAULT -> {
                    viewModel.dispatch(ChatAction.Idle)
                }
                else -> {
                    finish()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val viewTreeObserver = rootLayout.viewTreeObserver
        viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
    }

    /**
     * The screen showing now is not switched to the new chat. When START_NEW_CHAT is true, a
     * separate ChatMessagesActivity is started for the new id, and that intent does not forward
     * the flag.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        sessionRepository.logWarning(tagName, "onNewIntent...")

        if (intent.hasExtra(EXTRA_CHAT_ID)) {
            val chatId = intent.getIntExtra(EXTRA_CHAT_ID, 0)
            sessionRepository.logWarning(tagName, "onNewIntent -> chatId: $chatId")
            if (intent.hasExtra(EXTRA_START_NEW_CHAT) && intent.getBooleanExtra(EXTRA_START_NEW_CHAT, false)) {
                sessionRepository.logWarning(tagName, "onNewIntent -> start new ChatActivity...")
                val chatIntent = Intent(this, ChatMessagesActivity::class.java)
                chatIntent.putExtra(EXTRA_TYPE, ACTION_ID)
                chatIntent.putExtra(EXTRA_CHAT_ID, chatId)
                startActivity(chatIntent)
            }
        }
    }

    private fun observeViewModel() {
        // A state without a chat is skipped as a whole, so its message items are not shown either.
        // The header is drawn before the list data is set, and gender is applied only when the
        // other member's gender is known.
        observe(viewModel.viewState) { state ->
            state.chat?.let { chat ->
                chatId = chat.id.value.toString()
                renderChatDetails(chat)
                adapter.setData(state.messageItems)

                val otherGender = ChatMemberUtils.getOtherGender(chat.members)
                if (otherGender != null) {
                    adapter.updateUserGender(otherGender)
                }

                Log.d("CHAT", state.messageItems.toString())
            }
        }

        observe(viewModel.effects) { sideEffect ->
            when (sideEffect) {
                is ChatSideEffect.ShowToast -> showToastText(sideEffect.message)
                is ChatSideEffect.NavigateBack -> {
                    messageEt.setText("")
                    messageRv.smoothScrollToPosition(0)
                }
                is ChatSideEffect.HideKeyboard -> Handler().postDelayed({
                    messageRv.smoothScrollToPosition(0)
                }, 100)
                is ChatSideEffect.ScrollToBottom -> Handler().postDelayed({
                    messageRv.smoothScrollToPosition(0)
                }, 100)
                is ChatSideEffect.OnMessageDeleted -> {
                    val position = sideEffect.index
                    // A negative index means no matching row, so the adapter is left unchanged.
                    if (position >= 0) {
                        adapter.removeItem(position)
                    }
                }
                is ChatSideEffect.ShowLoading -> {
                    // This effect opens the chat settings dialog, passing the leave permission.
                    showDialog(ChatSettingsFragment.newInstance(leaveGroupAllowed))
                }
                is ChatSideEffect.ReloadMessages -> {
                    // This effect opens ChatInfoActivity for the stored chat id.
                    ChatInfoActivity.start(this, leaveGroupAllowed, chatId)
                }
                is ChatSideEffect.ShowMemberInfo -> showDialog(UserDialogContract.newInstance())
                is ChatSideEffect.ShowMatchInfo -> showDialog(MatchInfoDialog.newInstance())
                is ChatSideEffect.ShowInAppNotification -> showInAppNotification(sideEffect.chatMessage)
                is ChatSideEffect.ShowNotification -> showNotification(sideEffect.intent)
            }
        }
    }

    /**
     * Shows a snackbar only for messages that have a sender. A missing name or text becomes an
     * empty string. Tapping it opens the message's chat through start, so the intent carries
     * START_NEW_CHAT, and nothing happens if the chat id is null.
     */
    private fun showInAppNotification(message: ChatMessage) {
        sessionRepository.logWarning(tagName, "showInAppNotification -> message: $message")
        message.sender?.let { sender ->
            showActionSnackbar(
                sender.name ?: "",
                message.data ?: ""
            ) {
                message.chatId?.let { chatId ->
                    start(this, chatId)
                }
            }
        }
    }

    /**
     * Reads the title, message and id extras from the push intent. The same id, 0 when missing, is
     * used both as the chat to open and as the id passed to NotificationUtils.
     */
    private fun showNotification(intent: Intent) {
        val contentTitle = intent.getStringExtra("title")
        val contentBody = intent.getStringExtra("message")

        val notifyIntent = ChatMessagesActivity.getIntent(applicationContext, ChatId(intent.getIntExtra("id", 0)))
        // getIntent already sets this flag, so putting it again here leaves the intent the same.
        notifyIntent.putExtra(EXTRA_START_NEW_CHAT, true)

        NotificationUtils.showNotification(
            applicationContext,
            contentTitle,
            contentBody,
            intent.getIntExtra("id", 0),
            notifyIntent
        )
    }

    // Runs once to pin the message list to its first laid-out height
    private fun onGlobalLayout() {
        // The listener removes itself first, so later layouts, such as when the keyboard resizes
        // the window, no longer change the height.
        val viewTreeObserver = rootLayout.viewTreeObserver
        viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)

        val height = messageRv.height

        val rvLayoutParams = messageRv.layoutParams
        // Changing the params object in place causes no relayout by itself. The fixed height is
        // applied on the next layout pass.
        rvLayoutParams.height = height
    }

    private fun sendMessage() {
        val message: Editable? = messageEt.text
        // Unlike the text watcher, this check does not trim. The untrimmed text is what is sent,
        // and clearing the field is left to the NavigateBack effect.
        if (message != null && !TextUtils.isEmpty(message)) {
            hideKeyboard(this)
            viewModel.dispatch(ChatAction.OnSendClick(message.toString()))
        }
    }

    override fun onMessageLongClick(index: Int, chatMessage: ChatMessage, itemType: ChatItemType) {
        // Only outgoing text messages can be deleted, so a long press on any other item type does
        // nothing.
        if (itemType != ChatItemType.MESSAGE_TEXT_OUTCOME) {
            return
        }

        // The delete action takes a list of ids, and a long press always supplies exactly one.
        val chatMessageIds = ArrayList<Int>()
        chatMessageIds.add(chatMessage.id.value)

        DialogUtils.showDialogSwapped(
            this,
            getString(R.string.title_remove_chat_message),
            getString(R.string.placeholder_remove_chat_message),
            getString(R.string.action_delete_message),
            { _, _ -> onDeleteConfirmed(index, chatMessage, chatMessageIds) },
            getString(R.string.action_cancel),
            null,
            true
        )
    }

    private fun onDeleteConfirmed(index: Int, chatMessage: ChatMessage, chatMessageIds: ArrayList<Int>) {
        // The message must have a chat id, or the !! throws when the user confirms the delete.
        viewModel.dispatch(ChatAction.OnMessageDeleteClick(index, chatMessage.chatId!!, chatMessageIds))
    }

    override fun onAttachmentClick(chatMessage: ChatMessage) {
        viewModel.dispatch(ChatAction.OnAttachmentMatchClick(chatMessage))
    }

    /**
     * Called by ChatSettingsFragment after the chat is left. The listener is told first, and then
     * the activity finishes.
     */
    override fun onChatLeft() {
        if (chatLeaveListener != null) {
            (chatLeaveListener as ChatLeaveListener).onLeave()
        }
        finish()
        sessionRepository.logWarning(tagName, "STEP -> 3 Chat left")
    }

    private fun renderChatDetails(chat: Chat) {
        // These listeners are set again on every state with a chat. Each assignment replaces the
        // one before, so there are never duplicates.
        membersLayoutIv.setDebouncedClickListener {
            viewModel.dispatch(ChatAction.Reset)
        }
        moreIv.setDebouncedClickListener {
            viewModel.dispatch(ChatAction.Dispose)
        }

        val chatType = chat.type
        // Only a readOnly value of exactly 1 hides the input. Any other value shows the input.
        if (chat.readOnly == 1) {
            readOnlyTitle.showView()
            val str = SpannableString(readOnlyTitle.text)
            val fcsRed = ForegroundColorSpan(Color.BLUE)
            // The highlighted range depends on the locale's language: characters 10 to 18 for
            // Dutch and 5 to 10 otherwise, because SPAN_EXCLUSIVE_EXCLUSIVE end indexes are
            // exclusive. The layout text must be at least 19 or 11 characters long, or setSpan
            // throws.
            val isDutch = Locale.getDefault().language == "nl"

            if (isDutch) {
                str.setSpan(fcsRed, 10, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                str.setSpan(fcsRed, 5, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            readOnlyTitle.text = str
            sendMessageLayout.makeInvisible()
        } else {
            readOnlyTitle.makeInvisible()
            sendMessageLayout.showView()
        }
        titleTv.text = chat.title
        // Peer chats show the other member's avatar. Every other chat type shows a participant
        // count and either the chat's asset image or the group icon.
        if (chat.type === ChatType.PEER_TO_PEER) {
            bindPeerAvatar(chat)
        } else {
            participantsCountTv.visibility = View.VISIBLE
            participantsCountTv.text = getString(
                R.string.placeholder_chat_participants_count,
                chat.participants
            )
            // TextUtils.isEmpty treats null as empty, so a missing asset URL also leads to the
            // group icon.
            if (TextUtils.isEmpty(chat.assetUrl)) {
                showGroupAvatar(chat)
            } else {
                bindAssetAvatar(chat)
            }
        }
    }

    private fun bindAssetAvatar(chat: Chat) {
        // Uses the gender of the first member for the placeholder. The chat must have at least one
        // member, or the index access throws.
        applyAvatar(chat.assetUrl, (chat.members[0] as IChatMember).profile().gender)
    }

    /**
     * Shows only the group icon and hides the single avatar and all three member slots.
     */
    private fun showGroupAvatar(chat: Chat) {
        avatarIv.visibility = View.GONE
        groupAvatarIv.visibility = View.VISIBLE
        member1AvatarIv.visibility = View.GONE
        member2AvatarIv.visibility = View.GONE
        member2AvatarBackground.visibility = View.GONE
        member3AvatarIv.visibility = View.GONE
        member3AvatarBackground.visibility = View.GONE
    }

    private fun bindPeerAvatar(chat: Chat) {
        applyAvatar(ChatMemberUtils.getOtherAvatarUrl(chat.members), ChatMemberUtils.getOtherGender(chat.members))
    }

    /**
     * Hides every other avatar view so that only avatarIv is visible. The loader gets the gender
     * along with the URL, which may be null.
     */
    private fun applyAvatar(photoUrl: String?, gender: Gender?) {
        avatarIv.visibility = View.VISIBLE
        groupAvatarIv.visibility = View.GONE
        member1AvatarIv.visibility = View.GONE
        member2AvatarIv.visibility = View.GONE
        member2AvatarBackground.visibility = View.GONE
        member3AvatarIv.visibility = View.GONE
        member3AvatarBackground.visibility = View.GONE
        ImageLoader.loadGenderImage(photoUrl, avatarIv, gender)
    }

    interface ChatLeaveListener {
        fun onLeave()
    }

    companion object {
        private const val EXTRA_CHAT_ID = "com.quadevik.scala.CHAT_ID"
        private const val EXTRA_START_NEW_CHAT = "com.quadevik.scala.START_NEW_CHAT"
        private const val EXTRA_TYPE = "com.quadevik.scala.TYPE"
        private const val EXTRA_MATCH_ID = "com.quadevik.scala.MATCH_ID"
        private const val EXTRA_USER_ID = "com.quadevik.scala.USER_ID"
        private const val EXTRA_LEAVE_GROUP = "com.quadevik.scala.EXTRA_LEAVE_GROUP"

        private const val ACTION_DEFAULT = "DEFAULT"
        private const val ACTION_ID = "ID"
        private const val ACTION_MATCH = "MATCH"
        private const val ACTION_USER = "USER"

        private const val REQUEST_CODE_LEAVE_CHAT = 1015

        /**
         * Builds an intent that opens a chat by id. START_NEW_CHAT is set here, so onNewIntent
         * starts a fresh activity when this intent reaches an existing one.
         */
        fun getIntent(context: Context, chatId: ChatId): Intent {
            val intent = Intent(context, ChatMessagesActivity::class.java)
            intent.putExtra(EXTRA_START_NEW_CHAT, true)
            intent.putExtra(EXTRA_TYPE, ACTION_ID) // Action
            intent.putExtra(EXTRA_CHAT_ID, chatId.value)
            return intent
        }

        /**
         * Opens the screen with ACTION_DEFAULT, which dispatches Idle instead of loading a chat.
         * The caller's fragment receives the result under REQUEST_CODE_LEAVE_CHAT.
         */
        fun startForResult(fragment: Fragment, canLeaveChat: Boolean) {
            val intent = Intent(fragment.context, ChatMessagesActivity::class.java)
            intent.putExtra(EXTRA_TYPE, ACTION_DEFAULT) // Action
            intent.putExtra(EXTRA_LEAVE_GROUP, canLeaveChat)
            fragment.startActivityForResult(intent, REQUEST_CODE_LEAVE_CHAT)
        }

        /**
         * Opens a chat by id through the same intent as getIntent.
         */
        fun start(activity: Activity, chatId: ChatId) {
            activity.startActivity(getIntent(activity, chatId))
        }

        /**
         * Opens the chat for a match. onCreate dispatches GetChatMatch with this id.
         */
        fun startMatchChat(activity: Activity, matchId: MatchId) {
            val intent = Intent(activity, ChatMessagesActivity::class.java)
            intent.putExtra(EXTRA_TYPE, ACTION_MATCH) // Action
            intent.putExtra(EXTRA_MATCH_ID, matchId.value)
            activity.startActivity(intent)
        }

        /**
         * Opens the chat with a given user. onCreate dispatches GetChatByMemberId with this id.
         */
        fun startUserChat(activity: Activity, chatParticipantId: UserId) {
            val intent = Intent(activity, ChatMessagesActivity::class.java)
            intent.putExtra(EXTRA_TYPE, ACTION_USER) // Action
            intent.putExtra(EXTRA_USER_ID, chatParticipantId.value)
            activity.startActivity(intent)
        }
    }
}
