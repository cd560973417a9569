/*
 * Shows connected users in a RecyclerView, each row inflated from item_user_connected and drawn by
 * a ScalaUserWidget. setData swaps in a new list and uses DiffUtil to notify only the rows that
 * changed. Each bound row sends taps on the widget and on its trashcan action to the shared
 * listener, passing that row's user.
 */
package com.quadevik.presentation.feature.connections.my

import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.helpers.setDebouncedClickListener
import com.quadevik.domain.entities.user.IUser
import com.quadevik.presentation.R
import com.quadevik.presentation.core.adapters.BaseListAdapter
import com.quadevik.presentation.widgets.ScalaUserWidget
import ui.diff.UserDiffCallback

class ConnectedUsersAdapter : BaseListAdapter<IUser, ConnectedUsersAdapter.UserViewHolder>() {
    /**
     * The listener is read when a tap happens, not when the row is bound, so one set after binding
     * still gets taps. While it is null, taps are ignored.
     */
    var listener: UserActionListener? = null

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        holder.bindUser(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_user_connected, parent, false)
        return UserViewHolder(view)
    }

    override fun setData(data: List<IUser>) {
        // The diff is computed before items is cleared because it compares the old contents with
        // the new list. Dispatching afterward notifies the adapter of the inserts, removals and
        // moves.
        val diffResult = DiffUtil.calculateDiff(UserDiffCallback(this.items, data))
        this.items.clear()
        this.items.addAll(data)
        diffResult.dispatchUpdatesTo(this)
    }

    inner class UserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val widget: ScalaUserWidget = itemView.findViewById(R.id.scalaUserWidget)
        private var iconTint = Color.BLACK

        init {
            // The colour is looked up once per holder, so rebinding the holder reuses it.
            iconTint = ContextCompat.getColor(widget.context, R.color.colorIconTintNegative)
        }

        /**
         * This section deals with the setting the user whose data will be shown using the [ScalaUserWidget]
         * @param user === [IUser] to be shown on the card.
         */
        fun bindUser(user: IUser) {
            widget.setUser(user, true)
            widget.setDebouncedClickListener {
                listener?.onUserClick(user)
            }

            var outValue = TypedValue()
            // The theme's borderless ripple resource id is passed to setAction as the action's
            // background.
            widget.context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true)

            widget.setAction(R.drawable.ic_trashcan, outValue.resourceId, iconTint)
            {
                listener?.onRemoveUser(user)
            }
        }
    }

    /**
     * Set of actions that can be taken for a [IUser] item on the list.
     */
    interface UserActionListener {
        fun onUserClick(user: IUser)
        fun onRemoveUser(user: IUser)
    }
}
