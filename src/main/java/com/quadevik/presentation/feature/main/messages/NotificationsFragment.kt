/*
 * Shows the paged notification list: page 1 is requested when the view is created, and the next
 * page is requested as the user scrolls near the end. View-model state flows into
 * NotificationsAdapter.setData, which only appends. One-shot effects mark rows read, handle
 * deletions and pass unread counters to the receiver chosen in onAttach. Swiping a row removes it
 * from the adapter, whose listener callback sends the removal event and an analytics log. Read and
 * deleted notifications are published to other screens as fragment results carrying the
 * notification id.
 */
package com.quadevik.presentation.feature.main.messages

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.MainNotificationsFragmentBinding
import app.ui.helpers.FlowObserver
import app.ui.helpers.hideView
import app.ui.helpers.showDialogFromFragment
import app.ui.helpers.showView
import app.ui.support.EndlessScrollListener
import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import analytics.ScreenName
import com.quadevik.domain.entities.notifications.Notification
import com.quadevik.presentation.dialog.user.UserDialogContract
import com.quadevik.presentation.feature.main.MainTabFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import common.SwipeCallback

class NotificationsFragment : MainTabFragment(), NotificationsAdapter.NotificationListener {

    private var viewBinding: MainNotificationsFragmentBinding? = null
    /**
     * This is usable only between onCreateView and onDestroyView; outside that window viewBinding
     * is null and the assertion throws.
     */
    private val binding: MainNotificationsFragmentBinding
        get() = viewBinding!!

    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var adapter: NotificationsAdapter
    private val viewModel: MessagesViewModel by viewModel()
    private lateinit var endlessScrollListener: EndlessScrollListener
    private var counterListener: NotificationCounterListener? = null


    interface NotificationCounterListener {
        fun onNotificationClicked(counter: Int)
    }

    companion object Factory {
        fun newInstance() = NotificationsFragment()
    }

    /**
     * The page number from the scroll listener is shifted by one, so a reported page 1 requests
     * page 2, which follows the initial request for page 1. With fewer than 20 rows shown, nothing
     * is requested.
     */
    private fun loadPage(pageNo: Int) {
        config.logWarning(screenName, "PageNo:-> $pageNo")
        // request the next page only once at least a full page of 20 is shown
        if (adapter.itemCount >= 20) {
            viewModel.dispatch(MessagesEvent.GetNotificationsData(pageNo + 1))
        }
    }

    private fun setupEndlessScroll() {
        endlessScrollListener = object : EndlessScrollListener(
            visibleThreshold = 5,
            layoutManager = this.layoutManager
        ) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                loadPage(page)
            }

