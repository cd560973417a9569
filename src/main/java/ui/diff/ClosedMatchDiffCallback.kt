package ui.diff

import androidx.recyclerview.widget.DiffUtil
import com.quadevik.domain.entities.match.ClosedMatch

/**
 * d reports newList and e oldList; swapping them would mismatch positions against lists.
 */
class ClosedMatchDiffCallback(
    private val oldList: List<ClosedMatch>,
    private val newList: List<ClosedMatch>
) : DiffUtil.Callback() {
    // Contents unchanged
    override fun a(oldPosition: Int, newPosition: Int): Boolean {
        return oldList[oldPosition] == newList[newPosition]
    }

    // Same item
    override fun b(oldPosition: Int, newPosition: Int): Boolean {
        // Same check as a, on ClosedMatch equals.
        return oldList[oldPosition] == newList[newPosition]
    }

    // Size of the new list
    override fun d(): Int {
        return newList.size
    }

    // Size of the old list
    override fun e(): Int {
        return oldList.size
    }
}
