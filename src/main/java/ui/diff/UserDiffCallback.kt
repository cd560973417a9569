/*
 * Diffs two IUser lists for DiffUtil. Rows are paired by id(), and a paired row is redrawn when
 * the user or its profile, sport profile or relation status differs.
 */
package ui.diff

import androidx.recyclerview.widget.DiffUtil
import com.quadevik.domain.entities.user.IUser

class UserDiffCallback(
    private val oldList: List<IUser>,
    private val newList: List<IUser>
) : DiffUtil.Callback() {
    // Contents unchanged
    override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        val oldItem = oldList[oldPosition]
        val newItem = newList[newPosition]
        // Even when equals matches, a difference in any one of these three parts marks the row
        // changed.
        return oldItem == newItem &&
            oldItem.profile() == newItem.profile() &&
            oldItem.sportProfile() == newItem.sportProfile() &&
            oldItem.relationStatus() == newItem.relationStatus()
    }

    // Same item
    override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        // The same id with different data yields a change, not a removal.
        return oldList[oldPosition].id() == newList[newPosition].id()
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
