/*
 * Renders one upcoming scheduled match as a home-screen card: after construction, the caller sets
 * listener and then calls applyScheduledMatchView, setDate and setLeague with the match.
 * applyScheduledMatchView chooses the doubles or singles layout from the match type, picks the
 * side the current user is not on, and fills avatars and the name line through
 * applyPlayerViewLocally and getPlayerName. All methods write into the single binding inflated in
 * init. The listener should be assigned before binding, because each avatar click handler keeps
 * the listener value passed at bind time.
 */
package com.quadevik.presentation.widgets.match

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.binding.HomeScheduledFutureMatchBinding
import app.extensions.isAnonymous
import app.extensions.isCurrent
import app.settings2.DateUtils2
import app.ui.helpers.clearClickListener
import app.ui.helpers.setOnThrottledClickListener
import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.entities.match.MatchType
import com.quadevik.domain.entities.match.ScheduledMatch
import com.quadevik.domain.entities.players.DoubleParticipant
import com.quadevik.domain.entities.players.IPlayer
import com.quadevik.domain.entities.players.SingleParticipant
import com.quadevik.domain.entities.players.Team
import com.quadevik.domain.entities.sport.SportType
import com.quadevik.presentation.R
import com.quadevik.presentation.widgets.AvatarWidget

class HomeScheduledFutureMatchWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MatchWidget(context, attrs, defStyleAttr) {

    interface MyMatchListener : MatchListener {
        fun onMatchAddScoreClick(match: ScheduledMatch)
        fun onMatchLeagueClick(match: IMatch)
        fun onMatchChangeDateClick(match: ScheduledMatch)
    }

    var listener: MyMatchListener? = null
    private val homeScheduledFutureMatchBinding: HomeScheduledFutureMatchBinding?

