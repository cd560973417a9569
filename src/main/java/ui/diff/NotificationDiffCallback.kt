/*
 * Lets DiffUtil compute the updates between two Notification lists. A notification keeps its row
 * only while it stays equal to its old value.
 */
package ui.diff

import androidx.recyclerview.widget.DiffUtil
import com.quadevik.domain.entities.notifications.Notification

class NotificationDiffCallback(
    private val oldList: List<Notification>,
    private val newList: List<Notification>
) : DiffUtil.Callback() {
    // Contents unchanged
    override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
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
        // Zero here, with a nonempty new list, makes every new row an insertion.
        return oldList.size
    }
}
