/*
 * Shows players as a RecyclerView list, each row being a PlayerWidget filled from a PlayerItem.
 * onCreateViewHolder inflates item_player, and the holder sets the font once. bind then writes the
 * highlight, first name and avatar, and it forwards taps on the widget to listener with the
 * current adapter position.
 */
package app.invites

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.helpers.setDebouncedClickListener
import com.quadevik.presentation.R
import com.quadevik.presentation.core.adapters.BaseListAdapter
import com.quadevik.presentation.widgets.players.PlayerWidget

class PlayerAdapter : BaseListAdapter<PlayerItem, RecyclerView.ViewHolder>() {

    var listener: OnPlayerClickListener? = null

    interface OnPlayerClickListener {
        fun onPlayerClick(playerItem: PlayerItem, position: Int)
    }

    inner class PlayerViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val playerWidget = itemView.findViewById<PlayerWidget>(R.id.playerWidget)

        init {
            // The font is set once per holder rather than on every bind, since it does not depend
            // on the item.
            playerWidget.setTypeface(
                ResourcesCompat.getFont(
                    itemView.context,
                    R.font.museo_sans_700
                )
            )
        }

        fun bind(item: PlayerItem) {
            val player = item.player
            val profile = player.profile()
            // Only REJECTED players are highlighted negatively; NONE clears any highlight left on
            // a recycled widget.
            playerWidget.setNegativeHighlighted(item.type == PlayerState.REJECTED)
            playerWidget.setName(profile.firstName)
            playerWidget.setAvatar(profile)
            // The tap handler sits on the widget rather than the row; while listener is null, taps
            // do nothing.
            playerWidget.setDebouncedClickListener {
                listener?.onPlayerClick(item, adapterPosition)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PlayerViewHolder -> holder.bind(getItem(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PlayerViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_player, parent, false)
        )
    }
}
