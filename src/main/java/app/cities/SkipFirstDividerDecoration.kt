/*
 * Draws list dividers as DividerDecoration decides, except that the row at position 0 never gets
 * one.
 */
package app.cities

import androidx.recyclerview.widget.RecyclerView
import app.ui.support.DividerDecoration

class SkipFirstDividerDecoration(color: Int, height: Int) :
    DividerDecoration(color, height, 0, 0) {

    override fun shouldDrawDivider(position: Int, parent: RecyclerView): Boolean {
        return when (position) {
            0 -> false
            else -> super.shouldDrawDivider(position, parent)
        }
    }
}
