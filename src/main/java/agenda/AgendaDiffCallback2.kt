package agenda

import androidx.recyclerview.widget.DiffUtil

class AgendaDiffCallback2(
    private val oldItems: List<AgendaItem>,
    private val newItems: List<AgendaItem>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    /**
     * Both checks use equals, so any change in content counts as a removal plus an insertion, not
     * an in-place change.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Items are the same when they are equal
        return oldItems[oldItemPosition] == newItems[newItemPosition]
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Compare based on the content of the AgendaItem
        return oldItems[oldItemPosition] == newItems[newItemPosition]
    }
}
