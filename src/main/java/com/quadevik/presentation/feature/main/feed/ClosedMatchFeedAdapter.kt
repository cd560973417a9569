/*
 * Shows a list of closed matches in a RecyclerView and picks a result-specific widget for each
 * row. getItemViewType maps each match's result type to one of six integer view types.
 * onCreateViewHolder inflates the widget layout for that type and wraps it in a holder.
 * onBindViewHolder then hands the row's match and the shared click listener to that holder. The
 * items list inherited from BaseListAdapter is the shared state that clearItems, updateItems and
 * updateItem change before they notify the RecyclerView.
 */
package com.quadevik.presentation.feature.main.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.quadevik.domain.entities.match.ClosedMatch
import com.quadevik.domain.entities.match.ClosedMatchResultType
import com.quadevik.domain.entities.match.IMatch
import com.quadevik.presentation.R
import com.quadevik.presentation.core.adapters.BaseListAdapter
import com.quadevik.presentation.widgets.match.closed.MatchResultForfeitWidget
import com.quadevik.presentation.widgets.match.closed.MatchResultFriendlyWidget
import com.quadevik.presentation.widgets.match.closed.MatchResultGlobalWidget
import com.quadevik.presentation.widgets.match.closed.MatchResultLostWidget
import com.quadevik.presentation.widgets.match.closed.MatchResultWonWidget
import ui.diff.ClosedMatchDiffCallback

internal class ClosedMatchFeedAdapter() : BaseListAdapter<ClosedMatch, RecyclerView.ViewHolder>() {

    /**
     * These view-type ids are returned by getItemViewType and switched on in onCreateViewHolder,
     * so the two must stay in step: an id that onCreateViewHolder does not handle throws.
     */
    private val friendlyViewType: Int = 1
    private val wonViewType: Int = 2
    private val lostViewType: Int = 3
    private val globalViewType: Int = 4
    private val tieViewType: Int = 5
    private val forfeitViewType: Int = 6
    /**
     * Every holder receives this on bind; while it is null, tapping a row does nothing.
     */
    private var itemClickListener: OnMatchClickListener? = null

    /**
     * Empties the list only when it has items, but notifies in every case, so the RecyclerView
     * redraws as empty even when nothing was removed.
     */
    fun clearItems() {
        if (!items.isNullOrEmpty()) {
            items.clear()
        }
        notifyDataSetChanged()
    }

    /**
     * Finds the row by equality and returns -1 when the match is absent or there is no list, which
     * updateItem treats as a no-op.
     */
    fun indexOfMatch(closedMatch: ClosedMatch): Int {
        return if (items != null) items.indexOf(closedMatch) else -1
    }

    /**
     * Appends a page of matches. If every incoming match is already in items, it only logs and
     * leaves the list alone. An empty data list also takes that path, since containsAll of nothing
     * is true.
     */
    fun updateItems(data: List<ClosedMatch>) {
        if (items.containsAll(data)) {
            logger.logWarning(TAG, "SAME_LIST")
        } else {
            // The diff is computed against items before addAll changes them.
            val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(ClosedMatchDiffCallback(oldList = items, newList = data))
            items.addAll(data)
            diffResult.dispatchUpdatesTo(this)
            notifyDataSetChanged()
        }
    }

    fun setItemClickListener(listener: OnMatchClickListener?) {
        this.itemClickListener = listener
    }

    /**
     * Replaces the match at itemPosition, typically the index from indexOfMatch. A position of -1
     * skips the update, while any other out-of-range index makes set throw.
     */
    fun updateItem(closedMatch: ClosedMatch, itemPosition: Int) {
        if (items != null && itemPosition != -1) {
            items.set(index = itemPosition, element = closedMatch)
            notifyDataSetChanged()
            logger.logWarning(TAG, "ITEM_UPDATED")
        }
    }


    /**
     * Several result types share a view type: FORFEIT_GLOBAL, FORFEIT_LOSS and FORFEIT_WIN all
     * give 6, while OTHER, UNKNOWN and any other value give 4. For example, a TIE match returns 5.
     */
    override fun getItemViewType(position: Int): Int {
        val match: ClosedMatch = getItem(position)
        return when (match.resultType) {
            ClosedMatchResultType.WIN -> {
                wonViewType
            }
            ClosedMatchResultType.LOSS -> {
                lostViewType
            }
            ClosedMatchResultType.TIE -> {
                tieViewType
            }
            ClosedMatchResultType.FRIENDLY -> {
                friendlyViewType
            }
            ClosedMatchResultType.FORFEIT_GLOBAL -> {
                forfeitViewType
            }
            ClosedMatchResultType.FORFEIT_LOSS -> {
                forfeitViewType
            }
            ClosedMatchResultType.FORFEIT_WIN -> {
                forfeitViewType
            }
            ClosedMatchResultType.OTHER -> {
                globalViewType
            }
            ClosedMatchResultType.UNKNOWN -> {
                globalViewType
            }
            else -> {
                globalViewType
            }
        }

    }

