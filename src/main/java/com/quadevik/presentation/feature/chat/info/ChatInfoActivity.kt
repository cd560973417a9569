/*
 * Shows a chat's details and a paged list of its members, wiring the screen's callbacks to a
 * ChatInfoViewModel. onCreate reads the intent extras and sets up the list with a pagination
 * scroll listener. It then attaches the observers and requests page 1. Each view state updates the
 * loading indicator, the participantsLoading flag and the adapter's list. Effects show toasts or
 * dialogs, or close the screen. Toolbar, member, dialog and image-picker callbacks are forwarded
 * to the view model as actions, and PaginationListener requests later pages as the user scrolls.
 */
package com.quadevik.presentation.feature.chat.info

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quadevik.domain.entities.chats.IChatMember
import com.quadevik.presentation.core.NotificationBaseActivity
import com.quadevik.presentation.dialog.user.UserDialogContract
import com.quadevik.presentation.feature.chat.settings.ChatSettingsFragment
import com.quadevik.presentation.widgets.toolbar.ToolbarView
import app.binding.ChatInfoBinding
import app.spacing.EdgeSpacingDecoration
import app.ui.helpers.observe
import app.ui.helpers.showDialog
import app.ui.helpers.showToastText
import org.koin.androidx.viewmodel.ext.android.viewModel
import paging.PaginationScrollListener
import app.photopick.ImagePicker
import app.ui.support.ViewUtils.setDefaultElevation
import app.ui.helpers.dpToPx
import app.ui.support.DisplayUtils.showKeyboardFor

/**
 * Acts as the single host for toolbar, member-list, user-dialog, settings-dialog and image-picker
 * callbacks, so each of those components needs this activity as its listener.
 */