    init {

        // Inflating with attachToRoot true makes the layout a child of this widget; the binding is
        // assigned here once, so the later non-null assertions hold.
        homeScheduledFutureMatchBinding =
            HomeScheduledFutureMatchBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Fills both doubles avatars from the same sport. The shared name TextView is passed along but
     * not written here; applyScheduledMatchView sets the combined name text itself.
     */
    private fun applyParticipant2View(
        match: ScheduledMatch,
        player1: IPlayer?,
        player2: IPlayer?
    ) {
        applyPlayerViewLocally(
            homeScheduledFutureMatchBinding!!.doublesLayout.doublesPlayer1AvatarIv,
            homeScheduledFutureMatchBinding.name,
            player1,
            match.meta.sport,
            listener
        )
        applyPlayerViewLocally(
            homeScheduledFutureMatchBinding.doublesLayout.doublesPlayer2AvatarIv,
            homeScheduledFutureMatchBinding.name,
            player2,
            match.meta.sport,
            listener
        )
    }

    /**
     * A non-null player gets either an anonymous placeholder or their own avatar, plus a throttled
     * click that reports that player through the listener given at this call. A null player gets
     * an avatar bound to null and its click removed, so a rebound view does not keep the previous
     * player's handler. The ranking is cleared in both branches. The name TextView argument is not
     * used.
     */
    private fun applyPlayerViewLocally(
        playerAw: AvatarWidget,
        playerNameTv: TextView?,
        player: IPlayer?,
        sportType: SportType?,
        listener: MatchListener?
    ) {
        if (player != null) {
            if (player.isAnonymous())
                playerAw.setAnonymousUser(sportType?.id())
            else {
                playerAw.setPlayer(player, sportType?.id())
            }
            playerAw.setOnThrottledClickListener {
                listener?.onMatchPlayerClick(player)
            }
            playerAw.setPlayerRanking(null, null)
        } else {
            playerAw.setPlayerRanking(null, null)
            playerAw.setPlayer(player, sportType?.id())
            playerAw.clearClickListener()
        }
    }

    /**
     * Returns an empty string for null, the localized "you" label for the current user, and
     * otherwise the player's name. For a team whose second player is null, the doubles line
     * becomes the first name, a line break and a bare "& ".
     */
    private fun getPlayerName(participant: IPlayer?): String {
        var playerName: String = ""
        if (participant == null) return playerName

        // Comparing with true means only an explicit true selects the label.
        playerName = if (participant.isCurrent() == true) {
            context.getString(R.string.label_you)
        } else {
            participant.name()
        }
        return playerName
    }

    /**
     * Replaces the avatar image with the generic avatar drawable; the name TextView is left as it
     * is.
     */
    private fun setInvitedState(playerAw: AvatarWidget, playerNameTv: TextView?) {

        playerAw.setImageResource(R.drawable.ic_avatar)
    }

    fun applyScheduledMatchView(match: ScheduledMatch) {
        if (match.meta.type == MatchType.DOUBLE) {
            homeScheduledFutureMatchBinding!!.doublesLayout.root.visibility = View.VISIBLE
            homeScheduledFutureMatchBinding.singlesLayout.root.visibility = View.GONE
            // Two lines fit the "first\n& second" name text built below; the singles branch sets
            // one line.
            homeScheduledFutureMatchBinding.name.maxLines = 2
            // Show the side the current user is not playing on
            var participant1 =
                if (match.participant2.isCurrentUserParticipant()) match.participant1 else match.participant2

            // Only DoubleParticipant and Team are handled; a side of any other type leaves the
            // avatars and name from an earlier bind in place.
            if (participant1 is DoubleParticipant) {
                participant1 = participant1 as DoubleParticipant

                applyParticipant2View(
                    match,
                    participant1.player1,
                    participant1.player2
                )
                homeScheduledFutureMatchBinding!!.name.text =
                    getPlayerName(participant1.player1) + "\n& " + getPlayerName(
                        participant1.player2
                    )

            } else if (participant1 is Team) {
                val participant1_team = participant1
                applyParticipant2View(
                    match,
                    participant1_team.player1,
                    participant1_team.player2
                )
                homeScheduledFutureMatchBinding!!.name.text = getPlayerName(participant1_team.player1
                ) + "\n& " + getPlayerName(participant1_team.player2)
            }
        } else {

            homeScheduledFutureMatchBinding!!.doublesLayout.root.visibility = View.GONE
            homeScheduledFutureMatchBinding.singlesLayout.root.visibility = View.VISIBLE
            homeScheduledFutureMatchBinding.name.maxLines = 1
            // For non-double matches both sides are cast to SingleParticipant. The player from
            // participant2 is tried first.
            var player1: IPlayer? = (match.participant2 as SingleParticipant).player
            val player2: IPlayer? = (match.participant1 as SingleParticipant).player
            // Show the opponent rather than the current user
            if (player1?.isCurrent()!!) {
                player1 = player2
            }
            applyPlayerViewLocally(
                homeScheduledFutureMatchBinding!!.singlesLayout.player1Avatar,
                homeScheduledFutureMatchBinding.name,
                player1,
                match.meta.sport,
                listener
            )
            homeScheduledFutureMatchBinding.name.text = getPlayerName(player1)
        }
    }

    /**
     * Formats the same start time three times: the day of month with pattern "d", the month with
     * "MMM", and the time with the pattern that DateUtils2.timePattern derives from the context.
     */
    fun setDate(match: IMatch) {
        val day =
            DateUtils2.formatDateTime(
                match.date().startDateTime,
                "d"
            )

        val month =
            DateUtils2.formatDateTime(
                match.date().startDateTime,
                "MMM"
            )

        val patternTime = DateUtils2.timePattern(context)
        val timeStr = DateUtils2.formatDateTime(match.date().startDateTime, patternTime)
        homeScheduledFutureMatchBinding!!.day.text = day
        homeScheduledFutureMatchBinding.month.text = month
        homeScheduledFutureMatchBinding.time.text = timeStr
    }

    fun setMatchType(match: IMatch) {
    }

    /**
     * The competition row appears only when the match has a league. The club row appears only when
     * there is a league and exactly one club. For example, two clubs or an empty list hide it, and
     * no league hides both rows.
     */
    fun setLeague(item: ScheduledMatch) {
        if (item.league != null) {
            homeScheduledFutureMatchBinding!!.competitionName.visibility = View.VISIBLE
            homeScheduledFutureMatchBinding.competitionName.text = item.league?.leagueName

            if (item.meta.clubs.isNullOrEmpty()) {
                homeScheduledFutureMatchBinding.clubName.visibility = View.GONE
            } else {
                if (item.meta.clubs?.size!! > 1) {
                    homeScheduledFutureMatchBinding.clubName.visibility = View.GONE
                } else {
                    homeScheduledFutureMatchBinding.clubName.visibility = View.VISIBLE
                    homeScheduledFutureMatchBinding.clubName.text =
                        item.meta.clubs?.get(0)?.name
                }
            }
        } else {
            homeScheduledFutureMatchBinding!!.competitionName.visibility = View.GONE
            homeScheduledFutureMatchBinding.clubName.visibility = View.GONE
        }

    }
}
