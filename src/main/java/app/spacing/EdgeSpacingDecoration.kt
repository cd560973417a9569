/*
 * Sets RecyclerView item offsets so that gaps between neighbouring items use half the spacing on
 * each side. The two outer edges of the list get the full spacing plus the header or footer extra.
 * Left and right insets are the same for every item.
 */
package app.spacing

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EdgeSpacingDecoration(
    private val headerSpacing: Int = 0,
    private val footerSpacing: Int = 0,
    private val topSpacing: Int = 0,
    private val bottomSpacing: Int = 0,
    private val leftSpacing: Int = 0,
    private val rightSpacing: Int = 0,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // A single item gets the full spacing on both edges
        if (parent.adapter?.itemCount == 1) {
            outRect.top = topSpacing + headerSpacing
            outRect.bottom = bottomSpacing + footerSpacing
        } else if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = topSpacing + headerSpacing
            outRect.bottom = bottomSpacing / 2
        } else if (parent.getChildAdapterPosition(view) == parent.adapter!!.itemCount - 1) {
            outRect.top = topSpacing / 2
            outRect.bottom = bottomSpacing + footerSpacing
        } else {
            outRect.bottom = bottomSpacing / 2
            outRect.top = topSpacing / 2
        }

        // Horizontal insets are set after the branch, so they apply to every position, including a
        // single item.
        outRect.right = rightSpacing
        outRect.left = leftSpacing
    }
}
