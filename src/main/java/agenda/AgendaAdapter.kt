/*
 * Shows a list of agenda rows in a RecyclerView, picking a row layout from each item's type and
 * forwarding taps on the row widgets to one optional AgendaListener. The item's type ordinal is
 * the view type: onCreateViewHolder inflates the matching layout and casts it to its widget, and
 * each holder's bind fills that widget from the item. Scheduled and outbox widgets get small
 * adapter objects that relay their callbacks to the listener. Each holder keeps the listener it
 * was given at bind time, so setListener only reaches rows bound after it.
 */
package agenda

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.entities.match.OpenMatch
import com.quadevik.domain.entities.match.ScheduledMatch
import com.quadevik.domain.entities.players.IPlayer
import com.quadevik.presentation.R
import com.quadevik.presentation.core.adapters.BaseListAdapter
import com.quadevik.presentation.widgets.match.OpenInboxBoxMatchWidget
import com.quadevik.presentation.widgets.match.open.OutboxMatchWidget
import com.quadevik.presentation.widgets.match.scheduled.DoubleScheduledMatchWidget
import com.quadevik.presentation.widgets.match.scheduled.ScheduledMatchWidget
import com.quadevik.presentation.widgets.match.scheduled.SingleScheduledMatchWidget
import app.data.PreferencesStore

class AgendaAdapter : BaseListAdapter<AgendaItem, RecyclerView.ViewHolder>() {

    /**
     * Single sink for every row's events: scheduled rows send league, add-score and change-date
     * clicks, outbox rows send edit and cancel, inbox rows send edit, accept and reject, and the
     * create row sends onCreateGameClick.
     */
    interface AgendaListener {

        fun onCreateGameClick()

        fun onMatchLeagueClick(match: IMatch)

        fun onMatchPlayerClick(player: IPlayer)

        fun onMatchChatClick(match: IMatch)

        fun onMatchEditClick(match: OpenMatch)

        fun onMatchCancelClick(match: OpenMatch)

        fun onMatchAddScoreClick(match: ScheduledMatch)

        fun onMatchChangeDateClick(match: ScheduledMatch)

        fun onMatchClick(match: IMatch)

        fun onMatchAcceptClick(match: OpenMatch)

        fun onMatchRejectClick(match: OpenMatch)
    }

    /**
     * While null, every tap in the list is a no-op, since each relay calls it with the safe-call
     * operator.
     */
    private var listener: AgendaListener? = null

    fun replaceItems(agendaItems: List<AgendaItem>) {
        // The diff must be computed before clear(), because the callback keeps a reference to the
        // same items list rather than a copy, and calculateDiff reads it right here.
        val diff = DiffUtil.calculateDiff(AgendaDiffCallback(items, agendaItems))
        items.clear()
        items.addAll(agendaItems)
        // Dispatched only after items holds the new list, so positions the adapter reports while
        // handling these notifications resolve against the new contents.
        diff.dispatchUpdatesTo(this)
    }

    fun setListener(listener: AgendaListener?) {
        this.listener = listener
    }

