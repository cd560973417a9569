/*
 * Sets item offsets for a league content list by comparing each item's view type with
 * LeagueContentType ordinals. getItemOffsets skips positions outside the adapter's range. It then
 * sends info and box types to applyItemSpacing, participant types to applyParticipantSpacing, and
 * all other types to applyItemSpacing with zero spacing. The dp values are converted to pixels
 * once, in the constructor. Both helpers add lastItemBottom to the last adapter position, so the
 * end of the list always gets that extra space.
 */
package app.spacing

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.league.state.LeagueContentType
import app.ui.helpers.dpToPx

class ItemTypeSpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Extra bottom inset for the last adapter position, whatever its view type.
     */
    private var lastItemBottom = context.dpToPx(44)
    private var firstItemTop = 0
    private var infoTopSpacing = context.dpToPx(16)
    private var boxVerticalSpacing = context.dpToPx(12)
    private var boxHorizontalSpacing = context.dpToPx(8)
    private var participantBottomSpacing = context.dpToPx(1)

    private fun applyParticipantSpacing(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        bottom: Int,
    ) {
        // Only the last row gets lastItemBottom added. For example, a final participant row gets
        // 1dp plus 44dp of bottom offset, while earlier rows get 1dp.
        val anchor: Int = if (parent.getChildAdapterPosition(view) == parent.adapter!!.itemCount - 1) {
            bottom.plus(lastItemBottom)
        } else {
            bottom
        }

        outRect.apply {
            // The other edges are set to zero so that participant rows sit flush, separated only
            // by the bottom gap.
            top = 0
            this.bottom = anchor
            right = 0
            left = 0
        }
    }

    private fun applyItemSpacing(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        topSpace: Int,
        bottomSpace: Int,
        leftSpace: Int,
        rightSpace: Int,
    ) {
        // The branches are checked in order. With a single item, position 0 matches first, so that
        // item gets the top spacing but never lastItemBottom.
        when (parent.getChildAdapterPosition(view)) {
            0 -> {
                outRect.top = topSpace + firstItemTop
                outRect.bottom = bottomSpace / 2
            }

            // Example for a box item with 12dp spacing: the last item gets top 6dp and bottom 12
            // plus 44, which is 56dp.
            parent.adapter!!.itemCount - 1 -> {
                outRect.top = topSpace / 2
                outRect.bottom = bottomSpace + lastItemBottom
            }

            else -> {
                outRect.bottom = bottomSpace / 2
                outRect.top = topSpace / 2
            }
        }

        outRect.apply {
            right = rightSpace
            left = leftSpace
        }
    }

    override fun getItemOffsets(
        outRect: Rect, // the Rect to be set with item offsets
        view: View, // the item View for which we are providing offsets.
        parent: RecyclerView, // the RecyclerView that holds the list of items
        state: RecyclerView.State, // provides access to various state properties about the RecyclerView
    ) {
        val position = parent.getChildAdapterPosition(view)

        // Views being removed can report a negative position. Returning early leaves outRect
        // unchanged. The !! throws if no adapter is attached.
        if (position < 0 || position >= parent.adapter?.itemCount!!) {
            return
        }

        val viewType = parent.adapter!!.getItemViewType(position)

        // This only works if the adapter returns view types equal to these enum ordinals.
        if (viewType == LeagueContentType.INFO.ordinal || viewType == LeagueContentType.INFO_FULL.ordinal) {
            // Info items get no top spacing, and infoTopSpacing is passed as the bottom space. The
            // first info item gets an 8dp bottom offset, which is half of 16.
            applyItemSpacing(outRect, view, parent, 0, infoTopSpacing, 0, 0)
        } else if (viewType == LeagueContentType.BOX.ordinal ||
            viewType == LeagueContentType.BOX_LADDER.ordinal
        ) {
            applyItemSpacing(
                outRect,
                view,
                parent,
                boxVerticalSpacing,
                boxVerticalSpacing,
                boxHorizontalSpacing,
                boxHorizontalSpacing,
            )
        } else if (viewType == LeagueContentType.PARTICIPANT_PLAYER.ordinal ||
            viewType == LeagueContentType.PARTICIPANT_TEAM.ordinal
        ) {
            applyParticipantSpacing(outRect, view, parent, participantBottomSpacing)
        } else {
            // Any other type gets zero offsets, except at the last position, which still gets
            // lastItemBottom.
            applyItemSpacing(outRect, view, parent, 0, 0, 0, 0)
        }
    }
}