    /**
     * Every holder built by onCreateViewHolder extends MatchViewHolder, so this check admits all
     * of them.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MatchViewHolder) {
            holder.bind(match = getItem(position), listener = itemClickListener)
        }
    }

    /**
     * Each branch casts the inflated root view to its widget class, so the root of each layout
     * must be that widget or the cast throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {

            friendlyViewType -> {
                FriendlyViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.activity_friendly_widget, parent, false) as MatchResultFriendlyWidget
                )
            }

            wonViewType -> {
                WonViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.activity_won_widget, parent, false) as MatchResultWonWidget
                )
            }

            lostViewType -> {
                LostViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.activity_lost_widget, parent, false) as MatchResultLostWidget
                )
            }

            globalViewType -> {
                GlobalViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.activity_global_widget, parent, false) as MatchResultGlobalWidget
                )
            }
            // Ties get their own view type but reuse the global layout and holder, so a TIE row
            // shows the global widget.
            tieViewType -> {
                GlobalViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.activity_global_widget, parent, false) as MatchResultGlobalWidget
                )
            }

            forfeitViewType -> {
                ForfeitViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.activity_forfeit_widget, parent, false) as MatchResultForfeitWidget
                )
            }


            else -> {
                // Reached only for a view type outside 1 to 6.
                throw RuntimeException("$TAG: unknown viewType: $viewType")
            }

        }
    }

    /**
     * Receives the match of the tapped row.
     */
    internal interface OnMatchClickListener {
        fun onMatchClick(match: IMatch)
    }

    /**
     * Values that are not a ClosedMatch are ignored. The click listener is set again on each bind
     * so that a recycled row reports the match it now shows, not an earlier one.
     */
    internal class FriendlyViewHolder(itemView: MatchResultFriendlyWidget) : MatchViewHolder(itemView) {
        override fun bind(match: IMatch, listener: OnMatchClickListener?) {
            if (match is ClosedMatch) {
                itemView.setOnClickListener {
                    listener?.onMatchClick(match = match)
                }
                (itemView as MatchResultFriendlyWidget).applyMatchView(match = match)
            }
        }
    }

    internal class WonViewHolder(itemView: MatchResultWonWidget) : MatchViewHolder(itemView) {
        override fun bind(match: IMatch, listener: OnMatchClickListener?) {
            if (match is ClosedMatch) {
                itemView.setOnClickListener {
                    listener?.onMatchClick(match = match)
                }
                (itemView as MatchResultWonWidget).applyMatchView(match = match)
            }
        }
    }

    internal class LostViewHolder(itemView: MatchResultLostWidget) : MatchViewHolder(itemView) {
        override fun bind(match: IMatch, listener: OnMatchClickListener?) {
            if (match is ClosedMatch) {
                itemView.setOnClickListener {
                    listener?.onMatchClick(match = match)
                }
                (itemView as MatchResultLostWidget).applyMatchView(match = match)
            }
        }
    }

    internal class GlobalViewHolder(itemView: MatchResultGlobalWidget) : MatchViewHolder(itemView) {
        override fun bind(match: IMatch, listener: OnMatchClickListener?) {
            if (match is ClosedMatch) {
                itemView.setOnClickListener { listener?.onMatchClick(match = match) }
                (itemView as MatchResultGlobalWidget).applyMatchView(match = match)
            }
        }
    }

    internal class ForfeitViewHolder(itemView: MatchResultForfeitWidget) : MatchViewHolder(itemView) {
        override fun bind(match: IMatch, listener: OnMatchClickListener?) {
            if (match is ClosedMatch) {
                itemView.setOnClickListener { listener?.onMatchClick(match = match) }
                (itemView as MatchResultForfeitWidget).applyMatchView(match = match)
            }
        }
    }

    /**
     * Common base that lets onBindViewHolder bind any row without knowing its widget type.
     */
    abstract class MatchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(match: IMatch, listener: OnMatchClickListener?)
    }
}
