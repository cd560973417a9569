/*
 * Lists closed matches and gives each one of four view types, based on whether it belongs to a
 * league and whether it is a doubles match, yet inflates the same global widget layout for all
 * four. setData diffs the new list against the base class items and dispatches the changes.
 * onBindViewHolder hands each match, together with the stored action listener, to its holder. The
 * chat button flag is turned on at construction.
 */
package adapters.results

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.quadevik.domain.entities.match.ClosedMatch
import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.entities.match.MatchType
import com.quadevik.presentation.R
import com.quadevik.presentation.core.adapters.MatchListAdapter
import com.quadevik.presentation.widgets.match.closed.MatchResultGlobalWidget
import ui.diff.ClosedMatchDiffCallback

class MatchResultsAdapter : MatchListAdapter<ClosedMatch, RecyclerView.ViewHolder>() {

    private var listener: MatchListAdapter.MatchActionListener? = null

    /**
     * Set on the base class flag before any binding can happen.
     */
    init {
        showChatButton = true
    }

    /**
     * Accepts null; holders then get a null listener when they are bound.
     */
    fun setListener(l: MatchListAdapter.MatchActionListener?) {
        listener = l
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Each branch requires the inflated layout's root to be a MatchResultGlobalWidget, or
            // the cast throws.
            ITEM_DOUBLE_RESULTS_COMP -> MatchListAdapter.MatchResultGlobalScheduleViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.activity_global_widget,
                    parent,
                    false
                ) as MatchResultGlobalWidget
            )

            ITEM_SINGLE_RESULTS_COMP -> MatchListAdapter.MatchResultGlobalScheduleViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.activity_global_widget,
                    parent,
                    false
                ) as MatchResultGlobalWidget
            )

            ITEM_DOUBLE_RESULTS_FRIENDLY -> MatchListAdapter.MatchResultGlobalScheduleViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.activity_global_widget,
                    parent,
                    false
                ) as MatchResultGlobalWidget
            )

            ITEM_SINGLE_RESULTS_FRIENDLY -> MatchListAdapter.MatchResultGlobalScheduleViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.activity_global_widget,
                    parent,
                    false
                ) as MatchResultGlobalWidget
            )

            else -> throw RuntimeException("MatchResultsAdapter: unknown viewType: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders that are not a MatchViewHolder are left unbound.
        if (holder is MatchListAdapter.MatchViewHolder) {
            holder.bind(getItem(position), listener)
        }
    }

    override fun setData(data: List<ClosedMatch>) {
        // Computed while items still holds the old matches, before it is cleared and refilled.
        val result = DiffUtil.calculateDiff(ClosedMatchDiffCallback(items, data))
        items.clear()
        items.addAll(data)
        result.dispatchUpdatesTo(this)
    }

    override fun getItemViewType(position: Int): Int {
        // Example: a doubles match with a league gives 6, and a singles match without a league
        // gives 5.
        val match = getItem(position) as ClosedMatch
        if (match.league != null) {
            if (match.meta.type == MatchType.DOUBLE) return ITEM_DOUBLE_RESULTS_COMP
            return ITEM_SINGLE_RESULTS_COMP
        } else {
            if (match.meta.type == MatchType.DOUBLE) return ITEM_DOUBLE_RESULTS_FRIENDLY
            return ITEM_SINGLE_RESULTS_FRIENDLY
        }
    }

    /**
     * Ids equal positions, so an id follows the slot rather than the match in it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    companion object Holders {
        private const val ITEM_SINGLE_RESULTS_COMP = 4
        private const val ITEM_SINGLE_RESULTS_FRIENDLY = 5
        private const val ITEM_DOUBLE_RESULTS_COMP = 6
        private const val ITEM_DOUBLE_RESULTS_FRIENDLY = 7
    }

}
