/*
 * Binds a league box's standings rows for individual players, one PlayerResultsViewHolder per row.
 * AppUtils.isProduction() is checked twice: once when a holder is created, to pick its layout, and
 * again on each bind, to pick the rank chip and whether drawTv is written. The owner sets
 * sportType and listener on the adapter, and both are read live at bind or click time. Avatars get
 * a placeholder chosen by gender, and the standings numbers come from the player's pivot.
 */
package com.quadevik.presentation.widgets.leagues.box

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.extensions.getPadelRanking
import app.extensions.getTennisRanking
import app.extensions.isCurrent
import app.ui.helpers.hideView
import app.ui.helpers.setDebouncedClickListener
import app.ui.support.AppUtils
import app.ui.support.ImageLoader
import com.quadevik.domain.entities.players.IPlayer
import com.quadevik.domain.entities.sport.SportType
import com.quadevik.presentation.R
import com.quadevik.presentation.core.adapters.BaseListAdapter
import de.hdodenhof.circleimageview.CircleImageView

class BoxPlayersAdapter: BaseListAdapter<IPlayer, RecyclerView.ViewHolder>() {

    interface Listener {
        fun onPlayerClick(player: IPlayer)
    }

    /**
     * Read on every bind, not at holder creation, so changing it only affects rows bound
     * afterwards. Null takes the same path as any non-padel sport, which is the tennis branch.
     */
    var sportType: SportType? = null
    /**
     * Looked up only when a click happens, so it can be swapped or cleared after rows are bound;
     * while it is null, clicks do nothing.
     */
    var listener: Listener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The layout is fixed for the holder's lifetime. setData skips drawTv in production, but
        // it writes every other view in both modes, so both layouts need those ids.
        val view = if (!AppUtils.isProduction()) {
            inflater.inflate(R.layout.item_box_player_results, parent, false)

        } else {
            inflater.inflate(R.layout.item_box_player_results_lta, parent, false)
        }
        return PlayerResultsViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left unbound.
        if (holder is PlayerResultsViewHolder) {
            holder.setData(getItem(position), position)
        }
    }

    inner class PlayerResultsViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        /**
         * The views are looked up once per holder and reused each time a recycled row is rebound.
         */
        private val playerAvatarPiv = itemView.findViewById<CircleImageView>(R.id.playerAvatarPiv)
        private val playerRankTv = itemView.findViewById<TextView>(R.id.playerRankTv)
        private val playerNameTv = itemView.findViewById<TextView>(R.id.playerNameTv)
        private val playedTv = itemView.findViewById<TextView>(R.id.playedTv)
        private val winTv = itemView.findViewById<TextView>(R.id.winTv)
        private val drawTv = itemView.findViewById<TextView>(R.id.drawTv)
        private val tbcTv = itemView.findViewById<TextView>(R.id.tbcTv)
        private val loseTv = itemView.findViewById<TextView>(R.id.loseTv)
        private val pointsTv = itemView.findViewById<TextView>(R.id.pointsTv)

        init {
            itemView.tag = true
        }

        fun setData(player: IPlayer, position: Int) {
            val profile = player.profile()
            val playerSportProfile = player.sportProfile()

            // When the profile or its gender is null, toString() gives "null", which matches
            // neither word, so the else branch runs. The comparison ignores case, so "FEMALE" gets
            // the female placeholder.
            if (profile?.gender.toString().equals("female", true)) {
                ImageLoader.loadImage(
                    profile!!.avatarUrlThumb,
                    playerAvatarPiv,
                    R.drawable.gender_female_placeholder
                )
            } else if (profile?.gender.toString().equals("male", true)) {
                ImageLoader.loadImage(
                    profile!!.avatarUrlThumb,
                    playerAvatarPiv,
                    R.drawable.gender_male_placeholder
                )
            } else {
                ImageLoader.loadImage(
                    profile!!.avatarUrlThumb,
                    playerAvatarPiv,
                    R.drawable.gender_male_placeholder
                )
            }

            // Outside production, padel shows the padel chip and every other sport shows the
            // tennis chip. In production, padel also takes the tennis path, and the chip is shown
            // only when wtnVerified is exactly true; false or null hides it.
            if (sportType == SportType.PADEL && !AppUtils.isProduction()) {
                playerRankTv.text = playerSportProfile.getPadelRanking().string()
                playerRankTv.setBackgroundResource(R.drawable.bg_paddle_rating_square)
            } else {
                if (AppUtils.isProduction()) {
                    if (profile!!.wtnVerified == true) {
                        playerRankTv.text = playerSportProfile.getTennisRanking().string()
                        playerRankTv.setBackgroundResource(R.drawable.bg_tennis_singles_rating_square)
                    } else {
                        playerRankTv.hideView()
                    }
                    // Holders are recycled, so a chip hidden for an earlier row must be made
                    // visible again when this row is verified.
                    if (profile.wtnVerified == true) {
                        playerRankTv.visibility = View.VISIBLE
                    }
                } else {
                    playerRankTv.text = playerSportProfile.getTennisRanking().string()
                    playerRankTv.setBackgroundResource(R.drawable.bg_tennis_singles_rating_square)
                }
            }

            // The current user's row shows the label_you string instead of a name; both branches
            // attach the same click behaviour.
            if (player.isCurrent()) {
                playerNameTv.setText(R.string.label_you)
                playerNameTv.setDebouncedClickListener {
                    // The click reports the item at the row's current adapter position.
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        listener?.onPlayerClick(getItem(adapterPosition))
                    }
                }
            } else {
                // The last name is cut to its first character followed by a dot, so "Alex" "Smith"
                // gives "Alex S." and a blank last name gives "Alex ." with a space before the
                // dot.
                playerNameTv.text = "${profile!!.firstName} ${if (!profile.lastName.trim().isNullOrEmpty()) profile.lastName.first() else ""}."
                playerNameTv.setDebouncedClickListener {
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        listener?.onPlayerClick(getItem(adapterPosition))
                    }
                }
            }

            // Standings come from the player's pivot, and are cleared when pivot() is null.
            // Production never writes drawTv.
            player.pivot()?.let {
                playedTv.text = it.played.toString()
                winTv.text = it.won.toString()
                if (!AppUtils.isProduction()) {
                    drawTv.text = it.tied.toString()
                }
                tbcTv.text = it.tbc.toString()
                loseTv.text = it.lost.toString()
                pointsTv.text = it.points.toString()
            }?: run {
                // Clearing is needed because a recycled row would otherwise keep the previous
                // player's numbers.
                playedTv.text = ""
                winTv.text = ""
                if (!AppUtils.isProduction()) {
                    drawTv.text = ""
                }
                tbcTv.text = ""
                loseTv.text = ""
                pointsTv.text = ""
            }
        }
    }


}
