/*
 * Divider decoration in the given color and height that skips position 0 and leaves every other
 * position to DividerDecoration's rule.
 */
package clubs

import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import app.ui.support.DividerDecoration

class ClubDividerDecoration(
    @ColorInt color: Int,
    height: Int
) : DividerDecoration(color, height, 0, 0) {
    override fun shouldDrawDivider(position: Int, parent: RecyclerView): Boolean {
        // No divider for the first item
        return if (position == 0) false else super.shouldDrawDivider(position, parent)
    }
}
