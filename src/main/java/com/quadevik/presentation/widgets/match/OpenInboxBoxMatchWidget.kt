/*
 * Binds one match into a home-screen card made of a date header, either a singles or a doubles
 * avatar area, and a single name line. Callers use applyOpenMatchView for an OpenMatch that is
 * filling seats from its accepted players, or applyScheduledMatchView for a ScheduledMatch whose
 * second participant is known. setDate fills the date header separately. Every avatar goes through
 * applyPlayerViewLocally, which captures the listener passed at bind time, so the listener must be
 * set before binding for clicks to reach it.
 */
package com.quadevik.presentation.widgets.match

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.binding.HomeOpenMatchBinding
import app.extensions.isAnonymous
import app.settings2.DateUtils2
import app.ui.helpers.clearClickListener
import app.ui.helpers.setOnThrottledClickListener
import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.entities.match.MatchType
import com.quadevik.domain.entities.match.OpenMatch
import com.quadevik.domain.entities.match.ScheduledMatch
import com.quadevik.domain.entities.players.DoubleParticipant
import com.quadevik.domain.entities.players.IPlayer
import com.quadevik.domain.entities.players.SingleParticipant
import com.quadevik.domain.entities.players.Team
import com.quadevik.domain.entities.sport.SportType
import com.quadevik.presentation.R
import com.quadevik.presentation.widgets.AvatarWidget

/**
 * Compound view that inflates its own layout into itself and keeps the generated binding for all
 * later updates.
 */
class OpenInboxBoxMatchWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
MatchWidget(context, attrs, defStyleAttr) {

    /**
     * Read only when a bind runs and then captured by each avatar's click handler, so a listener
     * set after binding takes effect on the next bind.
     */
    var listener: MyMatchListener? = null

    /**
     * Assigned once in init; every access below force-unwraps it, so the widget relies on init
     * having run.
     */
    private var homeOpenMatchBinding: HomeOpenMatchBinding? = null

    init {
        // Passing true attaches the inflated views as children of this widget.
        homeOpenMatchBinding = HomeOpenMatchBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun applyParticipant2View(match: ScheduledMatch, player1: IPlayer?,
                                      player2: IPlayer?) {
        // Only doubles reach here: both players go to the doubles layout's avatars.
        applyPlayerViewLocally(homeOpenMatchBinding?.doublesLayout!!.doublesPlayer1AvatarIv,
                homeOpenMatchBinding?.name!!,
                player1,
                match.meta.sport,
                listener)
        // Either player may be null; applyPlayerViewLocally then clears that avatar's click
        // listener.
        applyPlayerViewLocally(homeOpenMatchBinding?.doublesLayout!!.doublesPlayer2AvatarIv,
                homeOpenMatchBinding?.name!!,
                player2,
                match.meta.sport,
                listener)
    }

    /**
     * Shows one player on an avatar: anonymous players get the anonymous look and others their own
     * picture, both given the sport id when sportType is set. A click reports the player to the
     * listener passed in, not to the field. For a null player the avatar is still handed to
     * setPlayer and its click listener is removed, so an avatar bound earlier stops reporting the
     * old player.
     */
    private fun applyPlayerViewLocally(
            playerAw: AvatarWidget,
            playerNameTv: TextView,
            player: IPlayer?,
            sportType: SportType?,
            listener: MatchListener?) {
        if (player != null) {
            if (player.isAnonymous()) {
                playerAw.setAnonymousUser(sportType?.id())
            } else {
                playerAw.setPlayer(player, sportType?.id())
            }

            playerAw.setOnThrottledClickListener {
                listener?.onMatchPlayerClick(player)
            }

            // Ranking is cleared in both branches, so this card never shows one.
            playerAw.setPlayerRanking(null, null)
        }
        else {
            playerAw.setPlayerRanking(null, null)
            playerAw.setPlayer(player, sportType?.id())
            playerAw.clearClickListener()
        }
    }

    /**
     * Swaps the image and drops the click listener; the ranking set by an earlier bind stays as it
     * was.
     */
    private fun setInvitedState(playerAw: AvatarWidget, playerNameTv: TextView) {
        playerAw.setImageResource(R.drawable.ic_avatar)
        playerAw.clearClickListener()
    }

    /**
     * Fills seats from match.accepted in order. For doubles, one accepted player goes on avatar 1
     * and avatar 2 gets the invited image; none gives two invited images; beyond two, only the
     * first two entries are shown. The name line shows only the first accepted player's name, or
     * empty text when nobody has accepted.
     */
    fun applyOpenMatchView(match: OpenMatch) {
        val name: String
        if (match.meta.type == MatchType.DOUBLE) {
            // Both layouts' visibility is set on every bind, so a widget rebound from singles to
            // doubles or back shows only the current one.
            homeOpenMatchBinding?.doublesLayout!!.root.visibility = View.VISIBLE
            homeOpenMatchBinding?.singlesLayout!!.root.visibility = View.GONE

            if (match.accepted.isNotEmpty()) {
                if (match.accepted.size > 1) {
                    applyPlayerViewLocally(homeOpenMatchBinding?.doublesLayout!!.doublesPlayer1AvatarIv,
                            homeOpenMatchBinding?.name!!,
                            match.accepted[0],
                            match.meta.sport,
                            listener)
                    applyPlayerViewLocally(homeOpenMatchBinding?.doublesLayout!!.doublesPlayer2AvatarIv,
                            homeOpenMatchBinding?.name!!,
                            match.accepted[1],
                            match.meta.sport,
                            listener)
                } else {
                    applyPlayerViewLocally(homeOpenMatchBinding?.doublesLayout!!.doublesPlayer1AvatarIv,
                            homeOpenMatchBinding?.name!!,
                            match.accepted[0],
                            match.meta.sport,
                            listener)
                    setInvitedState(homeOpenMatchBinding?.doublesLayout!!.doublesPlayer2AvatarIv,
                            homeOpenMatchBinding?.name!!)

                }
                name = match.accepted[0].name()
            } else {
                setInvitedState(homeOpenMatchBinding?.doublesLayout!!.doublesPlayer1AvatarIv,
                        homeOpenMatchBinding?.name!!)
                setInvitedState(homeOpenMatchBinding?.doublesLayout!!.doublesPlayer2AvatarIv,
                        homeOpenMatchBinding?.name!!)

                name = ""
            }
        } else {
            homeOpenMatchBinding?.doublesLayout!!.root.visibility = View.GONE
            homeOpenMatchBinding?.singlesLayout!!.root.visibility = View.VISIBLE

            if (match.accepted.isNotEmpty()) {
                applyPlayerViewLocally(homeOpenMatchBinding?.singlesLayout!!.player1Avatar,
                        homeOpenMatchBinding?.name!!,
                        match.accepted[0],
                        match.meta.sport,
                        listener)
                name = match.accepted[0].name()

            } else {
                setInvitedState(homeOpenMatchBinding?.singlesLayout!!.player1Avatar,
                        homeOpenMatchBinding?.name!!)
                name = ""
            }
        }

        // Written once after all branches, each of which assigns name exactly once.
        homeOpenMatchBinding?.name!!.text = name
    }

    /**
     * Shows match.participant2 as the opposing side. For doubles, DoubleParticipant and Team are
     * handled the same way. Any other participant type leaves the avatars and name from the
     * previous bind, although the layout visibility has already been switched.
     */
    fun applyScheduledMatchView(match: ScheduledMatch) {
        if (match.meta.type == MatchType.DOUBLE) {
            homeOpenMatchBinding?.doublesLayout!!.root.visibility = View.VISIBLE
            homeOpenMatchBinding?.singlesLayout!!.root.visibility = View.GONE
            val part2 = match.participant2
            if (part2 is DoubleParticipant) {
                applyParticipant2View(match, part2.player1, part2.player2)
                // The name line joins both players' names with " & ".
                homeOpenMatchBinding?.name!!.text = part2.player1?.name() + " & " + part2.player2?.name()
            }
            else if (part2 is Team) {
                applyParticipant2View(match, part2.player1, part2.player2)
                homeOpenMatchBinding?.name!!.text = part2.player1?.name() + " & " + part2.player2?.name()
            }
        } else {
            homeOpenMatchBinding?.doublesLayout!!.root.visibility = View.GONE
            homeOpenMatchBinding?.singlesLayout!!.root.visibility = View.VISIBLE
            // A non-doubles match must carry a SingleParticipant here, or the cast throws
            // ClassCastException.
            val player = (match.participant2 as SingleParticipant).player
            applyPlayerViewLocally(homeOpenMatchBinding?.singlesLayout!!.player1Avatar,
                    homeOpenMatchBinding?.name!!,
                    player,
                    match.meta.sport,
                    listener)
            homeOpenMatchBinding?.name!!.text = player?.name()
        }
    }

    /**
     * Formats the same start date-time three times with different patterns: day, short month and a
     * time pattern chosen from the context. It touches only the date views, so it can run before
     * or after either apply method.
     */
    fun setDate(match: IMatch) {
        val day = DateUtils2.formatDateTime(match.date().startDateTime, "d")
        val month = DateUtils2.formatDateTime(match.date().startDateTime, "MMM")
        val time = DateUtils2.formatDateTime(match.date().startDateTime, DateUtils2.timePattern(context))
        homeOpenMatchBinding?.day!!.text = day
        homeOpenMatchBinding?.month!!.text = month
        homeOpenMatchBinding?.time!!.text = time
    }

    /**
     * Extends MatchWidget.MatchListener, whose onMatchPlayerClick is what avatar clicks call, with
     * callbacks for adding a score, changing the date and opening the league.
     */
    interface MyMatchListener : MatchWidget.MatchListener {
        fun onMatchAddScoreClick(match: ScheduledMatch)
        fun onMatchChangeDateClick(match: ScheduledMatch)
        fun onMatchLeagueClick(match: IMatch)
    }
}
