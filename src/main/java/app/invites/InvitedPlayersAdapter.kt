/*
 * Shows invited players as a RecyclerView list in which each row displays only the player's
 * avatar. onCreateViewHolder inflates item_invited_player and wraps it in InvitedPlayerViewHolder.
 * onBindViewHolder takes the PlayerItem at that position from BaseListAdapter and passes it to
 * bind. bind loads the profile's avatar URL into the AvatarWidget and also passes the profile
 * gender to ImageLoader.
 */
package app.invites

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.support.ImageLoader
import com.quadevik.presentation.R
import com.quadevik.presentation.core.adapters.BaseListAdapter
import com.quadevik.presentation.widgets.AvatarWidget

    class InvitedPlayersAdapter : BaseListAdapter<PlayerItem, RecyclerView.ViewHolder>() {

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // onCreateViewHolder only ever returns InvitedPlayerViewHolder, so every holder here
            // passes this check.
            if (holder is InvitedPlayerViewHolder) {
                holder.bind(getItem(position))
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // The parent is passed so the row's XML layout params apply, but attachToRoot is false
            // because RecyclerView attaches rows itself.
            val binding = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_invited_player, parent, false)
            return InvitedPlayerViewHolder(binding)
        }


        inner class InvitedPlayerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            /**
             * Looked up once per holder and reused on every rebind.
             */
            private val avatar = itemView.findViewById<AvatarWidget>(R.id.player_avatar)

            fun bind(item: PlayerItem) {
                val profile = item.player.profile()
                ImageLoader.loadGenderImage(profile.avatarUrl, avatar, profile.gender)
            }
        }

    }
