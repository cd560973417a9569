package ui.diff

import androidx.recyclerview.widget.DiffUtil
import com.quadevik.presentation.core.adapters.ResultItem

class CellDiffCallback(
    private val oldList: List<ResultItem>,
    private val newList: List<ResultItem>
) : DiffUtil.Callback() {
    // Contents unchanged
    override fun a(oldPosition: Int, newPosition: Int): Boolean {
        return oldList[oldPosition] == newList[newPosition]
    }

    // Same item
    override fun b(oldPosition: Int, newPosition: Int): Boolean {
        // Identical to a: ResultItem equals decides both checks.
        return oldList[oldPosition] == newList[newPosition]
    }

    // Size of the new list
    override fun d(): Int {
        // Counts newList; e counts oldList, and the two may differ.
        return newList.size
    }

    // Size of the old list
    override fun e(): Int {
        return oldList.size
    }
}
