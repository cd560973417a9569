/*
 * Turns a ladder list of participants into rows, with one layout for single players and another
 * for two-player teams. getItemViewType gives 0 to an IPlayer and 1 to a Team. onCreateViewHolder
 * inflates the matching row, using the "_lta" layouts when AppUtils.isProduction() is true, and
 * onBindViewHolder passes the item to that holder's setData. Both holders read the adapter's
 * shared sportType and listener at bind or click time, so set them before rows bind; a later
 * change to sportType shows only once rows rebind. Each setData rewrites every view it touches on
 * every bind, because RecyclerView reuses holders between positions.
 */
package com.quadevik.presentation.widgets.leagues.ladder

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.extensions.getPadelRanking
import app.extensions.getTennisRanking
import app.extensions.isCurrent
import app.ui.helpers.clearClickListener
import app.ui.helpers.hideView
import app.ui.helpers.makeInvisible
import app.ui.helpers.setDebouncedClickListener
import app.ui.helpers.showView
import app.ui.support.AppUtils
import app.ui.support.ImageLoader
import com.quadevik.domain.entities.match.IParticipant
import com.quadevik.domain.entities.players.IPlayer
import com.quadevik.domain.entities.players.Team
import com.quadevik.domain.entities.sport.SportType
import com.quadevik.presentation.R
import com.quadevik.presentation.core.adapters.BaseListAdapter
import de.hdodenhof.circleimageview.CircleImageView
import kotlin.math.abs

class LadderBoxAdapter : BaseListAdapter<IParticipant, RecyclerView.ViewHolder>() {

    /**
     * Click sink that may be null. It is read when a row is tapped, not when the row is bound, so
     * it can be assigned after binding; taps are dropped while it is null.
     */
    var listener: Listener? = null
    /**
     * Chooses which rating bind shows. Only SportType.PADEL outside production changes it; any
     * other value, null included, leads to the tennis rating.
     */
    var sportType: SportType? = null

    /**
     * These codes must agree with the cases in onCreateViewHolder. IPlayer is tested first, so an
     * item that is both an IPlayer and a Team gets a player row. Any other participant gets 2,
     * which onCreateViewHolder rejects by throwing, so the list may hold only players and teams.
     */
    override fun getItemViewType(position: Int): Int {
        val participant = getItem(position)
        return when (participant) {
            is IPlayer -> 0
            is Team -> 1
            else -> 2
        }
    }

    /**
     * The casts hold because each holder was created for the view type that getItemViewType gave
     * this same position. A holder of any other class is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PlayerResultsViewHolder -> {
                val player = getItem(position) as IPlayer
                holder.setData(player, position)
            }

            is TeamResultsViewHolder -> {
                val team = getItem(position) as Team
                holder.setData(team, position)
            }
        }
    }

    /**
     * The production flag picks between the two layout sets, so both sets must define every view
     * ID the holders look up.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val itemView: View = if (!AppUtils.isProduction()) {
                    LayoutInflater.from(parent.context).inflate(R.layout.item_box_ladder_player_results, parent, false)
                }
                else {
                    LayoutInflater.from(parent.context).inflate(R.layout.item_box_ladder_player_results_lta, parent, false)
                }
                PlayerResultsViewHolder(itemView)
            }

            1 -> {
                val itemView: View = if (!AppUtils.isProduction()) {
                    LayoutInflater.from(parent.context).inflate(R.layout.item_box_ladder_team_results, parent, false)
                }
                else {
                    LayoutInflater.from(parent.context).inflate(R.layout.item_box_ladder_team_results_lta, parent, false)
                }
                TeamResultsViewHolder(itemView)
            }

            else -> throw RuntimeException("ScalaAdapter: unknown viewType: $viewType")
        }
    }

    /**
     * Looks up the row's views once when the holder is created, so setData only writes to them.
     */
    inner class PlayerResultsViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        private val playerAvatarPiv = itemView.findViewById<CircleImageView>(R.id.playerAvatarPiv)
        private val playerRankTv = itemView.findViewById<TextView>(R.id.playerRankTv)
        private val playerNameTv = itemView.findViewById<TextView>(R.id.playerNameTv)
        private val playerPlayedTv = itemView.findViewById<TextView>(R.id.playerPlayedTv)
        private val playerWinTv = itemView.findViewById<TextView>(R.id.playerWinTv)
        private val playerTbcTv = itemView.findViewById<TextView>(R.id.playerTbcTv)
        private val playerDrawTv = itemView.findViewById<TextView>(R.id.playerDrawTv)
        private val playerLoseTv = itemView.findViewById<TextView>(R.id.playerLoseTv)
        private val playerPositionTv = itemView.findViewById<TextView>(R.id.playerPositionTv)
        private val positionDownTxtV = itemView.findViewById<TextView>(R.id.positionDown_textView)
        private val positionUpTxtV = itemView.findViewById<TextView>(R.id.positionUp_textView)
        private val positionEqualTxtV = itemView.findViewById<TextView>(R.id.positionEqual_textView)
        private val playerDirectionIv = itemView.findViewById<ImageView>(R.id.playerDirectionIv)

