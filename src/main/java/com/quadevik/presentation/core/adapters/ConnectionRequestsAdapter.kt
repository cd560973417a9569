/*
 * Shows a list that mixes section labels with incoming and outgoing connection requests in a
 * RecyclerView. setData swaps in a new list and sends a DiffUtil diff. The adapter then uses each
 * item's ItemType ordinal to pick the layout and holder. The inbox and outbox holders share the
 * avatar, rating, name and location binding through a common base class. Card and icon taps go to
 * the optional listener.
 */
package com.quadevik.presentation.core.adapters

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.quadevik.domain.entities.Ranking
import com.quadevik.domain.entities.user.IUser
import com.quadevik.presentation.R
import ui.diff.AdapterItemDiffCallback
import app.extensions.getPadelRanking
import app.extensions.getTennisRanking
import app.ui.helpers.hideView
import app.ui.helpers.makeInvisible
import app.ui.helpers.setOnThrottledClickListener
import app.ui.helpers.showView
import org.koin.core.component.KoinComponent
import app.ui.support.AppUtils
import app.ui.support.ImageLoader

class ConnectionRequestsAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), KoinComponent {
    /**
     * This is the backing list that every position lookup reads. Only setData changes it, so the
     * adapter's notifications always match its contents.
     */
    private val items = mutableListOf<ConnectionRequestsItems>()

    /**
     * The listener is read when a tap happens, not when a row is bound. Rows bound before a
     * listener is set still reach it later, and taps do nothing while it is null.
     */
    var listener: ConnectionActionListener? = null

    interface ConnectionActionListener {
        fun onUserClicked(user: IUser)

        fun onInboxAccepted(user: IUser)

        fun onInboxRejected(user: IUser)

        fun onOutboxCancelled(user: IUser)
    }

