/*
 * Lets DiffUtil compare an old and a new ProfileItem list so an adapter updates only the rows that
 * changed. DiffUtil reads both sizes, then compares positions below them.
 */
package ui.diff

import androidx.recyclerview.widget.DiffUtil
import com.quadevik.presentation.core.adapters.ProfileItem

class AdapterCellDiffCallback(
    private val oldList: List<ProfileItem>,
    private val newList: List<ProfileItem>
) : DiffUtil.Callback() {
    // Contents unchanged
    override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        return oldList[oldPosition] == newList[newPosition]
    }

    // Same item
    override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        // Identity here is full equals, so an edited item shows up as a removal plus an insertion.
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
