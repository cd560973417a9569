/*
 * Adds vertical spacing around RecyclerView rows. The first and last adapter positions get their
 * own top and bottom gaps, and every other row gets no top gap and a fixed bottom gap. The gaps
 * are fixed at construction, and the no-argument constructor leaves all of them at zero.
 */
package app.chat2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quadevik.presentation.feature.chat.ChatAdapter

class ChatMessagesItemDecoration : RecyclerView.ItemDecoration {
    private var firstItemTopSpace = 0
    private var firstItemBottomSpace = 0
    private var lastItemTopSpace = 0
    private var lastItemBottomSpace = 0
    private var itemVerticalSpace = 0

    private fun initSpacing(
        firstItemTopSpace: Int,
        firstItemBottomSpace: Int,
        lastItemTopSpace: Int,
        lastItemBottomSpace: Int,
        itemVerticalSpace: Int
    ) {
        this.firstItemTopSpace = firstItemTopSpace
        this.firstItemBottomSpace = firstItemBottomSpace
        this.lastItemTopSpace = lastItemTopSpace
        this.lastItemBottomSpace = lastItemBottomSpace
        this.itemVerticalSpace = itemVerticalSpace
    }

    constructor() {}

    constructor(
        firstItemTopSpace: Int,
        firstItemBottomSpace: Int,
        lastItemTopSpace: Int,
        lastItemBottomSpace: Int,
        itemVerticalSpace: Int
    ) : this() {
        initSpacing(
            firstItemTopSpace,
            firstItemBottomSpace,
            lastItemTopSpace,
            lastItemBottomSpace,
            itemVerticalSpace
        )
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Offsets are only set for a ChatAdapter; with any other adapter outRect is left
        // as passed in.
        if (parent.adapter is ChatAdapter) {
            // NO_POSITION (-1), returned for a view without a current adapter position, matches
            // neither end and gets the middle-row offsets.
            val position = parent.getChildAdapterPosition(view)
            // With one item, position 0 also equals endPosition, but the first-item branch is
            // checked first, so last-item spacing is skipped.
            val endPosition = (parent.adapter as ChatAdapter).itemCount - 1
            if (position == 0) {
                outRect.top = firstItemTopSpace
                outRect.bottom = firstItemBottomSpace
            } else if (position == endPosition) {
                outRect.top = lastItemTopSpace
                outRect.bottom = lastItemBottomSpace
            } else {
                outRect.top = 0
                // Middle rows get no top gap, so the space between two middle rows is just
                // itemVerticalSpace.
                outRect.bottom = itemVerticalSpace
            }
        }
    }
}
