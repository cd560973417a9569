package ui.diff

import androidx.recyclerview.widget.DiffUtil
import app.league.items.LeagueItem

class RowDiffCallback(
    private val oldList: List<LeagueItem>,
    private val newList: List<LeagueItem>
) : DiffUtil.Callback() {
    // Contents unchanged
    override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        // Both checks share this test.
        return oldList[oldPosition] == newList[newPosition]
    }

    // Same item
    override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        // Duplicates with equal LeagueItem values match each other here, since only equals is
        // compared.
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