class ChatInfoActivity : NotificationBaseActivity(),
    ToolbarView.Callback,
    ChatInfoAdapter.MemberClickListener,
    UserDialogContract.HostListener,
    ChatSettingsFragment.Listener,
    ImagePicker.DeletePhotoListener {
    /**
     * Notified by onChatLeft just before the activity finishes; when finishListener is null the
     * notification is skipped and the screen still closes.
     */
    interface Finishable {
        fun onChatClosed()
    }

    private val viewModel: ChatInfoViewModel by viewModel()
    /**
     * Both values come from the intent in onCreate and keep these defaults when the matching extra
     * is absent.
     */
    private var leaveGroup: Boolean = false
    private var chatId: String = ""
    private var binding: ChatInfoBinding? = null
    /**
     * Valid only between the inflate in onCreate and onDestroy, which nulls binding; any access
     * outside that window throws NullPointerException.
     */
    private val chatInfoBinding: ChatInfoBinding
        get() = binding!!
    private val adapter: ChatInfoAdapter = ChatInfoAdapter()
    private val activityResultHelper = ImagePicker()
    private var finishListener: Finishable? = null
    /**
     * Starts at 1 for the first request in onCreate and is advanced only by PaginationListener.
     */
    private var pageNumber = 1
    private var lastPageReached = false
    /**
     * Mirrors the latest view state's isLoading and is read by PaginationListener.isLoading, so no
     * page is requested while one is in flight.
     */
    private var participantsLoading = false

    companion object {
        private const val EXTRA_LEAVE_GROUP = "com.quadevik.scala.EXTRA_LEAVE_GROUP"
        private const val EXTRA_CHAT_ID = "com.quadevik.scala.EXTRA_CHAT_ID"
        /**
         * canLeaveChat travels as EXTRA_LEAVE_GROUP and is later passed to
         * ChatSettingsFragment.newInstance.
         */
        fun start(activity: Activity,
                  canLeaveChat: Boolean,
                  chatId: String) {
            val intent = Intent(activity, ChatInfoActivity::class.java).apply {
                putExtra(EXTRA_LEAVE_GROUP, canLeaveChat)
                putExtra(EXTRA_CHAT_ID, chatId)
            }
            activity.startActivity(intent)
        }
    }

    private fun observeState() {
        // Every state emission replaces the whole adapter list with it.items.
        observe(viewModel.viewState) {
            chatInfoBinding.loadingWidget.applyLoading(it.isLoading)
            participantsLoading = it.isLoading
            adapter.setData(it.items)
        }

        observe(viewModel.effects) {
            when (it) {
                is ChatInfoEffect.ChatParticipents -> adapter.setData(it.chatMembersInfo)
                is ChatInfoEffect.ShowToast -> showToastText(it.message)
                is ChatInfoEffect.ShowChatSettings -> {
                    showDialog(ChatSettingsFragment.newInstance(leaveGroup))
                }
                is ChatInfoEffect.Dismiss -> {
                    finish()
                }
                is ChatInfoEffect.Empty -> {
                    showDialog(UserDialogContract.newInstance())
                }
            }
        }
    }

    override fun onChatLeft() {
        // The listener is told before finish(), while the activity is still alive.
        finishListener?.onChatClosed()
        finish()
    }

    override fun getSnackbarRootView(): View = chatInfoBinding.rootLayout

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A non-null picked path becomes an UpdateChatAvatar action, a null path is ignored, and
        // errors surface as a toast.
        activityResultHelper.onActivityResult(
            this, requestCode, resultCode, data,
            { it?.let { path -> viewModel.dispatch(ChatInfoAction.UpdateChatAvatar(path)) } },
            { showToastText(it.message) }
        )
    }

    override fun onMemberClick(chatMember: IChatMember) {
        viewModel.dispatch(ChatInfoAction.OnMemberClick(chatMember))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ChatInfoBinding.inflate(layoutInflater)
        setContentView(chatInfoBinding.rootLayout)
        setDefaultElevation(this, chatInfoBinding.toolbarView)
        chatInfoBinding.toolbarView.callback = this

        adapter.listener = this
        // Each extra is read only when present, so the field defaults survive an intent that omits
        // it.
        if (intent.hasExtra(EXTRA_LEAVE_GROUP))
            leaveGroup = intent.getBooleanExtra(EXTRA_LEAVE_GROUP, false)
        if (intent.hasExtra(EXTRA_CHAT_ID))
            chatId = intent.getStringExtra(EXTRA_CHAT_ID).toString()

        val spacing = dpToPx(1)
        // The 1dp spacing goes to the first two edge arguments, and the other two get zero.
        chatInfoBinding.infoRv.addItemDecoration(EdgeSpacingDecoration(spacing, spacing, 0, 0))
        chatInfoBinding.infoRv.layoutManager = LinearLayoutManager(this)
        chatInfoBinding.infoRv.adapter = adapter
        // The layout manager must be set first, because PaginationListener casts it to
        // LinearLayoutManager when constructed; a null or different manager would throw there.
        chatInfoBinding.infoRv.addOnScrollListener(PaginationListener(chatInfoBinding.infoRv.layoutManager))
        observeState()
        // RestoreChat goes out before the first participants request, which uses pageNumber 1.
        viewModel.dispatch(ChatInfoAction.RestoreChat)
        viewModel.dispatch(ChatInfoAction.getChatParticipents(chatId, pageNumber.toString()))

    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onDeleteRequested() {

    }

    fun onEditTitleClick(view: View) {
        showKeyboardFor(this, view)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // The spread copies Array<out String> into an Array<String> for the picker helper.
        activityResultHelper.onRequestPermissionsResult(
            this, requestCode, arrayOf(*permissions),
            grantResults
        )
    }

    override fun onToolbarActionClick() {
        viewModel.dispatch(ChatInfoAction.HoldChat)
    }

    override fun onToolbarBackClick() {
        onBackPressed()
    }

    // Requests the next page of participants while the view model still has one to load.
    private inner class PaginationListener(layoutManager: RecyclerView.LayoutManager?) :
        PaginationScrollListener(layoutManager as LinearLayoutManager, 9) {
        /**
         * Pagination stops once the view model reports that all pages are loaded, whatever
         * pageNumber has reached.
         */
        override val isLastPage: Boolean
            get() = viewModel.isAllPagesLoaded()
        override val isLoading: Boolean
            get() = participantsLoading

        override fun loadNextPage() {
            val nextUrl = viewModel.getNextPageUrl()
            if (nextUrl != null) {
                // The page counter advances only when the view model reports a next page URL, and
                // the page number is sent rather than that URL. After the first load of page 1,
                // the first scroll past the threshold requests page 2. The URL is cleared until
                // that page answers, so scrolling meanwhile requests no further page.
                viewModel.setNextPageUrl(null)
                pageNumber++
                Log.d("pageUrl", "testing $pageNumber")
                viewModel.dispatch(ChatInfoAction.getChatParticipents(chatId, pageNumber.toString()))
            }
        }

    }
}
