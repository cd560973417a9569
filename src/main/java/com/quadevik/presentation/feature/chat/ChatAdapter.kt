/*
 * Renders a chat as a RecyclerView list of ChatItem rows. Each item's ChatItemType ordinal is its
 * view type, onCreateViewHolder maps that ordinal back to one of six holder classes and layouts,
 * and onBindViewHolder casts the item to the matching ChatItem subtype. The inner holders read the
 * adapter's shared listener, userGender and context fields when they bind or are clicked, so a
 * change to these fields takes effect on the next bind or click. setData replaces the whole list
 * through a DiffUtil diff, while removeItem drops a single row directly.
 */
package com.quadevik.presentation.feature.chat

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.chat2.ChatItemType
import app.ui.helpers.setOnThrottledClickListener
import com.quadevik.domain.entities.Gender
import com.quadevik.domain.entities.chats.ChatMessage
import com.quadevik.presentation.R
import com.quadevik.presentation.core.adapters.BaseListAdapter
import com.quadevik.presentation.widgets.chat.ChatMessageIncomeWidget
import com.quadevik.presentation.widgets.chat.ChatMessageOutcomeWidget
import ui.diff.ChatDiffCallback

class ChatAdapter : BaseListAdapter<ChatItem, RecyclerView.ViewHolder>() {

    /**
     * Callbacks raised from rows: only outgoing text rows report long clicks, and only
     * attachment-match rows report attachment clicks.
     */
    interface Listener {
        fun onMessageLongClick(index: Int, chatMessage: ChatMessage, type: ChatItemType)
        fun onAttachmentClick(chatMessage: ChatMessage)
    }

    /**
     * Read by SystemMessageViewHolder when it resolves a colour resource.
     */
    var context: Context? = null
    /**
     * Stays null until updateUserGender is called, and incoming text rows fall back to Gender.NONE
     * until then.
     */
    var userGender: Gender? = null
        private set
    var listener: Listener? = null

    fun updateUserGender(userGender: Gender) {
        this.userGender = userGender
    }

    /**
     * Negative indexes, such as RecyclerView.NO_POSITION (-1) from a holder that is no longer
     * bound, are ignored. The list is edited in place and only that row is animated out, with no
     * diff.
     */
    fun removeItem(index: Int) {
        if (index >= 0) {
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    /**
     * Returns the ordinal of the item's type. onCreateViewHolder must map every ordinal it can
     * receive, or it throws.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).type.ordinal

    /**
     * The holder class was chosen from the view type at the same position, so each cast matches
     * the item's subtype as long as the mapping in onCreateViewHolder holds.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TextIncomeViewHolder -> {
                holder.bind(getItem(position) as ChatItem.TextMessageIncome)
            }
            is TextOutcomeViewHolder -> {
                holder.bindMessage(getItem(position) as ChatItem.TextMessageOutcome)
            }
            is DateViewHolder -> {
                holder.bind(getItem(position) as ChatItem.Date)
            }
            is SystemMessageViewHolder -> {
                holder.bind(getItem(position) as ChatItem.SystemMessage)
            }
            is AttachmentMatchViewHolder -> {
                holder.bind(getItem(position) as ChatItem.AttachmentMatch)
            }
            is LoadingViewHolder -> {
                holder.bind(getItem(position) as ChatItem.Loading)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ChatItemType.MESSAGE_TEXT_INCOME.ordinal) {
            TextIncomeViewHolder(
                LayoutInflater.from(
                    parent.context
                ).inflate(R.layout.item_chat_message_income, parent, false)
            )
        } else if (viewType == ChatItemType.MESSAGE_TEXT_OUTCOME.ordinal) {
            TextOutcomeViewHolder(
                LayoutInflater.from(
                    parent.context
                ).inflate(R.layout.item_chat_message_outcome, parent, false)
            )
        } else if (viewType == ChatItemType.DATE.ordinal) {
            // DATE and MESSAGE_SYSTEM rows share the system layout and its systemMessageTv, and
            // differ only in the holder that binds them.
            DateViewHolder(
                LayoutInflater.from(
                    parent.context
                ).inflate(R.layout.item_chat_message_system, parent, false)
            )
        } else if (viewType == ChatItemType.MESSAGE_SYSTEM.ordinal) {
            SystemMessageViewHolder(
                LayoutInflater.from(
                    parent.context
                ).inflate(R.layout.item_chat_message_system, parent, false)
            )
        } else if (viewType == ChatItemType.ATTACHMENT_MATCH.ordinal) {
            AttachmentMatchViewHolder(
                LayoutInflater.from(
                    parent.context
                ).inflate(R.layout.item_chat_message_attachment_match, parent, false)
            )
        } else if (viewType == ChatItemType.LOADING.ordinal) {
            LoadingViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_chat_message_loading, parent, false))
        } else {
            throw RuntimeException("ChatAdapter: unknown viewType: $viewType")
        }
    }

    /**
     * The diff is computed before items is cleared because ChatDiffCallback is given the live
     * items list. Dispatching afterwards notifies only the changed positions. For example, going
     * from two rows to three, where the callback matches the first two, produces one insertion at
     * position 2.
     */
    override fun setData(data: List<ChatItem>) {
        val periodsDiff = DiffUtil.calculateDiff(
            ChatDiffCallback(
                items,
                data
            )
        )
        items.clear()
        items.addAll(data)
        periodsDiff.dispatchUpdatesTo(this)
    }

    inner class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Nothing to bind, because the layout alone shows the loading row.
         */
        fun bind(item: ChatItem.Loading) {
        }
    }

    inner class DateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val systemMessageText = itemView.findViewById<TextView>(R.id.systemMessageTv)

        fun bind(item: ChatItem.Date) {
            systemMessageText.text = item.text
        }
    }