    private fun itemAt(position: Int): ConnectionRequestsItems {
        return items[position]
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The enum ordinal doubles as the view type, so onCreateViewHolder must compare against the
     * same ordinals.
     */
    override fun getItemViewType(position: Int): Int {
        return itemAt(position).type.ordinal
    }

    /**
     * Each holder was created for the view type of this same position, so the cast matches the
     * item's subclass. A holder of any other class is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is LabelViewHolder -> {
                holder.bind(itemAt(position) as ConnectionRequestsItems.Label)
            }

            is ConnectionInboxViewHolder -> {
                holder.bind(itemAt(position) as ConnectionRequestsItems.ConnectionInbox)
            }

            is ConnectionOutboxViewHolder -> {
                holder.bind(itemAt(position) as ConnectionRequestsItems.ConnectionOutbox)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        return if (viewType == ItemType.LABEL.ordinal) {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_scala_label, parent, false)
            LabelViewHolder(view)
        } else if (viewType == ItemType.CONNECTIONS_INBOX.ordinal) {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_scala_connection_inbox, parent, false)
            ConnectionInboxViewHolder(view)
        } else if (viewType == ItemType.CONNECTIONS_OUTBOX.ordinal) {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_scala_connection_outbox, parent, false)
            ConnectionOutboxViewHolder(view)
        } else {
            // Any view type other than the three ItemType ordinals handled above fails fast here.
            throw RuntimeException("ScalaAdapter: unknown viewType: $viewType")
        }
    }

    fun setData(items: List<ConnectionRequestsItems>) {
        // The diff is calculated against the current list before it is cleared. The updates are
        // dispatched only after the new items are in place, so RecyclerView sees the new count
        // when it applies them.
        val diff = DiffUtil.calculateDiff(AdapterItemDiffCallback(this.items, items))
        this.items.clear()
        this.items.addAll(items)
        diff.dispatchUpdatesTo(this)
    }

    inner class LabelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val labelTv = itemView.findViewById<TextView>(R.id.labelTv)

        fun bind(item: ConnectionRequestsItems.Label) {
            labelTv.text = item.value
        }
    }

    /**
     * This holder binds everything shared by inbox and outbox rows. Subclasses add their own bind
     * overload, which calls bind(user) first and then wires the buttons.
     */
    abstract inner class BaseConnectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val avatarIv = itemView.findViewById<ImageView>(R.id.avatarIv)
        private val tennisSinglesRatingTv = itemView.findViewById<TextView>(R.id.tennisSinglesRatingTv)
        private val tennisDoublesRatingTv = itemView.findViewById<TextView>(R.id.tennisDoublesRatingTv)
        private val padelRatingTv = itemView.findViewById<TextView>(R.id.padelRatingTv)
        private val nameTv = itemView.findViewById<TextView>(R.id.nameTv)
        private val cityClubTv = itemView.findViewById<TextView>(R.id.cityClubTv)

        /**
         * A view with no ranking is hidden. Otherwise its text is the doubles string when
         * isDoubleRating is true, and the singles string when it is false.
         */
        private fun bindRating(ratingTv: TextView, ranking: Ranking, isDoubleRating: Boolean) {
            if (ranking.hasRanking()) {
                ratingTv.text = if (isDoubleRating) {
                     ranking.stringDoubleRating()
                } else {
                     ranking.string()
                }
                // There is no padel in lta, so when bind Padel ranking and and ranking has value, we need to hide view
                // else show view if has a ranking;
                if (ratingTv.id == padelRatingTv?.id &&
                    "production".equals("ltaproduction", ignoreCase = true)) {
                    ratingTv.makeInvisible()
                } else {
                    ratingTv.showView()
                }
            } else {
                ratingTv.hideView()
            }
        }
        /**
         * Both tennis views are fed the same tennis ranking and differ only in the isDoubleRating
         * flag.
         */
        open fun bind(user: IUser) {
            val profile = user.profile()
            ImageLoader.loadGenderImage(profile.avatarUrl, avatarIv, profile.gender)

            val sportProfile = user.sportProfile()
            // In production the padel view is always hidden. Tennis ratings appear only when
            // wtnVerified is exactly true, so null counts as unverified and hides both.
            if (AppUtils.isProduction()) {
                padelRatingTv.hideView() // Remove Padel rating view from LTA
                if (profile.wtnVerified == true) {
                    bindRating(tennisSinglesRatingTv, sportProfile.getTennisRanking(), false)
                    bindRating(tennisDoublesRatingTv, sportProfile.getTennisRanking(), true)
                } else {
                    tennisSinglesRatingTv.hideView()
                    tennisDoublesRatingTv.hideView()
                }
            } else {
                bindRating(tennisSinglesRatingTv, sportProfile.getTennisRanking(), false)
                bindRating(tennisDoublesRatingTv, sportProfile.getTennisRanking(), true)
                bindRating(padelRatingTv, sportProfile.getPadelRanking(), false)
            }
            // The first and last names are joined through a format string resource rather than
            // string concatenation.
            nameTv.text = itemView.context.getString(R.string.placeholder_strings_with_space, profile.firstName, profile.lastName)

            var city = profile.city?.name
            // TextUtils.isEmpty treats a null and an empty name alike. For example, a profile with
            // no city gets the "city unspecified" label.
            if (TextUtils.isEmpty(city)) {
                city = itemView.context.getString(R.string.label_city_unspecified)
            }

            var club = profile.club?.name
            if (TextUtils.isEmpty(club)) {
                club = itemView.context.getString(R.string.label_club_unspecified)
            }
            // The production format takes only the city. The other build gets the city and the
            // club together in its format.
            if (AppUtils.isProduction()) {
                cityClubTv.text = itemView.context.getString(R.string.placeholder_strings_with_vertical_divider_lta, city)
            } else {
                cityClubTv.text = itemView.context.getString(R.string.placeholder_strings_with_vertical_divider, city, club)
            }
        }
    }

    inner class ConnectionInboxViewHolder(itemView: View) :
        BaseConnectionViewHolder(itemView) {
        private val rejectIcon = itemView.findViewById<ImageView>(R.id.rejectInboxIv)
        private val acceptIcon = itemView.findViewById<ImageView>(R.id.acceptInboxIv)
        private val cardView = itemView.findViewById<CardView>(R.id.inboxCardView)

        /**
         * The click lambdas are replaced on every bind, so a recycled view reports the user it
         * currently shows, not the one it showed before.
         */
        fun bind(item: ConnectionRequestsItems.ConnectionInbox) {
            bind(item.user)

            rejectIcon.setOnThrottledClickListener {
                listener?.onInboxRejected(item.user)
            }

            acceptIcon.setOnThrottledClickListener {
                listener?.onInboxAccepted(item.user)
            }

            cardView.setOnThrottledClickListener {
                listener?.onUserClicked(item.user)
            }
        }
    }

    inner class ConnectionOutboxViewHolder(itemView: View) :
        BaseConnectionViewHolder(itemView) {
        private val rejectIcon = itemView.findViewById<ImageView>(R.id.rejectOutboxIv)
        private val cardView = itemView.findViewById<CardView>(R.id.outboxCardView)

        /**
         * Outbox rows have a single cancel icon that reports onOutboxCancelled, instead of the
         * inbox row's accept and reject pair.
         */
        fun bind(item: ConnectionRequestsItems.ConnectionOutbox) {
            bind(item.user)

            rejectIcon.setOnThrottledClickListener {
                listener?.onOutboxCancelled(item.user)
            }

            cardView.setOnThrottledClickListener {
                listener?.onUserClicked(item.user)
            }
        }
    }
}
