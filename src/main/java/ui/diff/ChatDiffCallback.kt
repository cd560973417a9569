/*
 * Supplies DiffUtil with two ChatItem lists and equality-based comparisons, so an adapter can
 * dispatch insert, remove and move updates instead of redrawing every row.
 */
package ui.diff

import androidx.recyclerview.widget.DiffUtil
import com.quadevik.presentation.feature.chat.ChatItem

class ChatDiffCallback(
    private val oldList: List<ChatItem>,
    private val newList: List<ChatItem>
) : DiffUtil.Callback() {
    // Contents unchanged
    override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        return oldList[oldPosition] == newList[newPosition]
    }

    // Same item
    override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        // An edited ChatItem no longer matches its old value, so it is removed and inserted rather
        // than rebound.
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
