/*
 * Tells DiffUtil how the shown city list changed, comparing rows by full data class equality.
 * Identity and contents use the same test, so an edited row counts as a removal plus an insertion
 * rather than an in-place change.
 */
package app.cities

import androidx.recyclerview.widget.DiffUtil

class CityDiffCallback(
    private val oldList: List<CityItem>,
    private val newList: List<CityItem>
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }
}
