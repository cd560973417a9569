/*
 * Computes the changes between two ResultItem lists for DiffUtil, treating two entries as the same
 * row only when equals holds for them.
 */
package ui.diff

import androidx.recyclerview.widget.DiffUtil
import com.quadevik.presentation.core.adapters.ResultItem

class CellDiffCallback(
    private val oldList: List<ResultItem>,
    private val newList: List<ResultItem>
) : DiffUtil.Callback() {
    // Contents unchanged
    override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        // DiffUtil calls this only after areItemsTheSame matched, and that check is the same
        // equals, so for those pairs this yields true.
        return oldList[oldPosition] == newList[newPosition]
    }

    // Same item
    override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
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