        init {
            itemView.tag = true
        }

        /**
         * Fills one player row in this order: avatar, rating badge, name, highlight and click,
         * then the ladder stats from player.pivot().
         */
        fun setData(player: IPlayer, position: Int) {
            val profile = player.profile()
            val sportProfile = player.sportProfile()

            // The gender string is compared without regard to case. "female" gets the female
            // placeholder; any other value, an unknown one included, gets the male placeholder.
            when {
                profile.gender.toString().equals("female", true) -> {
                    ImageLoader.loadImage(profile.avatarUrlThumb, playerAvatarPiv, R.drawable.gender_female_placeholder)
                }
                profile.gender.toString().equals("male", true) -> {
                    ImageLoader.loadImage(profile.avatarUrlThumb, playerAvatarPiv, R.drawable.gender_male_placeholder)
                }
                else -> {
                    ImageLoader.loadImage(profile.avatarUrlThumb, playerAvatarPiv, R.drawable.gender_male_placeholder)
                }
            }

            // There are three cases. Padel outside production shows the padel rating. Production
            // shows the tennis rating only for a verified player. Every other case shows the
            // tennis rating with no check.
            if (sportType == SportType.PADEL && !AppUtils.isProduction()) {
                val ranking = sportProfile.getPadelRanking()
                playerRankTv.text = ranking.string()
                playerRankTv.setBackgroundResource(R.drawable.bg_paddle_rating_square)
            }
            else if (AppUtils.isProduction()) {
                // Only an explicit true shows the badge; false or null hides it. showView is
                // needed because an earlier bind of this reused holder may have hidden the badge.
                if (profile.wtnVerified == true) {
                    playerRankTv.showView()
                    val ranking = sportProfile.getTennisRanking()
                    playerRankTv.text = ranking.string()
                    playerRankTv.setBackgroundResource(R.drawable.bg_tennis_singles_rating_square)
                }
                else {
                    playerRankTv.hideView()
                }
            }
            else {
                val ranking = sportProfile.getTennisRanking()
                playerRankTv.text = ranking.string()
                playerRankTv.setBackgroundResource(R.drawable.bg_tennis_singles_rating_square)
            }

            // The current user's row gets the colorSeparator highlight and loses its click
            // handler, so tapping your own row does nothing.
            if (player.isCurrent()) {
                playerNameTv.setText(R.string.label_you)
                itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.colorSeparator))
                itemView.clearClickListener()
            }
            else {
                // Builds first name, a space, the last-name initial and a period. firstName "Ana"
                // and lastName "Lopez" give "Ana L."; a blank last name leaves "Ana ." with no
                // initial.
                val otherPlayerName = "${profile.firstName} ${profile.lastName.trim().let { if (it.isNotEmpty()) profile.lastName.first() else "" }}."
                playerNameTv.text = otherPlayerName
                // Clearing the background undoes a highlight that a reused holder may still carry
                // from a current-user row.
                itemView.background = null
                // The click reports the player bound to this row.
                itemView.setDebouncedClickListener {
                    listener?.onPlayerClick(player)
                }
            }

            // A null pivot means there are no ladder stats. The run block below handles that case
            // by blanking every stat field.
            val pivot = player.pivot()

            pivot?.apply {
                playerPlayedTv.text = played.toString()
                playerWinTv.text = won.toString()
                // In production the draw field is neither filled nor cleared.
                if (!AppUtils.isProduction()) {
                    playerDrawTv.text = tied.toString()
                }
                playerTbcTv.text = tbc.toString()
                playerLoseTv.text = lost.toString()
                playerPositionTv.text = this.position.toString()

                // The sign of positionChange picks the arrow. A positive change turns it 180
                // degrees, tints it green and fills the up count; a negative change keeps it at 0
                // degrees, tints it red and fills the down count. A change of 3 makes the up text
                // read "3", and -2 makes the down text read "2", since abs drops the sign.
                if (this.positionChange > 0) {
                    playerDirectionIv.setColorFilter(
                        ContextCompat.getColor( itemView.context, R.color.greenColor),
                        PorterDuff.Mode.MULTIPLY
                    )
                    playerDirectionIv.setRotation(180f)
                    playerDirectionIv.showView()
                    positionDownTxtV.makeInvisible()
                    positionUpTxtV.showView()
                    positionEqualTxtV.makeInvisible()
                    positionUpTxtV.text = abs(positionChange).toString()
                }
                else if (positionChange < 0) {
                    playerDirectionIv.setColorFilter(
                        ContextCompat.getColor(itemView.context, R.color.colorAppRed),
                        PorterDuff.Mode.MULTIPLY
                    )
                    playerDirectionIv.setRotation(0f)
                    playerDirectionIv.showView()
                    positionDownTxtV.showView()
                    positionUpTxtV.makeInvisible()
                    positionEqualTxtV.makeInvisible()
                    positionDownTxtV.text = abs(positionChange).toString()
                }
                else if (positionChange == 0) {

                    // No movement shows only the equal marker. Every branch sets all four
                    // indicators so that none stays visible from a previous bind.
                    playerDirectionIv.makeInvisible()
                    positionDownTxtV.makeInvisible()
                    positionUpTxtV.makeInvisible()
                    positionEqualTxtV.showView()
                }
                else {
                    positionEqualTxtV.makeInvisible()
                    playerDirectionIv.makeInvisible()
                    positionDownTxtV.makeInvisible()
                    positionUpTxtV.makeInvisible()
                }
            }?: run {
                // Blanks the stats rather than leaving values from the participant this holder
                // showed before.
                playerPlayedTv.text = ""
                playerWinTv.text = ""
                playerTbcTv.text = ""
                if (!AppUtils.isProduction()) {
                    playerDrawTv.text = ""
                }
                playerLoseTv.text = ""
                playerPositionTv.text = ""

                // Invisible
                positionEqualTxtV.makeInvisible()
                playerDirectionIv.makeInvisible()
                positionDownTxtV.makeInvisible()
                positionUpTxtV.makeInvisible()
            }
        }
    }

    /**
     * Builds team rows with the same steps as the player row, but for a Team whose two players
     * fill the top and bottom slots.
     */
    inner class TeamResultsViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        private val topPlayerAvatarIv = itemView.findViewById<CircleImageView>(R.id.topPlayerAvatarIv)
        private val bottomPlayerAvatarIv = itemView.findViewById<CircleImageView>(R.id.bottomPlayerAvatarIv)
        private val teamRankTv = itemView.findViewById<TextView>(R.id.teamRankTv)
        private val topPlayerNameTv = itemView.findViewById<TextView>(R.id.topPlayerNameTv)
        private val bottomPlayerNameTv = itemView.findViewById<TextView>(R.id.bottomPlayerNameTv)
        private val teamPlayedTv = itemView.findViewById<TextView>(R.id.teamPlayedTv)
        private val teamWinTv = itemView.findViewById<TextView>(R.id.teamWinTv)
        private val teamTbcTv = itemView.findViewById<TextView>(R.id.teamTbcTv)
        private val teamDrawTv = itemView.findViewById<TextView>(R.id.teamDrawTv)
        private val teamLoseTv = itemView.findViewById<TextView>(R.id.teamLoseTv)
        private val teamPositionTv = itemView.findViewById<TextView>(R.id.teamPositionTv)
        private val positionDownTxtV = itemView.findViewById<TextView>(R.id.positionDown_textView)
        private val positionUpTxtV = itemView.findViewById<TextView>(R.id.positionUp_textView)
        private val positionEqualTxtV = itemView.findViewById<TextView>(R.id.positionEqual_textView)
        private val teamDirectionIv = itemView.findViewById<ImageView>(R.id.teamDirectionIv)

        init {
            itemView.tag = true
        }

        fun setData(team: Team, position: Int) {
            // player1 always fills the top slot and player2 the bottom one, for both avatar and
            // name.
            val topPlayer = team.player1.profile()
            val bottomPlayer = team.player2.profile()

            when {
                topPlayer.gender.toString().equals("female", true) -> {
                    ImageLoader.loadImage(topPlayer.avatarUrlThumb, topPlayerAvatarIv, R.drawable.gender_female_placeholder)
                }
                topPlayer.gender.toString().equals("male", true) -> {
                    ImageLoader.loadImage(topPlayer.avatarUrlThumb, topPlayerAvatarIv, R.drawable.gender_male_placeholder)
                }
                else -> {
                    ImageLoader.loadImage(topPlayer.avatarUrlThumb, topPlayerAvatarIv, R.drawable.gender_male_placeholder)
                }
            }

            when {
                bottomPlayer.gender.toString().equals("female", true) -> {
                    ImageLoader.loadImage(bottomPlayer.avatarUrlThumb, bottomPlayerAvatarIv, R.drawable.gender_female_placeholder)
                }
                bottomPlayer.gender.toString().equals("male", true) -> {
                    ImageLoader.loadImage(bottomPlayer.avatarUrlThumb, bottomPlayerAvatarIv, R.drawable.gender_male_placeholder)
                }
                else -> {
                    ImageLoader.loadImage(bottomPlayer.avatarUrlThumb, bottomPlayerAvatarIv, R.drawable.gender_male_placeholder)
                }
            }

            // Ratings here come from the Team itself, not from either player's sport profile.
            if (sportType == SportType.PADEL && !AppUtils.isProduction()) {
                val ranking = team.padelDoubleRating()
                teamRankTv.text = ranking.value.toString()
                teamRankTv.setBackgroundResource(R.drawable.bg_paddle_rating_square)
            }
            else if (AppUtils.isProduction()) {
                // The badge hides only when a player's wtnVerified is explicitly false, so null on
                // both players still shows the doubles rating; the single-player row instead needs
                // true. makeInvisible is used here, so the badge keeps its space in the layout.
                if (topPlayer.wtnVerified == false || bottomPlayer.wtnVerified == false) {
                    teamRankTv.makeInvisible()
                }
                else {
                    teamRankTv.showView()
                    val ranking = team.tennisDoubleRanking()
                    teamRankTv.text = ranking.value.toString()
                    teamRankTv.setBackgroundResource(R.drawable.bg_tennis_doubles_rating_square)
                }
            }
            else {
                val ranking = team.tennisDoubleRanking()
                teamRankTv.text = ranking.value.toString()
                teamRankTv.setBackgroundResource(R.drawable.bg_tennis_doubles_rating_square)
            }

            // Each slot is checked on its own, so only the current user's slot shows the label_you
            // string while the partner keeps the initial-style name.
            if (team.player1.isCurrent()) {
                topPlayerNameTv.setText(R.string.label_you)
            }
            else {
                val topPlayerName = "${topPlayer.firstName} ${topPlayer.lastName.trim().let { if (it.isNotEmpty()) topPlayer.lastName.first() else "" }}."
                topPlayerNameTv.text = topPlayerName
            }

            if (team.player2.isCurrent()) {
                bottomPlayerNameTv.setText(R.string.label_you)
            }
            else {
                val bottomPlayerName = "${bottomPlayer.firstName} ${bottomPlayer.lastName.trim().let { if (it.isNotEmpty()) bottomPlayer.lastName.first() else "" }}."
                bottomPlayerNameTv.text = bottomPlayerName
            }

            // The highlight follows isCurrentUserParticipant. Unlike the player row, the click
            // handler stays attached even for the current user's team.
            if (team.isCurrentUserParticipant()) {
                itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.colorSeparator))
            }
            else {
                itemView.background = null
            }

            // The team's played, won, lost, tbc, position and movement all come from player1's
            // pivot; player2's pivot is not read.
            val pivot = team.player1.pivot()

            pivot?.apply {
                teamPlayedTv.text = played.toString()
                teamWinTv.text = won.toString()
                if (!AppUtils.isProduction()) {
                    teamDrawTv.text = tied.toString()
                }
                teamTbcTv.text = tbc.toString()
                teamLoseTv.text = lost.toString()
                teamPositionTv.text = this.position.toString()

                // Follows the same sign rule as the player row. A change of 4 tints the arrow
                // green and the up text reads "4"; a change of -1 tints it red and the down text
                // reads "1".
                if (this.positionChange > 0) {
                    teamDirectionIv.setColorFilter(
                        ContextCompat.getColor( itemView.context, R.color.greenColor),
                        PorterDuff.Mode.MULTIPLY
                    )
                    teamDirectionIv.setRotation(180f)
                    teamDirectionIv.showView()
                    positionDownTxtV.makeInvisible()
                    positionUpTxtV.showView()
                    positionEqualTxtV.makeInvisible()
                    positionUpTxtV.text = abs(positionChange).toString()
                }
                else if (positionChange < 0) {
                    teamDirectionIv.setColorFilter(
                        ContextCompat.getColor(itemView.context, R.color.colorAppRed),
                        PorterDuff.Mode.MULTIPLY
                    )
                    teamDirectionIv.setRotation(0f)
                    teamDirectionIv.showView()
                    positionDownTxtV.showView()
                    positionUpTxtV.makeInvisible()
                    positionEqualTxtV.makeInvisible()
                    positionDownTxtV.text = abs(positionChange).toString()
                }
                else if (positionChange == 0) {

                    teamDirectionIv.makeInvisible()
                    positionDownTxtV.makeInvisible()
                    positionUpTxtV.makeInvisible()
                    positionEqualTxtV.showView()
                }
                else {
                    positionEqualTxtV.makeInvisible()
                    teamDirectionIv.makeInvisible()
                    positionDownTxtV.makeInvisible()
                    positionUpTxtV.makeInvisible()
                }
            }?: run {
                // Clears values a reused holder may still show when player1 has no pivot; in
                // production the draw field is again left as it was.
                teamPlayedTv.text = ""
                teamWinTv.text = ""
                teamTbcTv.text = ""
                if (!AppUtils.isProduction()) {
                    teamDrawTv.text = ""
                }
                teamLoseTv.text = ""
                teamPositionTv.text = ""

                // Invisible
                positionEqualTxtV.makeInvisible()
                teamDirectionIv.makeInvisible()
                positionDownTxtV.makeInvisible()
                positionUpTxtV.makeInvisible()
            }

            // The handler is attached on every bind, after the stats are set. It reports the team
            // bound to this row.
            itemView.setDebouncedClickListener {
                listener?.onTeamClick(team)
            }
        }
    }

    /**
     * Callbacks for row taps. Player rows call onPlayerClick, except the current user's own row;
     * team rows call onTeamClick on every tap.
     */
    interface Listener {
        fun onPlayerClick(player: IPlayer)
        fun onTeamClick(team: Team)
    }
}