    inner class SystemMessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val systemMessageText = itemView.findViewById<TextView>(R.id.systemMessageTv)

        fun bind(item: ChatItem.SystemMessage) {
            // Flavour-specific styling for system messages
            if ("production".equals("ltaproduction", true)) {
                systemMessageText.setBackgroundResource(R.drawable.bg_chat_message_system_green)
                systemMessageText.setTextColor(
                    ContextCompat.getColor(
                        context!!,
                        R.color.colorPrimaryDark
                    )
                )
            }
            systemMessageText.text = item.text
        }
    }

    inner class AttachmentMatchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val attachmentInfoText = itemView.findViewById<TextView>(R.id.attachmentInfoTv)
        private val attachmentLayout =
            itemView.findViewById<ConstraintLayout>(R.id.attachmentLayout)

        fun bind(item: ChatItem.AttachmentMatch) {
            attachmentInfoText.text = item.text
            // The listener is looked up when the click happens, so a listener set after binding
            // still receives the event.
            attachmentLayout.setOnThrottledClickListener {
                listener?.onAttachmentClick(item.message)
            }
        }
    }

    inner class TextIncomeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val messageWidget =
            itemView.findViewById<ChatMessageIncomeWidget>(R.id.chatMessageIncomeWidget)

        /**
         * The widget needs a gender, so Gender.NONE is passed until updateUserGender has run.
         */
        fun bind(item: ChatItem.TextMessageIncome) {
            if (userGender != null) {
                userGender?.let { messageWidget.setMessage(item.message, it) }
            } else {
                messageWidget.setMessage(item.message, Gender.NONE)
            }
        }
    }

    inner class TextOutcomeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val messageWidget =
            itemView.findViewById<ChatMessageOutcomeWidget>(R.id.chatMessageOutcomeWidget)

        fun bindMessage(item: ChatItem.TextMessageOutcome) {
            messageWidget.setMessage(item.message)
            // Reads adapterPosition when the click happens rather than using the position at bind
            // time, so the index follows earlier insertions and removals. Returning true consumes
            // the long click.
            messageWidget.setOnLongClickListener {
                listener?.onMessageLongClick(
                    adapterPosition,
                    item.message,
                    ChatItemType.MESSAGE_TEXT_OUTCOME
                )
                return@setOnLongClickListener true
            }
        }
    }
}
