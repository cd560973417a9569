/*
 * Sets item offsets for a profile list by comparing each view type with ItemType ordinals. Profile
 * rows get no vertical or horizontal spacing. Inbox and outbox connection rows use the invitation
 * vertical spacing, and every other type uses the default vertical and horizontal spacing. For all
 * types, the first position also gets headerSpacing and the last gets footerSpacing. Inner gaps
 * are split in half between neighbours.
 */
package app.spacing

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quadevik.presentation.core.adapters.ItemType

class ProfileSpacingDecoration(
    private val headerSpacing: Int,
    private val footerSpacing: Int,
    private val defaultVerticalSpacing: Int,
    private val defaultHorizontalSpacing: Int,
    private val invitationVerticalSpacing: Int,
) : RecyclerView.ItemDecoration() {

    private fun applyItemSpacing(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        itemCount: Int,
        verticalSpace: Int,
        horizontalSpace: Int,
    ) {
        // With a single item, position 0 matches first, so that item gets headerSpacing but not
        // footerSpacing.
        when (parent.getChildAdapterPosition(view)) {
            0 -> {
                outRect.top = headerSpacing + verticalSpace
                outRect.bottom = verticalSpace / 2
            }

            // Example with verticalSpace 10 and footerSpacing 20: the last item gets top 5 and
            // bottom 30.
            itemCount.minus(1) -> {
                outRect.top = verticalSpace / 2
                outRect.bottom = verticalSpace + footerSpacing
            }

            else -> {
                outRect.bottom = verticalSpace / 2
                outRect.top = verticalSpace / 2
            }
        }

        outRect.apply {
            right = horizontalSpace
            left = horizontalSpace
        }
    }

    override fun getItemOffsets(
        outRect: Rect, // the Rect to be set with item offsets
        view: View, // the item View for which we are providing offsets.
        parent: RecyclerView, // the RecyclerView that holds the list of items
        state: RecyclerView.State, // provides access to various state properties about the RecyclerView
    ) {
        val position = parent.getChildAdapterPosition(view)
        // A missing adapter gives a count of 0. Every position is then out of range, so the method
        // returns before the !! below is reached.
        val itemCount = parent.adapter?.itemCount ?: 0

        if (position < 0 || position >= itemCount) {
            return
        }

        val viewType = parent.adapter!!.getItemViewType(position)

        if (viewType == ItemType.PROFILE.ordinal || viewType == ItemType.PROFILE_FULL.ordinal) {
            // Profile rows still get the header or footer spacing when they sit at either end of
            // the list.
            applyItemSpacing(outRect, view, parent, itemCount, 0, 0)
        } else if (viewType == ItemType.CONNECTIONS_INBOX.ordinal ||
            viewType == ItemType.CONNECTIONS_OUTBOX.ordinal
        ) {
            // Invitation rows get vertical spacing only and no side insets.
            applyItemSpacing(outRect, view, parent, itemCount, invitationVerticalSpacing, 0)
        } else {
            applyItemSpacing(
                outRect,
                view,
                parent,
                itemCount,
                defaultVerticalSpacing,
                defaultHorizontalSpacing,
            )
        }
    }
}
