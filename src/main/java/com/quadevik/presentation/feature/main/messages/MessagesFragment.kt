/*
 * Shows the user's chats in a RecyclerView, driven by MessagesViewModel's view state and one-shot
 * effects, and turns row gestures into confirmation dialogs. The adapter calls back into this
 * fragment through ChatActionListener. Deleting a chat goes through MessagesViewModel. Leaving a
 * group goes through ChatSettingsViewModel, with pendingPosition holding the row until a ChatLeft
 * effect arrives. Opening a chat starts ChatMessagesActivity for a result, and its callbacks or a
 * 1015 result send back or refresh events. The host context or target fragment must implement
 * OnNotificationClickedListener, which receives notification counters forwarded from the view
 * model's effects.
 */
package com.quadevik.presentation.feature.main.messages

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import analytics.ScreenName
import common.SwipeCallback
import app.binding.MainMessagesBinding
import app.ui.support.DialogUtils
import app.ui.helpers.FlowObserver
import app.ui.helpers.hideView
import app.ui.helpers.showToastText
import app.ui.helpers.showView
import app.data.PreferencesProvider
import com.quadevik.domain.entities.chats.Chat
import com.quadevik.presentation.R
import com.quadevik.presentation.feature.chat.ChatMessagesActivity
import com.quadevik.presentation.feature.chat.info.ChatInfoActivity
import com.quadevik.presentation.feature.chat.settings.ChatSettingsAction
import com.quadevik.presentation.feature.chat.settings.ChatSettingsEvent
import com.quadevik.presentation.feature.chat.settings.ChatSettingsViewModel
import com.quadevik.presentation.feature.main.MainTabFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class MessagesFragment : MainTabFragment(),
    MessagesAdapter.ChatActionListener,
    ChatMessagesActivity.ChatLeaveListener,
    ChatInfoActivity.Finishable {

    /**
     * Non-null only from onCreateView until onDestroyView; requireBinding throws outside that
     * window, so view access must stay within the view lifecycle.
     */
    private var binding: MainMessagesBinding? = null
    /**
     * Assigned in onAttach, which throws rather than leave it unset, so it is non-null once the
     * fragment is attached.
     */
    private var notificationListener: OnNotificationClickedListener? = null
    private val messagesViewModel by viewModel<MessagesViewModel>()

    /**
     * Created in onViewCreated, so the dialog callbacks that call refreshItem or removeItem rely
     * on the view having been created first.
     */
    private lateinit var adapter: MessagesAdapter

    private val requireBinding get() = binding!!

    /**
     * -1 means no group leave is in flight. It is set when leaving is confirmed and reset to -1 on
     * cancel, and the ChatLeft observer removes a row only when it differs from -1.
     */
    private var pendingPosition = -1

    /**
     * Recomputed on each navigation effect and passed to ChatMessagesActivity.
     */
    private var isGroupChat = false

    private val chatSettingsViewModel: ChatSettingsViewModel by viewModel()

    /**
     * Callback from ChatMessagesActivity.ChatLeaveListener, and onChatClosed delegates here, so
     * both paths send the same OnBackClick event that view creation sends.
     */
    override fun onLeave() {

        messagesViewModel.dispatch(MessagesEvent.OnBackClick)
    }

    override fun onChatClosed() = onLeave()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = MainMessagesBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }




    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new adapter is built for each view, with this fragment as listener for onChatClick,
        // onGroupChatClick and onDeleteClick.
        adapter = MessagesAdapter().apply {
            setListener(this@MessagesFragment)
        }

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        requireBinding.messagesRv.layoutManager = layoutManager

        val dividerItemDecoration = DividerItemDecoration(context, layoutManager.orientation).apply {
            // getDrawable returns null for a missing resource, and the !! turns that into a crash
            // during view setup.
            setDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.line_messages)!!)
        }

        requireBinding.messagesRv.addItemDecoration(dividerItemDecoration)
        requireBinding.messagesRv.adapter = adapter

        // Swiping a chat row hands its position to the adapter
        val swipeHandlerNo = object : SwipeCallback(requireContext()) {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // Reads the adapter back from the RecyclerView; it is the same instance assigned
                // to the field just above.
                val adapter = requireBinding.messagesRv.adapter as MessagesAdapter
                adapter.onItemClick(viewHolder.adapterPosition)
            }
        }

        ItemTouchHelper(swipeHandlerNo)
            .attachToRecyclerView(requireBinding.messagesRv)


        // On each state, hasContent decides whether the list or the empty layout is visible, then
        // the state's items replace the adapter data.
        FlowObserver.observe(this, messagesViewModel.viewState) { state ->
            updateEmptyState(state.hasContent())

            adapter.setData(state.items)
        }



        FlowObserver.observe(this, messagesViewModel.effects) { effect ->
            when (effect) {
                is MessagesAction.PositionSelected -> {
                    // A refresh is requested and the row is removed locally at once; the next view
                    // state then supplies the list again through setData.
                    messagesViewModel.dispatch(MessagesEvent.Refresh)

                    adapter.removeItem(effect.position)

                }
                is MessagesAction.ShowToast -> {
                    context?.let { it.showToastText(effect.message) }
                }
                is MessagesAction.NavigateToChats -> {
                    // The comparison is exact and case-sensitive: type "peer_to_peer" gives false,
                    // and any other value gives true.
                    isGroupChat = !effect.chat.type.value.equals("peer_to_peer")
                    config.logWarning(screenName, "MessagesEffect.NavigateToChats")
                    config.logWarning(screenName, "Chat_Type: ${effect.chat.type.value}")


                    ChatMessagesActivity.startForResult(this@MessagesFragment, isGroupChat)
                    messagesViewModel.dispatch(MessagesEvent.OnSearchClick)

                }
                is MessagesAction.ShowUserProfile -> {

                }
                is MessagesAction.ShowMatchInfo -> {

                }
                is MessagesAction.NavigateToChatsByMessageId -> {
                    isGroupChat = !effect.chat.type.value.equals("peer_to_peer")
                    config.logWarning(screenName, "MessagesEffect.NavigateToChatsByMessageId")
                    config.logWarning(screenName, "Chat_Type: ${effect.chat.type.value}")
                    ChatMessagesActivity.startForResult(this@MessagesFragment, isGroupChat)
                    messagesViewModel.dispatch(MessagesEvent.OnSearchClick)

                }
                is MessagesAction.NotificationsCounter -> {
                    // Counters pass straight to the host listener set in onAttach.
                    notificationListener?.onNotificationClicked(effect.counters)
                }
                else -> {}
            }
        }

        // Only ChatLeft is handled; it completes a leave started from onGroupChatClick, using the
        // row saved in pendingPosition.
        FlowObserver.observe(this, chatSettingsViewModel.effects) { effect ->
            if (effect is ChatSettingsEvent.ChatLeft) {
                if (pendingPosition != -1) {
                    messagesViewModel.dispatch(MessagesEvent.Refresh)
                    adapter.removeItem(pendingPosition)
                }
            }
        }


        // Sent on every view creation, including after returning to this tab.
        messagesViewModel.dispatch(MessagesEvent.OnBackClick)

        // For example, arguments holding ARGS_OPEN_CHAT_BY_LAST_MESSAGE = 42 dispatch
        // PerformOpenChatByMessageId(42). getInt yields 0 if the stored value is not an Int, and
        // the ?: 0 covers arguments becoming null.
        if (arguments != null && arguments?.containsKey("ARGS_OPEN_CHAT_BY_LAST_MESSAGE") == true) {
            val lastMessageId = arguments?.getInt("ARGS_OPEN_CHAT_BY_LAST_MESSAGE") ?: 0

            messagesViewModel.dispatch(MessagesEvent.PerformOpenChatByMessageId(lastMessageId))
        }
    }



    /**
     * true (state has content) shows the list and hides the empty layout, false does the reverse,
     * and null leaves both views as they were.
     */
    private fun updateEmptyState(showEmptyList: Boolean?) {

        if (showEmptyList == true){
            requireBinding.emptyListLayout.hideView()
            requireBinding.messagesRv.showView()
        }else if(showEmptyList == false){
            requireBinding.emptyListLayout.showView()
            requireBinding.messagesRv.hideView()
        }

    }


    /**
     * Context is checked first, then targetFragment; if neither implements the interface,
     * attaching fails with a RuntimeException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        var listener: OnNotificationClickedListener? = null

        if (context is OnNotificationClickedListener) {
            listener = context
        } else {
            if (targetFragment != null && targetFragment is OnNotificationClickedListener) {
                listener = this.targetFragment!! as OnNotificationClickedListener
            } else {
                throw RuntimeException("$context must implement MessagesFragment.OnNotificationClickedListener")
            }

        }

        this.notificationListener = listener
    }

    /**
     * Dispatches OnChatClick, publishes the row position under result key "POSITION" with bundle
     * key "size", and logs a chat_select analytics event under the Chats module.
     */
    override fun onDeleteClick(chat: Chat, position: Int) {

        messagesViewModel.dispatch(MessagesEvent.OnChatClick(chat))

        setFragmentResult(
            "POSITION", // key to pass the result
            bundleOf("size" to position) // result that we are passing
        )

        val bundleId = Bundle()

        bundleId.putString(AnalyticsEvent.chat_select.toString(), AnalyticsEvent.chat_select.value)

        AnalyticsLogger.logEvent(
            requireContext(),
            ScreenName.Chats.moduleName,
            bundleId
        )


    }

    /**
     * Confirming dispatches OnChatDeleteClick with the chat and row. Cancelling asks the adapter
     * to refresh that row, so a swiped row is redrawn instead of staying displaced.
     */
    override fun onChatClick(chat: Chat, position: Int) {
        DialogUtils.showDialogSwapped(
            activity,
            this@MessagesFragment.getString(R.string.title_remove_chat),
            this@MessagesFragment.getString(R.string.placeholder_remove_chat),
            this@MessagesFragment.getString(R.string.action_delete_chat),
            { dialog, which ->
                messagesViewModel.dispatch(MessagesEvent.OnChatDeleteClick(chat, position))
            },
            this@MessagesFragment.getString(R.string.action_cancel),
            { dialog, which ->
                adapter.refreshItem(position)

            },
            true
        )
    }

    /**
     * pendingPosition is stored before the leave request so the ChatLeft observer knows which row
     * to remove. The stored user must exist, because user?.id!! throws when none is saved. Cancel
     * refreshes the row and clears pendingPosition.
     */
    override fun onGroupChatClick(chat: Chat, position: Int) {


        DialogUtils.showDialogSwapped(
            activity,
            this@MessagesFragment.getString(R.string.title_exit_group),
            this@MessagesFragment.getString(R.string.placeholder_exit_chat),
            this@MessagesFragment.getString(R.string.action_exit_chat),
            { _, _ ->


                pendingPosition = position

                val user = PreferencesProvider.preferencesStore.getUser(requireActivity())
                chatSettingsViewModel.dispatch(
                    ChatSettingsAction.LeaveConfirmedAction(
                        chat = chat,
                        userId = user?.id!!.value
                    )
                )

            },
            this@MessagesFragment.getString(R.string.action_cancel),
            { dialog, which ->
                adapter.refreshItem(position)
                pendingPosition = -1
            },
            true
        )

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1015 triggers a refresh; results for every other request code are
        // ignored.
        if (requestCode == 1015) {

            messagesViewModel.dispatch(MessagesEvent.Refresh)

        }


    }

    /**
     * Implemented by the hosting context or target fragment to receive notification counters from
     * NotificationsCounter effects.
     */
    interface OnNotificationClickedListener {
        fun onNotificationClicked(counter: Int)
    }

    companion object {
        /**
         * Sets no arguments, so instances from here skip the open-by-last-message branch in
         * onViewCreated.
         */
        fun newInstance(): MessagesFragment {
            return MessagesFragment()
        }
    }
}