    override fun getItemViewType(position: Int): Int {
        // Both sides use the enum ordinal, e.g. LABEL gives 0 and CREATE_NEW_GAME gives 2, so
        // reordering the enum keeps them in step.
        return getItem(position).type.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder built by onCreateViewHolder extends AgendaViewHolder; the check just makes
        // the cast.
        if (holder is AgendaViewHolder) {
            holder.bind(getItem(position), listener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Each branch casts the inflated root to its widget class, so each layout's root view
            // must be of that class or a ClassCastException follows.
            AgendaItemType.LABEL.ordinal -> LabelViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_agenda_label, parent, false) as TextView
            )

            AgendaItemType.MATCH_SCHEDULED_DOUBLE.ordinal -> DoubleScheduledViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_agenda_match_sheduled_double, parent, false) as DoubleScheduledMatchWidget
            )

            AgendaItemType.MATCH_SCHEDULED_SINGLE.ordinal -> SingleScheduledViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_agenda_match_sheduled_single, parent, false) as SingleScheduledMatchWidget
            )

            AgendaItemType.MATCH_OUTBOX.ordinal -> OutboxViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_agenda_match_outbox, parent, false) as OutboxMatchWidget
            )

            AgendaItemType.MATCH_INBOX.ordinal -> InboxViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_agenda_match_invite_new, parent, false) as OpenInboxBoxMatchWidget
            )

            AgendaItemType.CREATE_NEW_GAME.ordinal -> CreateGameViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.create_game_layout, parent, false)
            )

            else -> throw RuntimeException("$TAG: unknown viewType: $viewType")
        }
    }

    /**
     * A null label sets empty text on the TextView.
     */
    class LabelViewHolder constructor(itemView: TextView) : AgendaViewHolder(itemView) {

        override fun bind(item: AgendaItem, listener: AgendaListener?) {
            (itemView as TextView).text = item.label
        }
    }

    abstract class ScheduledViewHolder constructor(itemView: View) : AgendaViewHolder(itemView) {

        /**
         * Relays each scheduled-widget callback unchanged to the agenda listener held since bind.
         */
        private class ScheduledListenerAdapter constructor(private val listener: AgendaListener?)
            : ScheduledMatchWidget.ScheduledMatchListener {

            override fun onMatchLeagueClick(match: IMatch) {
                listener?.onMatchLeagueClick(match)
            }

            override fun onMatchPlayerClick(player: IPlayer) {
                listener?.onMatchPlayerClick(player)
            }

            override fun onMatchChatClick(match: IMatch) {
                listener?.onMatchChatClick(match)
            }

            override fun onMatchAddScoreClick(match: ScheduledMatch) {
                listener?.onMatchAddScoreClick(match)
            }

            override fun onMatchChangeDateClick(match: ScheduledMatch) {
                listener?.onMatchChangeDateClick(match)
            }

            override fun onMatchClick(match: IMatch) {
                listener?.onMatchClick(match)
            }
        }

        fun createMatchListener(listener: AgendaListener?): ScheduledMatchWidget.ScheduledMatchListener {
            return ScheduledListenerAdapter(listener)
        }
    }

    class SingleScheduledViewHolder constructor(itemView: SingleScheduledMatchWidget) : ScheduledViewHolder(itemView) {

        override fun bind(item: AgendaItem, listener: AgendaListener?) {
            // Bind does nothing when the item has no match; otherwise the match must be a
            // ScheduledMatch or the cast throws.
            if (item.match != null) {
                val widget: ScheduledMatchWidget = itemView as SingleScheduledMatchWidget
                widget.applyMatchView(item.match as ScheduledMatch)
                widget.listener = createMatchListener(listener)
            }
        }
    }

    class DoubleScheduledViewHolder constructor(itemView: DoubleScheduledMatchWidget) : ScheduledViewHolder(itemView) {

        override fun bind(item: AgendaItem, listener: AgendaListener?) {
            if (item.match != null) {
                // Typed as the base widget so applyMatchView and listener are set the same way as
                // in the single-match holder.
                val widget: ScheduledMatchWidget = itemView as DoubleScheduledMatchWidget
                widget.applyMatchView(item.match as ScheduledMatch)
                widget.listener = createMatchListener(listener)
            }
        }
    }

    class OutboxViewHolder constructor(itemView: OutboxMatchWidget) : AgendaViewHolder(itemView) {

        private class OutboxListenerAdapter constructor(private val listener: AgendaListener?) :
            OutboxMatchWidget.OutboxMatchListener {

            override fun onMatchPlayerClick(player: IPlayer) {
                listener?.onMatchPlayerClick(player)
            }

            override fun onMatchChatClick(match: IMatch) {
                listener?.onMatchChatClick(match)
            }

            override fun onMatchEditClick(match: OpenMatch) {
                listener?.onMatchEditClick(match)
            }

            override fun onMatchCancelClick(match: OpenMatch) {
                listener?.onMatchCancelClick(match)
            }

            override fun onMatchClick(match: IMatch) {
                listener?.onMatchClick(match)
            }
        }

        /**
         * Same pattern as the scheduled holders, but the match must be an OpenMatch and the relay
         * covers edit and cancel instead of score and date.
         */
        override fun bind(item: AgendaItem, listener: AgendaListener?) {
            if (item.match != null) {
                val widget = itemView as OutboxMatchWidget
                widget.applyMatchView(item.match as OpenMatch)
                widget.listener = OutboxListenerAdapter(listener)
            }
        }
    }

    class InboxViewHolder constructor(itemView: OpenInboxBoxMatchWidget) : AgendaViewHolder(itemView) {

        override fun bind(item: AgendaItem, listener: AgendaListener?) {
            if (item.match != null) {
                val widget = itemView as OpenInboxBoxMatchWidget
                // The date is set from the plain IMatch before the cast to OpenMatch.
                widget.setDate(item.match)
                widget.applyOpenMatchView(item.match as OpenMatch)
                // A stored match id matching this match opens its editor once, then is cleared
                if (PreferencesStore().getMatchId(widget.context) == item.match.id().value) {
                    // Cleared before notifying the listener, so a rebind of this row, even one the
                    // listener triggers, no longer matches and does not open the editor again.
                    PreferencesStore().clearMatchId(widget.context)
                    listener?.onMatchEditClick(item.match as OpenMatch)
                }
                // The whole widget opens the editor, while the accept and reject buttons, looked
                // up by id on every bind, have their own handlers.
                widget.setOnClickListener { listener?.onMatchEditClick(item.match as OpenMatch) }
                widget.findViewById<TextView>(R.id.btn_accept).setOnClickListener {
                    listener?.onMatchAcceptClick(
                        item.match as OpenMatch
                    )
                }
                widget.findViewById<TextView>(R.id.btn_reject).setOnClickListener {
                    listener?.onMatchRejectClick(
                        item.match as OpenMatch
                    )
                }
            }
        }
    }

    class CreateGameViewHolder constructor(itemView: View) : AgendaViewHolder(itemView) {

        private fun dispatchCreateClick(listener: AgendaListener?, v: View) {
            listener?.onCreateGameClick()
        }

        override fun bind(item: AgendaItem, listener: AgendaListener?) {
            // The item is ignored; each bind only swaps in a click handler tied to the current
            // listener.
            itemView.setOnClickListener { v -> dispatchCreateClick(listener, v) }
        }
    }

    /**
     * Common base so onBindViewHolder can bind any row through one abstract call.
     */
    abstract class AgendaViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

        abstract fun bind(item: AgendaItem, listener: AgendaListener?)
    }
}
