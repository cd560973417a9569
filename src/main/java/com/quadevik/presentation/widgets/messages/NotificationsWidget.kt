/*
 * Shows the last notification of a list in a card, with a header that holds the list size, and
 * lets the user open it, remove it or clear all. setNotificationsData copies the list and displays
 * its last entry. Each removal drops the last element and displays the new last one, so the list
 * is consumed from its end. The listener is told of each click, removal or clear-all after the
 * local list has already changed.
 */
package com.quadevik.presentation.widgets.messages

import android.content.Context
import android.text.format.DateFormat
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import app.binding.NotificationItemBinding
import app.binding.NotificationsBinding
import app.binding.NotificationsHeaderBinding
import app.settings2.AppState
import app.ui.support.ImageLoader
import com.quadevik.domain.entities.notifications.Notification
import com.quadevik.domain.entities.notifications.NotificationType
import com.quadevik.presentation.R

class NotificationsWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

	/**
	 * Inflates the layout into this card; the two bindings below bind to the same root, so all
	 * three refer to views of one hierarchy.
	 */
	private val notificationsBinding = NotificationsBinding.inflate(LayoutInflater.from(context), this)
	private val notificationHeaderBinding = NotificationsHeaderBinding.bind(notificationsBinding.root)
	private val notificationsCompBinding = NotificationItemBinding.bind(notificationsBinding.root)

	/**
	 * Working copy owned by this widget; remove and clear-all change it, and the displayed item is
	 * its last element.
	 */
	var notifications: MutableList<Notification> = mutableListOf()

	var listener: Listener? = null

	interface Listener {
		fun onNotificationClick(notification: Notification)
		fun onRemoveNotificationClick(notification: Notification, notificationsCount: Int)
		fun onClearAllNotificationsClick()
	}

	private fun applyEmptyView() {
	}

	private fun applyNotificationsView(notification: Notification, notificationsCount: Int) {
		notificationHeaderBinding.notificationsCountText.text = context.getString(R.string.placeholder_notifications_count, notificationsCount)

		// Both visibilities are set in each branch because the same views are reused on every
		// call, so a user item followed by another type must hide the avatar again.
		if (notification.type == NotificationType.TYPE_USER) {
			val fromUser = notification.fromUser
			ImageLoader.loadGenderImage(fromUser?.profile()?.avatarUrl, notificationsCompBinding.avatarIv, notification.fromUser?.profile()?.gender)
			notificationsCompBinding.avatarIv.visibility = View.VISIBLE
			notificationsCompBinding.calendarIconIv.visibility = View.GONE
		} else {
			notificationsCompBinding.avatarIv.visibility = View.GONE
			notificationsCompBinding.calendarIconIv.visibility = View.VISIBLE
		}

		notificationsCompBinding.notificationTitleTv.text = notification.title
		notificationsCompBinding.messageTv.text = notification.body

		// The pattern follows the device clock setting, so the same time shows as 14:05:00 or as
		// 02:05:00 PM.
		val format: String = if (DateFormat.is24HourFormat(context)) {
			"yyyy-MM-dd HH:mm:ss"
		} else {
			"yyyy-MM-dd hh:mm:ss a"
		}
		notificationsCompBinding.dateTv.text = AppState.formatDate(notification.createdAt, true, format)

		// Handlers are set again on every call and replace the earlier ones, so clicks always act
		// on the notification shown now.
		setOnClickListener {
			listener?.onNotificationClick(notification)
		}

		notificationHeaderBinding.clearAllText.setOnClickListener {
			onClearAllClick()
		}
		notificationHeaderBinding.clearAllIcon.setOnClickListener {
			onClearAllClick()
		}

		notificationsCompBinding.removeIv.setOnClickListener {
			// Skips the handler once clear-all has emptied the list.
			if (notifications.size >= 1) {
				notifications.removeAt(notifications.size - 1)
				if (notifications.isNotEmpty()) {
					applyNotificationsView(notifications.last(), notifications.size)
				} else {
					applyEmptyView()
				}
				// Reports the notification this call displayed and the remaining count; with 3
				// items, the last is removed, the second is displayed, and 2 is reported.
				listener?.onRemoveNotificationClick(notification, notifications.size)
				Log.d("NotificationsWidget", "applyNotificationsView -> notifications.size(): ${notifications.size}")
			}
		}
	}

	private fun onClearAllClick() {
		// The local list is emptied before the listener is called.
		notifications.clear()
		applyEmptyView()
		listener?.onClearAllNotificationsClick()
		Log.d("NotificationsWidget", "clearAll -> notifications.size(): ${notifications.size}")
	}

	fun setNotificationsData(notifications: List<Notification>) {
		// Copies the input so that later removals never change the caller's list.
		this.notifications = notifications.toMutableList()
		if (notifications.isNotEmpty()) {
			applyNotificationsView(notifications.last(), notifications.size)
		} else {
			applyEmptyView()
		}
	}
}