            override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(view, dx, dy)
            }
        }

        binding.notificationsRV.addOnScrollListener(endlessScrollListener)

    }


    /**
     * A null hasContent leaves both the empty layout and the list as they are; only true or false
     * switches between them.
     */
    private fun updateEmptyState(hasContent: Boolean?) {
        when {
            hasContent == true -> {
                binding.emptyListLayout.hideView()
                binding.notificationsRV.showView()
            }

            hasContent == false -> {
                binding.emptyListLayout.showView()
                binding.notificationsRV.hideView()
            }
        }
    }

    /**
     * This is called from removeItem while the row still exists. The view model gets the removal
     * event, then a chat_notif_clear analytics event is logged under the Chats module.
     */
    override fun onNotificationDeleted(item: Notification) {
        viewModel.dispatch(MessagesEvent.OnRemoveNotificationClick(item))
        val bundle = Bundle()
        bundle.putString(AnalyticsEvent.chat_notif_clear.toString(),
            AnalyticsEvent.chat_notif_clear.value)
        AnalyticsLogger.logEvent(requireContext(),
            ScreenName.Chats.moduleName, bundle)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity is used if it implements the interface, otherwise the target fragment;
        // anything else fails the attach with a RuntimeException.
        counterListener = when {
            context is NotificationCounterListener -> context
            targetFragment != null && targetFragment is NotificationCounterListener -> targetFragment as NotificationCounterListener
            else -> throw RuntimeException("$context must implement NotificationCounterListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        viewBinding = MainNotificationsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        viewBinding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = NotificationsAdapter()
        adapter.listener = this

        layoutManager = LinearLayoutManager(context)
        binding.notificationsRV.layoutManager = layoutManager
        binding.notificationsRV.adapter = adapter

        val swipeHandler = SwipeToDeleteCallback(requireContext())
        val itemTouchHelper = ItemTouchHelper(swipeHandler)
        itemTouchHelper.attachToRecyclerView(binding.notificationsRV)

        FlowObserver.observe(this, viewModel.viewState) { state ->
            binding.loadingWidget.applyLoading(state.isLoading)
            val notificationList = state.notificationItems
            // previousCount keeps the old row count only when more than 20 rows were shown,
            // otherwise 0. countBeforeUpdate keeps the exact old count to tell whether setData
            // appended anything.
            val previousCount = if (adapter.itemCount > 20) adapter.itemCount else 0
            val countBeforeUpdate = adapter.itemCount
            // An empty list in the state is skipped, so it never clears rows already shown.
            if (notificationList.isNotEmpty()) {
                adapter.setData(notificationList)
            }
            // The list result is posted only once more than 20 items are shown, and the scroll
            // then happens only when this update added items.
            if (adapter.itemCount > 20) {
                setFragmentResult("NOTIFICATION_LIST",
                    bundleOf("notification_list" to notificationList))
                // scroll towards the newly appended page
                if (adapter.itemCount > countBeforeUpdate) {
                    // With 20 rows shown, a page of 20 arrives: previousCount is 0, so the scroll
                    // goes to 20. With 40 rows and another page, previousCount is 40, so the
                    // scroll goes to 40, the first new row.
                    binding.notificationsRV.smoothScrollToPosition(if (previousCount == 0) previousCount + 20 else previousCount)
                }

            }
            // The empty layout is reconsidered only while the adapter has no rows; once rows exist
            // the list stays visible.
            if (adapter.itemCount == 0) {
                updateEmptyState(state.hasContent())
            }
        }


        FlowObserver.observe(this, viewModel.effects) { effect ->
            when (effect) {
                is MessagesAction.ShowUserProfile -> {
                    showDialogFromFragment(UserDialogContract.newInstance())
                }

                is MessagesAction.ShowMatchInfo -> {
                    session.openHome(requireActivity())
                }

                is MessagesAction.NotificationRead -> {
                    // A read notification sends an OnSearchClick event, flips its row to read and
                    // publishes its id under POSITION_NOTIFICATION.
                    viewModel.dispatch(MessagesEvent.OnSearchClick)
                    adapter.markAsRead(effect.notification)
                    setFragmentResult("POSITION_NOTIFICATION",
                        bundleOf("position_key" to effect.notification.id.value))
                }
                is MessagesAction.NotificationsCounter -> {
                    counterListener?.onNotificationClicked(effect.counters)

                }
                is MessagesAction.NotificationDeleted -> {
                    // Unlike NotificationRead, the adapter is not touched here; only the
                    // OnSearchClick event, a log line and the id result are sent.
                    viewModel.dispatch(MessagesEvent.OnSearchClick)
                    config.logWarning(screenName, "Deleted")
                    setFragmentResult("POSITION_NOTIFICATION",
                        bundleOf("position_key" to effect.notification.id.value))
                }
                else -> {}
            }
        }

        // The scroll listener is attached before the first request, and each view creation builds
        // a fresh adapter and requests page 1 again.
        setupEndlessScroll()
        viewModel.dispatch(MessagesEvent.GetNotificationsData(1))
    }

    /**
     * This only forwards the click and its position; the row is marked read when a
     * NotificationRead effect arrives.
     */
    override fun onNotificationClick(item: Notification, position: Int) {
        viewModel.dispatch(MessagesEvent.OnNotificationClick(item, position))
    }

    private inner class SwipeToDeleteCallback(context: Context) : SwipeCallback(context) {
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            val adapter = binding.notificationsRV.adapter as NotificationsAdapter
            // The position is taken from the swiped holder at swipe time, and removeItem reports
            // the deletion before dropping the row.
            adapter.removeItem(viewHolder.adapterPosition)
        }
    }
}
