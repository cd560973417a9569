package ui.diff

import androidx.recyclerview.widget.DiffUtil
import com.quadevik.presentation.core.adapters.ConnectionRequestsItem

/**
 * Empty lists are fine; d and e then return zero.
 */
class AdapterItemDiffCallback(
    private val oldList: List<ConnectionRequestsItem>,
    private val newList: List<ConnectionRequestsItem>
) : DiffUtil.Callback() {
    // Contents unchanged
    override fun a(oldPosition: Int, newPosition: Int): Boolean {
        return oldList[oldPosition] == newList[newPosition]
    }

    // Same item
    override fun b(oldPosition: Int, newPosition: Int): Boolean {
        // Uses the same equals as a; no single field decides identity.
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
