/*
 * Shows one AgendaItem through MatchListAdapter. setItem replaces the data with a one-element
 * list, and getItemViewType turns the item's AgendaItemType into its ordinal. onCreateViewHolder
 * maps that ordinal back to a widget and holder, and onBindViewHolder hands the item's match and
 * the current listener to that holder.
 */
package matchinfo

import android.view.ViewGroup
import agenda.AgendaItem
import agenda.AgendaItemType
import com.quadevik.presentation.core.adapters.MatchListAdapter
import com.quadevik.presentation.widgets.match.closed.MatchResultTeamsWidget
import com.quadevik.presentation.widgets.match.closed.MatchResultWidget
import com.quadevik.presentation.widgets.match.open.MatchInviteWidget
import com.quadevik.presentation.widgets.match.open.OutboxMatchWidget
import com.quadevik.presentation.widgets.match.scheduled.DoubleScheduledMatchWidget
import com.quadevik.presentation.widgets.match.scheduled.SingleScheduledMatchWidget

/** Shows one match card, with the widget its card type names, as wide as the list. */
class MatchInfoAdapter : MatchListAdapter<AgendaItem, MatchListAdapter.MatchViewHolder>() {

    /**
     * Stays null until setActionListener is called, so holders bound before then get null.
     */
    private var listener: MatchActionListener? = null

    fun setItem(item: AgendaItem) = setData(listOf(item))

    fun setActionListener(listener: MatchActionListener?) {
        this.listener = listener
    }

    /**
     * onCreateViewHolder reads this value back through AgendaItemType.values(), so both sides stay
     * in step as long as they use the same enum.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).type.ordinal

    /**
     * The widgets are built in code, so the layout params set at the end give each card the list's
     * full width and its own height.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MatchViewHolder {
        val context = parent.context
        return when (AgendaItemType.values()[viewType]) {
            AgendaItemType.MATCH_OUTBOX -> OutboxMatchViewHolder(OutboxMatchWidget(context))
            AgendaItemType.MATCH_INBOX -> MatchInviteViewHolder(MatchInviteWidget(context))
            AgendaItemType.MATCH_SCHEDULED_DOUBLE -> DoubleScheduledMatchViewHolder(DoubleScheduledMatchWidget(context))
            // League and non-league closed doubles share the teams result widget.
            AgendaItemType.MATCH_CLOSED_DOUBLE, AgendaItemType.MATCH_CLOSED_DOUBLE_LEAGUE ->
                MatchResultTeamsViewHolder(MatchResultTeamsWidget(context))
            // League and non-league closed singles share the single result widget; every type not
            // listed here gets the single scheduled widget.
            AgendaItemType.MATCH_CLOSED_SINGLE, AgendaItemType.MATCH_CLOSED_SINGLE_LEAGUE ->
                MatchResultViewHolder(MatchResultWidget(context))
            else -> SingleScheduledMatchViewHolder(SingleScheduledMatchWidget(context))
        }.also { it.itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) }
    }

    /**
     * Passes the listener held at bind time, which may be null.
     */
    override fun onBindViewHolder(holder: MatchViewHolder, position: Int) {
        holder.bind(getItem(position).match, listener)
    }
}
