/*
 * Compares ClubItem lists with data-class equality for both identity and contents, so a row with
 * any changed field counts as a removal plus an insertion.
 */
package clubs

import androidx.recyclerview.widget.DiffUtil

class ClubDiffCallback(
    private val oldList: List<ClubItem>,
    private val newList: List<ClubItem>
) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]

    override fun getNewListSize(): Int =
        newList.size

    override fun getOldListSize(): Int =
        oldList.size

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]
}
