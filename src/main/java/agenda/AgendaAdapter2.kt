/*
 * Shows agenda items in a RecyclerView as one of four row kinds: a create-game tile, an open
 * match, a scheduled match or a future scheduled match. getItemViewType picks the kind from each
 * item's type, the class of its match and the match start time, and onCreateViewHolder inflates
 * the widget layout for that kind. onBindViewHolder passes the item and the current listener to
 * the holder's bind, and row clicks are forwarded to that listener. updateItems diffs the new list
 * against the current one with AgendaDiffCallback2, then replaces the contents and dispatches the
 * changes.
 */
package agenda

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.entities.match.MatchResultStatus
import com.quadevik.domain.entities.match.OpenMatch
import com.quadevik.domain.entities.match.ScheduledMatch
import com.quadevik.presentation.R
import com.quadevik.presentation.core.adapters.BaseListAdapter
import com.quadevik.presentation.widgets.match.HomeOpenOutBoxMatchWidget
import com.quadevik.presentation.widgets.match.HomeScheduledFutureMatchWidget
import com.quadevik.presentation.widgets.match.HomeScheduledMatchWidget

class AgendaAdapter2 : BaseListAdapter<AgendaItem, RecyclerView.ViewHolder>() {


    // ViewTypes for different item types
    private val openViewType = 1
    /**
     * The four view type values must stay distinct, because onCreateViewHolder maps each value
     * back to exactly one holder class.
     */
    private val scheduledViewType = 2
    private val futureViewType = 3 // viewType for Future Scheduled Matches
    private val createGameViewType = 4


    /**
     * Read by onBindViewHolder, so a row's click handler keeps the listener that was set when that
     * row was last bound.
     */
    private var listener: AgendaListener? = null

    // Method to update items with DiffUtil
    fun updateItems(agendaItems: List<AgendaItem>) {
        // The diff runs synchronously here and must run before items.clear(), since the callback
        // holds the same list object and clearing first would make every row look like an
        // insertion. AgendaDiffCallback2 uses equality for both identity and content, so an item
        // whose fields change is reported as a removal plus an insertion.
        val diffResult = DiffUtil.calculateDiff(AgendaDiffCallback2(items, agendaItems))
        items.clear()
        items.addAll(agendaItems)
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Rows already on screen keep their old handler until they are rebound.
     */
    fun setListener(value: AgendaListener?) {
        listener = value
    }

    override fun getItemViewType(position: Int): Int {
        val agendaItem = getItem(position)
        val match = agendaItem.match

        // Branch order matters: the CREATE_NEW_GAME check comes first whatever the item's match
        // is, and a null or non-scheduled match falls through to openViewType.
        return when {
            agendaItem.type == AgendaItemType.CREATE_NEW_GAME -> createGameViewType
            // Example: a ScheduledMatch starting one hour from now with a status other than
            // NOT_COMPLETED (compared ignoring case) gets futureViewType, while the same match
            // with that status gets scheduledViewType. The clock is read on each call, so a rebind
            // after the start time moves the row to scheduledViewType.
            match is ScheduledMatch && match.date.startDateTime.dateTimeMs > System.currentTimeMillis() &&
                    !match.matchStatus.equals(
                        MatchResultStatus.NOT_COMPLETED.value(),
                        ignoreCase = true
                    ) -> futureViewType // Check for future dates

            match is ScheduledMatch -> scheduledViewType
            else -> openViewType
        }
    }

    /**
     * Every holder created in onCreateViewHolder extends AgendaViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AgendaViewHolder -> holder.bind(getItem(position), listener)
            else -> {
            }  // noop
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // Each layout's root must be the widget class it is cast to, or the cast throws
            // ClassCastException at inflation time.
            openViewType -> OpenMatchViewHolder(
                inflater.inflate(
                    R.layout.home_open_match_layout_widget,
                    parent, false
                ) as HomeOpenOutBoxMatchWidget
            )

            scheduledViewType -> ScheduledMatchViewHolder(
                inflater.inflate(
                    R.layout.home_scheduled_match_layout_widget,
                    parent,
                    false
                ) as HomeScheduledMatchWidget
            )

            futureViewType -> FutureMatchViewHolder(
                inflater.inflate(
                    R.layout.home_scheduled_future_match_layout_widget,
                    parent,
                    false
                ) as HomeScheduledFutureMatchWidget
            )

            createGameViewType -> CreateGameViewHolder(
                inflater.inflate(
                    R.layout.create_game_layout,
                    parent,
                    false
                )
            )

            else -> throw RuntimeException("$TAG: unknown viewType: $viewType")
        }
    }

    // Base ViewHolder class
    abstract class AgendaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Called on every bind, including for recycled views, so implementations have to reset
         * whatever the previous item set.
         */
        abstract fun bind(item: AgendaItem, listener: AgendaListener?)
    }

