/*
 * Shows a chat's info screen as one RecyclerView list with three kinds of row: a header with the
 * chat title and member count, plain text labels, and member rows. getItemViewType returns the
 * ordinal of the item's ChatInfoType. onCreateViewHolder maps that ordinal to a layout and holder,
 * and onBindViewHolder casts the item to the subtype that matches the holder. setData diffs the
 * current list against the new one before replacing it, so the list animates its changes. Taps on
 * other members' rows go to listener, which the owner sets.
 */
package com.quadevik.presentation.feature.chat.info

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.quadevik.domain.entities.chats.IChatMember
import com.quadevik.domain.entities.chats.Role
import com.quadevik.presentation.R
import com.quadevik.presentation.core.adapters.BaseListAdapter
import app.extensions.getPadelRanking
import app.extensions.getTennisRanking
import app.extensions.hasPadel
import app.extensions.hasTennis
import app.extensions.isCurrent
import app.ui.support.AppUtils
import app.ui.support.ImageLoader.loadGenderImage
import ui.diff.ChatInfoDiffCallback
import types.ChatInfoType

class ChatInfoAdapter : BaseListAdapter<ChatInfoItem, RecyclerView.ViewHolder>() {

    /**
     * Read only when a member row is tapped, so a listener set after binding still gets clicks.
     * While it is null, taps do nothing.
     */
    var listener: MemberClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // An item whose type ordinal is not GENERAL, LABEL or MEMBER reaches the else branch and
        // throws.
        return when (viewType) {
            ChatInfoType.GENERAL.ordinal -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_info_general, parent, false)
                GeneralViewHolder(view)
            }

            ChatInfoType.LABEL.ordinal -> {
                // The label layout's root must itself be a TextView, or this cast fails.
                // LabelViewHolder.bind casts itemView the same way.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_info_label, parent, false) as TextView
                LabelViewHolder(view)
            }

            ChatInfoType.MEMBER.ordinal -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_info_member, parent, false)
                MemberViewHolder(view)
            }

            else -> throw RuntimeException("ChatAdapter: unknown viewType: $viewType")
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Both this method and onCreateViewHolder use the enum ordinal, so reordering ChatInfoType
        // keeps them consistent.
        return getItem(position).type.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast relies on the holder having been created for this position's view type.
        // ChatInfoItem subclasses fix their own type, so a GeneralViewHolder only ever receives a
        // General item.
        when (holder) {
            is GeneralViewHolder -> holder.bind(getItem(position) as ChatInfoItem.General)
            is LabelViewHolder -> holder.bind(getItem(position) as ChatInfoItem.Label)
            is MemberViewHolder -> holder.bind(getItem(position) as ChatInfoItem.Member)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun setData(data: List<ChatInfoItem>) {
        // calculateDiff runs synchronously here, before items changes, so the callback compares
        // the previous rows with data. Dispatching after the swap makes the notifications match
        // the new contents.
        val diffResult = DiffUtil.calculateDiff(ChatInfoDiffCallback(items, data))
        items.clear()
        items.addAll(data)
        diffResult.dispatchUpdatesTo(this)
    }

    abstract inner class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface MemberClickListener {
        fun onMemberClick(chatMember: IChatMember)
    }

    inner class GeneralViewHolder(itemView: View) : BaseViewHolder<ChatInfoItem.General>(itemView) {

        private val posterImage = itemView.findViewById<ImageView>(R.id.posterIv)
        private val titleText = itemView.findViewById<TextView>(R.id.itemChatInfoTitleTv)
        private val addPosterButton = itemView.findViewById<ImageView>(R.id.addPosterIv)
        private val editTitleIcon = itemView.findViewById<ImageView>(R.id.editTitleIv)
        private val editTitleInput = itemView.findViewById<TextInputEditText>(R.id.editTitleEt)
        private val membersText = itemView.findViewById<TextView>(R.id.membersTv)

        /**
         * Hides the poster button, edit icon and title input on every bind, so the header is
         * always read-only and the title text shows. INVISIBLE keeps the input's layout space,
         * while GONE removes the others. The member count is formatted from chat.participants.
         */
        fun bind(item: ChatInfoItem.General) {
            val chat = item.chat

            addPosterButton.visibility = View.GONE
            editTitleInput.visibility = View.INVISIBLE
            editTitleIcon.visibility = View.GONE
            titleText.text = chat.title
            titleText.visibility = View.VISIBLE
            membersText.text = membersText.context.getString(R.string.placeholder_chat_members_count, chat.participants)
        }
    }

    inner class LabelViewHolder(itemView: View) : BaseViewHolder<ChatInfoItem.Label>(itemView) {

        fun bind(item: ChatInfoItem.Label) {
            (itemView as TextView).text = item.label
        }
    }

    inner class MemberViewHolder(itemView: View) : BaseViewHolder<ChatInfoItem.Member>(itemView) {

        private val avatarImage = itemView.findViewById<ImageView>(R.id.avatarIv)
        private val nameText = itemView.findViewById<TextView>(R.id.nameTv)
        private val adminIcon = itemView.findViewById<ImageView>(R.id.adminIv)
        private val tennisSinglesRatingText = itemView.findViewById<TextView>(R.id.tennisSinglesRatingTv)
        private val tennisDoublesRatingText = itemView.findViewById<TextView>(R.id.tennisDoublesRatingTv)
        private val padelRatingText = itemView.findViewById<TextView>(R.id.padelRatingTv)

        private fun notifyMemberClick(chatMember: IChatMember, view: View) {
            listener?.onMemberClick(chatMember)
        }

        /**
         * Every branch sets each rating view's visibility because holders are recycled, and state
         * left by a previous member would otherwise show. For example, in production a tennis
         * profile with wtnVerified null hides both tennis ratings, while outside production the
         * same profile shows them.
         */
        fun bind(item: ChatInfoItem.Member) {
            val member = item.member
            val profile = member.profile()
            val sportProfile = member.sportProfile()

            loadGenderImage(profile.avatarUrl, avatarImage, profile.gender)

            when {
                sportProfile.hasTennis() -> {
                    // In production, tennis ratings are shown only for WTN-verified profiles
                    if (AppUtils.isProduction()) {
                        // Comparing with true treats a null verification flag the same as false.
                        if (profile.wtnVerified == true) {
                            tennisSinglesRatingText.text = sportProfile.getTennisRanking().string()
                            tennisSinglesRatingText.visibility = View.VISIBLE
                            tennisDoublesRatingText.text = sportProfile.getTennisRanking().stringDoubleRating()
                            tennisDoublesRatingText.visibility = View.VISIBLE
                        } else {
                            tennisSinglesRatingText.visibility = View.GONE
                            tennisDoublesRatingText.visibility = View.GONE
                        }
                    } else {
                        tennisSinglesRatingText.text = sportProfile.getTennisRanking().string()
                        tennisSinglesRatingText.visibility = View.VISIBLE
                        tennisDoublesRatingText.text = sportProfile.getTennisRanking().stringDoubleRating()
                        tennisDoublesRatingText.visibility = View.VISIBLE
                    }
                }

                else -> {
                    tennisSinglesRatingText.visibility = View.GONE
                    tennisDoublesRatingText.visibility = View.GONE
                }
            }

            when {
                // The padel rating appears only outside production. In production it is always
                // hidden, whatever the profile holds.
                sportProfile.hasPadel() && !AppUtils.isProduction() -> {
                    padelRatingText.text = sportProfile.getPadelRanking().string()
                    padelRatingText.visibility = View.VISIBLE
                }

                else -> padelRatingText.visibility = View.GONE
            }

            // The current user is shown with the label_you string. Their row's click listener is
            // cleared so a recycled holder does not keep the previous member's listener.
            if (member.isCurrent()) {
                nameText.text = nameText.context.getString(R.string.label_you)
                itemView.setOnClickListener(null)
            } else {
                nameText.text = nameText.context.getString(R.string.placeholder_strings_with_space, profile.firstName, profile.lastName)
                // The lambda captures this member, so a tap reports the member bound at that
                // moment.
                itemView.setOnClickListener { notifyMemberClick(member, it) }
            }

            if (member.role() == Role.ADMIN) {
                adminIcon.visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so admin and non-admin rows
                // keep the same layout.
                adminIcon.visibility = View.INVISIBLE
            }
        }
    }
}
