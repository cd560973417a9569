/*
 * Compares two ClosedMatch lists for DiffUtil, using ClosedMatch equals both to pair rows and to
 * decide whether a paired row needs redrawing.
 */
package ui.diff

import androidx.recyclerview.widget.DiffUtil
import com.quadevik.domain.entities.match.ClosedMatch

class ClosedMatchDiffCallback(
    private val oldList: List<ClosedMatch>,
    private val newList: List<ClosedMatch>
) : DiffUtil.Callback() {
    // Contents unchanged
    override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        return oldList[oldPosition] == newList[newPosition]
    }

    // Same item
    override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        // With old [A, B] and new [B, A], where the entries are equal by equals, DiffUtil can
        // report a move rather than changes.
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
