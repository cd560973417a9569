/*
 * Draws a flat coloured bar under RecyclerView items. getItemOffsets and onDrawOver both ask
 * shouldDrawDivider about the same adapter position: the first leaves dividerHeight pixels of
 * empty space under the item, the second paints a rectangle into exactly that space. Subclasses
 * change which items get a bar by overriding shouldDrawDivider.
 */
package app.ui.support

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * height is in pixels and fixes both the reserved gap and the painted bar, so the two always
 * match.
 */
open class DividerDecoration(color: Int, height: Int, paddingLeft: Int, paddingRight: Int) : RecyclerView.ItemDecoration() {
    private val paint = Paint()
    private var dividerHeight = height // height of the divider
    private var paddingStart = paddingLeft // left padding of the divider
    private var paddingEnd = paddingRight // right padding of the divider

    init {
        paint.color = color
        paint.strokeCap = Paint.Cap.ROUND
        paint.isAntiAlias = true
    }

    /**
     * @return true if a divider should be drawn below the View at the specified position.
     */
    open fun shouldDrawDivider(position: Int, parent: RecyclerView): Boolean {
        // Overrides may get RecyclerView.NO_POSITION (-1) for a view no longer bound to the
        // adapter; returning false also removes the gap, not just the bar.
        return true
    }

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (shouldDrawDivider(parent.getChildAdapterPosition(view), parent)) {
            outRect.bottom = dividerHeight
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft + paddingStart
        // Example: a 1080 px wide list with no padding of its own and 16 px on each side here
        // draws from x 16 to x 1064.
        val right = parent.width - parent.paddingRight - paddingEnd
        val childCount = parent.childCount

        // When only one child is on screen nothing is painted, although getItemOffsets has still
        // reserved the gap under it.
        if (childCount > 1) {
            for (childViewIndex in 0 until childCount) {
                val view = parent.getChildAt(childViewIndex)
                if (view != null) {
                    // Here the position passed is the child's adapter position.
                    if (shouldDrawDivider(parent.getChildAdapterPosition(view), parent)) {
                        // view.bottom is the layout position and ignores translation, so during
                        // item animations the bar stays where the item was laid out.
                        val top: Int = view.bottom
                        c.drawRect(
                            left.toFloat(),
                            top.toFloat(),
                            right.toFloat(),
                            (top + dividerHeight).toFloat(),
                            paint
                        )
                    }
                }
            }
        }
    }
}
