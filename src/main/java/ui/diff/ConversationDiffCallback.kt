/*
 * Diffs two MatchInviteItem lists for DiffUtil. Rows are paired by the invite user's id, and a
 * paired row is redrawn only when its type changed.
 */
package ui.diff

import androidx.recyclerview.widget.DiffUtil
import app.invites.MatchInviteItem

class ConversationDiffCallback(
    private val oldList: List<MatchInviteItem>,
    private val newList: List<MatchInviteItem>
) : DiffUtil.Callback() {
    // Contents unchanged
    override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        // If other fields change while type stays equal, the row is not reported as changed.
        return oldList[oldPosition].type == newList[newPosition].type
    }

    // Same item
    override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        return oldList[oldPosition].user.id() == newList[newPosition].user.id()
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
