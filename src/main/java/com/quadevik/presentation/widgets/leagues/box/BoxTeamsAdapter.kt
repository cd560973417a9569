/*
 * Binds a league box's standings rows for two-player teams, showing two avatars, two names and one
 * team rating per row. As with the players adapter, AppUtils.isProduction() picks the row layout
 * when a holder is created. On each bind it also decides the rating chip and whether drawTv is
 * written. The standings numbers are taken from player1's pivot alone. A click anywhere on the row
 * reports that row's team to the listener.
 */
package com.quadevik.presentation.widgets.leagues.box

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.extensions.isCurrent
import app.ui.helpers.makeInvisible
import app.ui.helpers.setDebouncedClickListener
import app.ui.support.AppUtils
import app.ui.support.ImageLoader
import com.quadevik.domain.entities.players.Team
import com.quadevik.domain.entities.sport.SportType
import com.quadevik.presentation.R
import com.quadevik.presentation.core.adapters.BaseListAdapter
import de.hdodenhof.circleimageview.CircleImageView

class BoxTeamsAdapter: BaseListAdapter<Team, RecyclerView.ViewHolder>() {

    interface Listener {
        fun onTeamClick(team: Team)
    }

    /**
     * Read on every bind, so changing it only affects rows bound afterwards; null falls into the
     * tennis branch.
     */
    var sportType: SportType? = null
    /**
     * Looked up only when the row is clicked, so while it is null, clicks do nothing.
     */
    var listener: Listener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Both layouts need every view id looked up in TeamResultsViewHolder except drawTv, which
        // is written only outside production.
        val view = if (!AppUtils.isProduction()) {
            inflater.inflate(R.layout.item_box_team_results, parent, false)

        } else {
            inflater.inflate(R.layout.item_box_team_results_lta, parent, false)
        }
        return TeamResultsViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TeamResultsViewHolder) {
            holder.setData(getItem(position), position)
        }
    }

    inner class TeamResultsViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        private val topPlayerAvatarIv = itemView.findViewById<CircleImageView>(R.id.topPlayerAvatarIv)
        private val bottomPlayerAvatarIv = itemView.findViewById<CircleImageView>(R.id.bottomPlayerAvatarIv)
        private val teamRankTv = itemView.findViewById<TextView>(R.id.teamRankTv)
        private val topPlayerNameTv = itemView.findViewById<TextView>(R.id.topPlayerNameTv)
        private val bottomPlayerNameTv = itemView.findViewById<TextView>(R.id.bottomPlayerNameTv)
        private val playedTv = itemView.findViewById<TextView>(R.id.playedTv)
        private val winTv = itemView.findViewById<TextView>(R.id.winTv)
        private val drawTv = itemView.findViewById<TextView>(R.id.drawTv)
        private val tbcTv = itemView.findViewById<TextView>(R.id.tbcTv)
        private val loseTv = itemView.findViewById<TextView>(R.id.loseTv)
        private val pointsTv = itemView.findViewById<TextView>(R.id.pointsTv)

        init {
            itemView.tag = true
        }

        fun setData(team: Team, position: Int) {
            // player1's profile is reused for the top avatar, the name, the production rating
            // check and the bottom avatar fallback.
            val profile = team.player1.profile()
            val player2Profile = team.player2.profile()

            // A null profile or gender turns into the string "null" and matches neither word. The
            // match ignores case.
            if (profile?.gender.toString().equals("female", true)) {
                ImageLoader.loadImage(
                    profile!!.avatarUrlThumb,
                    topPlayerAvatarIv,
                    R.drawable.gender_female_placeholder
                )
            } else if (profile?.gender.toString().equals("male", true)) {
                ImageLoader.loadImage(
                    profile!!.avatarUrlThumb,
                    topPlayerAvatarIv,
                    R.drawable.gender_male_placeholder
                )
            } else {
                ImageLoader.loadImage(
                    profile!!.avatarUrlThumb,
                    topPlayerAvatarIv,
                    R.drawable.gender_male_placeholder
                )
            }

            if (player2Profile?.gender.toString().equals("female", true)) {
                ImageLoader.loadImage(
                    player2Profile!!.avatarUrlThumb,
                    bottomPlayerAvatarIv,
                    R.drawable.gender_female_placeholder
                )
            } else if (player2Profile?.gender.toString().equals("male", true)) {
                ImageLoader.loadImage(
                    player2Profile!!.avatarUrlThumb,
                    bottomPlayerAvatarIv,
                    R.drawable.gender_male_placeholder
                )
            } else {
                // If player2 has no profile, the bottom avatar shows player1's thumbnail with the
                // male placeholder.
                ImageLoader.loadImage(
                    (player2Profile ?: profile!!).avatarUrlThumb,
                    bottomPlayerAvatarIv,
                    R.drawable.gender_male_placeholder
                )
            }

            // The team rating comes from the Team's own double-rating methods, not from either
            // player's profile.
            if (sportType == SportType.PADEL && !AppUtils.isProduction()) {
                teamRankTv.text = team.padelDoubleRating().value.toString()
                teamRankTv.setBackgroundResource(R.drawable.bg_paddle_rating_square)
            } else {
                if (AppUtils.isProduction()) {
                    // The chip is hidden only when a flag is explicitly false, so null counts as
                    // passing. For example, true and null shows the rating, while true and false
                    // hides it. If player1's flag is false, the check stops there and
                    // player2Profile is never dereferenced.
                    if (profile!!.wtnVerified == false || player2Profile!!.wtnVerified == false) {
                        teamRankTv.makeInvisible()
                    } else {
                        // This restores visibility on a recycled holder whose chip was hidden for
                        // an earlier row.
                        teamRankTv.visibility = View.VISIBLE
                        teamRankTv.text = team.tennisDoubleRanking().value.toString()
                        teamRankTv.setBackgroundResource(R.drawable.bg_tennis_doubles_rating_square)
                    }
                } else {
                    teamRankTv.text = team.tennisDoubleRanking().value.toString()
                    teamRankTv.setBackgroundResource(R.drawable.bg_tennis_doubles_rating_square)
                }
            }

            // Each player is checked on their own, so either line, or both, can show the label_you
            // string.
            if (team.player1.isCurrent()) {
                topPlayerNameTv.setText(R.string.label_you)
            } else {
                // The name is shortened the same way as in BoxPlayersAdapter: "Alex" "Smith"
                // becomes "Alex S.".
                topPlayerNameTv.text = "${profile!!.firstName} ${if (!profile.lastName.trim().isNullOrEmpty()) profile.lastName.first() else ""}."
            }

            if (team.player2.isCurrent()) {
                bottomPlayerNameTv.setText(R.string.label_you)
            } else {
                bottomPlayerNameTv.text = "${player2Profile!!.firstName} ${if (!player2Profile.lastName.trim().isNullOrEmpty()) player2Profile.lastName.first() else ""}."
            }

            // player2's pivot is never read, so the row's played, won, tbc, lost and points
            // figures are all player1's.
            team.player1.pivot()?.let {
                playedTv.text = it.played.toString()
                winTv.text = it.won.toString()
                if (!AppUtils.isProduction()) {
                    drawTv.text = it.tied.toString()
                }
                tbcTv.text = it.tbc.toString()
                loseTv.text = it.lost.toString()
                pointsTv.text = it.points.toString()
            }?: run {
                // Clearing stops a recycled row from keeping the previous team's numbers.
                playedTv.text = ""
                winTv.text = ""
                if (!AppUtils.isProduction()) {
                    drawTv.text = ""
                }
                tbcTv.text = ""
                loseTv.text = ""
                pointsTv.text = ""
            }

            // The whole row is clickable here, while BoxPlayersAdapter makes only the name
            // clickable. The handler reports the item at the row's current adapter position.
            itemView.setDebouncedClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    listener?.onTeamClick(getItem(adapterPosition))
                }
            }
        }
    }


}
