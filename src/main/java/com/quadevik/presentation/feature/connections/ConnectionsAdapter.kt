/*
 * Lists IUser rows in a RecyclerView, each drawn by a ScalaUserWidget whose trailing action
 * follows the row's relation status. setData diffs the new list against the held items, and bind
 * wires each recycled row. Taps go to the optional ConnectionsListener, and each bind reads the
 * stored signed-in user so that user's own row gets no click or action.
 */
package com.quadevik.presentation.feature.connections

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.data.PreferencesStore
import app.ui.helpers.setDebouncedClickListener
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.entities.user.User
import com.quadevik.domain.entities.user.UserRelationStatus
import com.quadevik.presentation.R
import com.quadevik.presentation.core.adapters.BaseListAdapter
import com.quadevik.presentation.widgets.ScalaUserWidget
import ui.diff.UserDiffCallback

class ConnectionsAdapter :
    BaseListAdapter<IUser, ConnectionsAdapter.UserViewHolder>() {
    /**
     * Receives row clicks and invite actions; when it is null, the safe calls turn every tap into
     * a no-op.
     */
    var listener: ConnectionsListener? = null

    /**
     * Builds a new PreferencesStore on every call and asserts that a stored user is present, so
     * binding a row throws if no user is stored.
     */
    private fun loadCurrentUser(context: Context): User {
        val preferences = PreferencesStore()
        return preferences.getUser(context)!!
    }

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_user_connected, parent, false)
        return UserViewHolder(itemView)
    }

    inner class UserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val userWidget: ScalaUserWidget = itemView.findViewById(R.id.scalaUserWidget)
        private var iconTint: Int = Color.BLACK
        private var negativeIconTint: Int = Color.BLACK

        init {
            iconTint = ContextCompat.getColor(userWidget.context, R.color.colorIconTint)
            negativeIconTint = ContextCompat.getColor(userWidget.context, R.color.colorIconTintNegative)
        }

        fun bind(user: IUser) {
            userWidget.setUser(user, true)
            
            // Compared by id value, so the signed-in user's row matches even when it is a
            // different IUser instance.
            val isCurrentUser = user.id().value == loadCurrentUser(userWidget.context).id().value
            if (isCurrentUser) {
                // Holders are recycled, so the click listener and action left from an earlier row
                // must be cleared explicitly here.
                userWidget.setOnClickListener(null)
                userWidget.setAction(null, null, null, null)
            } else {
                userWidget.setDebouncedClickListener { listener?.onItemClick(user) }
                
                // Handle relation status
                if (user.relationStatus() == UserRelationStatus.CONNECTED) {
                    // Connected users get only a tinted icon, with no background and no tap
                    // callback.
                    userWidget.setAction(R.drawable.ic_mutual_connections, null, iconTint, null)
                } else {
                    // The theme's borderless ripple becomes the background of the tappable actions
                    // below; e.g. NONE shows an add icon that calls onSendInvite, while
                    // INVITE_OUTCOME uses the negative tint and calls onRevokeInvite.
                    val selectableItemBackgroundBorderless = TypedValue()
                    userWidget.context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, selectableItemBackgroundBorderless, true)
                    
                    when (user.relationStatus()) {
                        UserRelationStatus.NONE ->
                            userWidget.setAction(R.drawable.ic_user_add, selectableItemBackgroundBorderless.resourceId, iconTint) { listener?.onSendInvite(user) }
                        UserRelationStatus.INVITE_INCOME ->
                            userWidget.setAction(R.drawable.ic_user_accept, selectableItemBackgroundBorderless.resourceId, iconTint) { listener?.onAcceptInvite(user) }
                        UserRelationStatus.INVITE_OUTCOME ->
                            userWidget.setAction(R.drawable.ic_user_reject, selectableItemBackgroundBorderless.resourceId, negativeIconTint) { listener?.onRevokeInvite(user) }
                        else ->
                            userWidget.setAction(null, null, null, null)
                    }
                }
            }
        }
    }

    override fun setData(data: List<IUser>) {
        // The diff is calculated before items is cleared, so it compares the old contents with
        // data; dispatching afterwards notifies only changed positions once items holds the new
        // list.
        val diffCallback = UserDiffCallback(items, data)
        val diffResult = DiffUtil.calculateDiff(diffCallback)

        items.clear()
        items.addAll(data)
        diffResult.dispatchUpdatesTo(this)
    }

    interface ConnectionsListener {
        fun onSendInvite(user: IUser)
        fun onAcceptInvite(item: IUser)
        fun onRevokeInvite(item: IUser)
        fun onItemClick(item: IUser)
    }
}
