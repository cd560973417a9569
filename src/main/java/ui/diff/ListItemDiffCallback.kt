/*
 * Lets DiffUtil diff two LeagueContent lists. LeagueContent equals decides both whether two
 * positions hold the same entry and whether that entry changed.
 */
package ui.diff

import androidx.recyclerview.widget.DiffUtil
import app.league.state.LeagueContent

class ListItemDiffCallback(
    private val oldList: List<LeagueContent>,
    private val newList: List<LeagueContent>
) : DiffUtil.Callback() {
    // Contents unchanged
    override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        return oldList[oldPosition] == newList[newPosition]
    }

    // Same item
    override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        // Old [A] and new [A'], where A' is not equal to A, give one removal and one insertion.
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