    // Open Match ViewHolder
    class OpenMatchViewHolder(itemView: HomeOpenOutBoxMatchWidget) : AgendaViewHolder(itemView) {

        override fun bind(item: AgendaItem, listener: AgendaListener?) {
            // A null match leaves the widget's contents as they are and clears its click listener.
            itemView.setOnClickListener(null)
            item.match?.let { match ->
                val widget = itemView as HomeOpenOutBoxMatchWidget
                widget.setDate(match)
                // Open rows receive any match that is not a ScheduledMatch, so this cast needs
                // every such match to be an OpenMatch.
                widget.applyOpenMatchView(match as OpenMatch)
                widget.setMatchType(match)
                // The lambda captures both the listener and the match at bind time.
                widget.setOnClickListener { handleOpenMatchClick(listener, match, it) }
            }
        }

        private fun handleOpenMatchClick(listener: AgendaListener?, match: IMatch, view: View) {
            listener?.onMatchClick(match)
        }
    }

    // Scheduled Match ViewHolder
    class ScheduledMatchViewHolder(itemView: HomeScheduledMatchWidget) : AgendaViewHolder(itemView) {

        override fun bind(item: AgendaItem, listener: AgendaListener?) {
            item.match?.let { match ->
                val widget = itemView as HomeScheduledMatchWidget
                widget.setDate(match)
                // This cast holds because getItemViewType gives scheduledViewType only to a
                // ScheduledMatch.
                widget.applyScheduledMatchView(match as ScheduledMatch)
                widget.setMatchType(match)

                // Check if the match is TBC and show the appropriate tag
                widget.showTbcTag(match)

                widget.setOnClickListener { handleScheduledMatchClick(listener, match, it) }
            }
        }

        private fun handleScheduledMatchClick(listener: AgendaListener?, match: IMatch, view: View) {
            listener?.onMatchClick(match)
        }
    }

    // Future Scheduled Match ViewHolder
    class FutureMatchViewHolder(itemView: HomeScheduledFutureMatchWidget) : AgendaViewHolder(itemView) {

        override fun bind(item: AgendaItem, listener: AgendaListener?) {
            item.match?.let { match ->
                val widget = itemView as HomeScheduledFutureMatchWidget
                widget.setDate(match)
                // Both casts hold because futureViewType is given only to a ScheduledMatch.
                widget.setLeague(match as ScheduledMatch)
                widget.applyScheduledMatchView(match as ScheduledMatch)
                widget.setMatchType(match)
                widget.setOnClickListener { handleFutureMatchClick(listener, match, it) }
            }
        }

        private fun handleFutureMatchClick(listener: AgendaListener?, match: IMatch, view: View) {
            listener?.onMatchClick(match)
        }
    }
    // ViewHolder for the create_game_layout
    class CreateGameViewHolder(itemView: View) : AgendaViewHolder(itemView) {

        /**
         * The item is not read, so every create-game row behaves the same way.
         */
        override fun bind(item: AgendaItem, listener: AgendaListener?) {

            // Set up any click listeners for create game actions
            itemView.setOnClickListener {
                handleCreateClick(listener, it)
            }
        }

        private fun handleCreateClick(listener: AgendaListener?, view: View) {
            listener?.onCreateGameClick()
        }
    }


    // Listener interface for handling match and create-game clicks
    interface AgendaListener {
        /**
         * Every caller in this adapter passes the non-null match taken from inside bind's let
         * block.
         */
        fun onMatchClick(match: IMatch?)
        fun onCreateGameClick()
    }
}
