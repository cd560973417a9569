/*
 * Feeds notification rows to a RecyclerView through BaseListAdapter's items list, binding each one
 * to a row layout with title, body and an unread dot. The host registers a NotificationListener,
 * and row clicks and removeItem report through it. markAsRead and setData change items in place
 * and then notify the view. setData only adds rows, so rows leave the list through removeItem
 * alone.
 */
package com.quadevik.presentation.feature.main.messages

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.helpers.hideView
import app.ui.helpers.showView
import com.quadevik.domain.entities.notifications.Notification
import com.quadevik.presentation.R
import com.quadevik.presentation.core.adapters.BaseListAdapter
import ui.diff.NotificationDiffCallback

class NotificationsAdapter :
    BaseListAdapter<Notification, RecyclerView.ViewHolder>() {

    var listener: NotificationListener? = null

    interface NotificationListener {
        fun onNotificationClick(item: Notification, position: Int)
        fun onNotificationDeleted(item: Notification)
    }

    /**
     * The view type is the notification type's ordinal, but onCreateViewHolder ignores it, so
     * every type inflates the same row layout.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return item.type.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        NotificationViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_messages_notifications, parent, false)
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is NotificationViewHolder) {
            holder.bind(getItem(position), position)
        }
    }

    /**
     * The row is found by equality in items, and that same object is flagged read, so the next
     * bind hides its red dot; the notification also goes along as the change payload.
     */
    fun markAsRead(notification: Notification) {
        val position = items.indexOf(notification)
        notification.isRead = true
        notifyItemChanged(position, notification)
    }

    /**
     * Nothing happens when every incoming notification is already in items. Otherwise only the new
     * ones are appended, so 20 shown rows plus a page of 20 holding 5 duplicates give 35 rows.
     * Existing items are never removed or reordered here.
     */
    override fun setData(data: List<Notification>) {
        if (!items.containsAll(data)) {
            val diffCallback = NotificationDiffCallback(items, data)
            val diffResult = DiffUtil.calculateDiff(diffCallback)
            items.addAll(data.filter { it !in items })
            diffResult.dispatchUpdatesTo(this)
            notifyDataSetChanged()
        }
    }

    inner class NotificationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleTv = itemView.findViewById<TextView>(R.id.msgNotificationtitleTv)
        private val messageTv = itemView.findViewById<TextView>(R.id.messageTv)
        private val redDotView = itemView.findViewById<TextView>(R.id.redDotTxtView)

        fun bind(item: Notification, position: Int) {
            titleTv.text = item.title
            messageTv.text = item.body
            if (item.isRead) {
                redDotView.hideView()
            } else {
                redDotView.showView()
            }
            // The current adapter position is read at click time and passed to the listener.
            itemView.setOnClickListener {
                val currentPosition = adapterPosition
                if (currentPosition != RecyclerView.NO_POSITION) {
                    listener?.onNotificationClick(item, currentPosition)
                }
            }
        }
    }

    fun removeItem(position: Int) {
        // The listener gets the item before removeAt, because afterwards this position would hold
        // a different row or none.
        listener?.onNotificationDeleted(getItem(position))
        items.removeAt(position)
        notifyItemRemoved(position)
    }

}
