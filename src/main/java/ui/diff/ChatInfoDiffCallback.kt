/*
 * Describes to DiffUtil how an old ChatInfoItem list maps onto a new one. Each position pair is
 * judged by ChatInfoItem equals in both comparisons.
 */
package ui.diff

import androidx.recyclerview.widget.DiffUtil
import com.quadevik.presentation.feature.chat.info.ChatInfoItem

class ChatInfoDiffCallback(
    private val oldList: List<ChatInfoItem>,
    private val newList: List<ChatInfoItem>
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
        // An empty new list reports zero, which makes DiffUtil treat every old row as removed.
        return newList.size
    }

    // Size of the old list
    override fun getOldListSize(): Int {
        return oldList.size
    }
}
