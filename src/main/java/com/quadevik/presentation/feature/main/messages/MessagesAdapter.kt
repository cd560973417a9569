package com.quadevik.presentation.feature.main.messages

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.helpers.hideView
import app.ui.helpers.showView
import com.quadevik.domain.entities.chats.Chat
import com.quadevik.presentation.R
import com.quadevik.presentation.core.adapters.BaseListAdapter

/**
 * The chat list: each row shows the chat's title and last message, with a dot while messages are
 * unread. A tap goes to onDeleteClick and a swipe (onItemClick) to onChatClick, or to
 * onGroupChatClick for a group chat; MessagesFragment names its handlers that way.
 */
class MessagesAdapter : BaseListAdapter<MessageItem, RecyclerView.ViewHolder>() {

    interface ChatActionListener {
        fun onDeleteClick(chat: Chat, position: Int)
        fun onChatClick(chat: Chat, position: Int)
        fun onGroupChatClick(chat: Chat, position: Int)
    }

    private var listener: ChatActionListener? = null

    fun setListener(listener: ChatActionListener?) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ChatViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_messages_notifications, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ChatViewHolder).bind(getItem(position).chat)
    }

    fun onItemClick(position: Int) {
        val item = getItem(position)
        if (item is MessageItem.ChatGroup) listener?.onGroupChatClick(item.chat, position)
        else listener?.onChatClick(item.chat, position)
    }

    fun removeItem(position: Int) {
        items.removeAt(position)
        notifyItemRemoved(position)
    }

    /** Redraws the row, e.g. one left swiped aside when its removal was cancelled. */
    fun refreshItem(position: Int) {
        notifyItemChanged(position)
    }

    inner class ChatViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleTv = itemView.findViewById<TextView>(R.id.msgNotificationtitleTv)
        private val messageTv = itemView.findViewById<TextView>(R.id.messageTv)
        private val redDotView = itemView.findViewById<TextView>(R.id.redDotTxtView)

        fun bind(chat: Chat) {
            titleTv.text = chat.title
            messageTv.text = chat.pivot.lastMessage?.data
            if (chat.pivot.missedMessages > 0) redDotView.showView() else redDotView.hideView()
            itemView.setOnClickListener { listener?.onDeleteClick(chat, bindingAdapterPosition) }
        }
    }
}
