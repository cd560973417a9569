/*
 * Tells DiffUtil how two agenda lists differ by index lookups into both lists; identity and
 * contents both use data-class equality, so a changed item counts as removed and reinserted.
 */
package agenda

import androidx.recyclerview.widget.DiffUtil

class AgendaDiffCallback constructor(
    private val oldItems: List<AgendaItem>,
    private val newItems: List<AgendaItem>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldItems.size
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        return oldItems[oldPosition] == newItems[newPosition]
    }

    override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        return oldItems[oldPosition] == newItems[newPosition]
    }
}
