/*
 * Feeds DiffUtil an old and a new ConnectionRequestsItems list. The two size methods bound the
 * positions DiffUtil passes, so the index lookups stay in range.
 */
package ui.diff

import androidx.recyclerview.widget.DiffUtil
import com.quadevik.presentation.core.adapters.ConnectionRequestsItems

class AdapterItemDiffCallback(
    private val oldList: List<ConnectionRequestsItems>,
    private val newList: List<ConnectionRequestsItems>
) : DiffUtil.Callback() {
    // Contents unchanged
    override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        return oldList[oldPosition] == newList[newPosition]
    }

    // Same item
    override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        // Because only equals is compared, two equal entries in one list can pair with either
        // equal entry in the other.
        return oldList[oldPosition] == newList[newPosition]
    }

    // Size of the new list
    override fun getNewListSize(): Int {
        return newList.size
    }

    // Size of the old list
    override fun getOldListSize(): Int {
        return oldList.size
    }
}
