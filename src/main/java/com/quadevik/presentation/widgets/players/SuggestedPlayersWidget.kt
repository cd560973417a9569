/*
 * Hosts a horizontal RecyclerView of suggested players, built from an inflated binding and a
 * SuggestedPlayersAdapter whose cells are 188 dp by 188 dp. The public methods only pass data,
 * removals and the listener on to the adapter. The init block wires the layout manager, the
 * spacing decoration and the adapter once.
 */
package com.quadevik.presentation.widgets.players

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.WidgetSuggestedPlayersBinding
import app.ui.support.DisplayUtils
import com.quadevik.domain.entities.user.IUser

class SuggestedPlayersWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val suggestedPlayersBinding =
        WidgetSuggestedPlayersBinding.inflate(LayoutInflater.from(context), this)

    private val adapter = SuggestedPlayersAdapter(DisplayUtils.dpToPx(context, 188f).toInt(),DisplayUtils.dpToPx(context, 188f).toInt())

    /**
     * Gives every cell 4 dp at top and bottom. The first cell gets 16 dp on its left and the last
     * cell 16 dp on its right, with 4 dp on the inner sides, so neighbours sit 8 dp apart. A
     * single cell matches position 0, so it gets 16 dp on the left but only 4 dp on the right.
     */
    inner class ItemDecoration : RecyclerView.ItemDecoration() {

        private val regularSpace = DisplayUtils.dpToPx(context, 4f).toInt()

        private val edgeSpace = DisplayUtils.dpToPx(context, 16f).toInt()

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.right = regularSpace
                outRect.left = edgeSpace
            } else {
                if (parent.getChildAdapterPosition(view) == parent.adapter!!.itemCount - 1) {
                    outRect.right = edgeSpace
                    outRect.left = regularSpace
                } else {
                    outRect.left = regularSpace
                    outRect.right = regularSpace
                }
            }
            outRect.bottom = regularSpace
            outRect.top = regularSpace
        }
    }

    /**
     * The adapter's boolean result is dropped. Removing a user who is not in the list changes
     * nothing.
     */
    fun removeSuggestedConnection(suggestedConnection: IUser) {
        adapter.removeItem(suggestedConnection)
    }

    fun setListener(listener: SuggestedPlayersAdapter.Listener) {
        adapter.setListener(listener)
    }

    fun setSuggestedPlayers(scalaUsers: List<IUser>) {
        adapter.setSuggestedPlayers(scalaUsers)
    }

    init {
        suggestedPlayersBinding.suggestedPlayersRecyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        suggestedPlayersBinding.suggestedPlayersRecyclerView.addItemDecoration(ItemDecoration())
        suggestedPlayersBinding.suggestedPlayersRecyclerView.adapter = adapter
    }
}
