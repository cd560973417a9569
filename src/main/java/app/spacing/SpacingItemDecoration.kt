package app.spacing

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps in a grid of [amount] columns: [horizontal] between the columns and at both sides,
 * [vertical] above the first row and below every row, and [bottom] more below the last row.
 * [amount] must be the grid's span count.
 */
class SpacingItemDecoration(
    private val horizontal: Int,
    private val vertical: Int,
    private val bottom: Int,
    private val amount: Int
) : RecyclerView.ItemDecoration() {

    constructor(horizontal: Int, vertical: Int, amount: Int) : this(horizontal, vertical, 0, amount)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % amount
        // Each item takes its share of the gaps, so every column ends up as wide as the others.
        outRect.left = horizontal - column * horizontal / amount
        outRect.right = (column + 1) * horizontal / amount
        if (position < amount) outRect.top = vertical
        outRect.bottom = vertical
        val lastRowStart = (state.itemCount - 1) / amount * amount
        if (position >= lastRowStart) outRect.bottom += bottom
    }
}
