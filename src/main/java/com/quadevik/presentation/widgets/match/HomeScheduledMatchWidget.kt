/*
 * Renders one scheduled match as a home-screen card: the constructor inflates the layout binding
 * into this view, and callers then fill it through applyScheduledMatchView, setDate and
 * showTbcTag. applyScheduledMatchView picks the doubles or singles layout from the match type,
 * fills avatars and names for each side, and writes per-set scores when the status is
 * NOT_COMPLETED. The binding field is the state every method shares, and each access unwraps it
 * with !!, so any call made while it is null throws. Singles avatar clicks go to the listener
 * field as it stands when applyScheduledMatchView runs.
 */
package com.quadevik.presentation.widgets.match

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.entities.match.MatchResultStatus
import com.quadevik.domain.entities.match.MatchType
import com.quadevik.domain.entities.match.ScheduledMatch
import com.quadevik.domain.entities.players.DoubleParticipant
import com.quadevik.domain.entities.players.IPlayer
import com.quadevik.domain.entities.players.MatchSet
import com.quadevik.domain.entities.players.Score
import com.quadevik.domain.entities.players.SingleParticipant
import com.quadevik.domain.entities.players.Team
import com.quadevik.domain.entities.sport.SportType
import com.quadevik.presentation.R
import com.quadevik.presentation.widgets.AvatarWidget

import app.binding.HomeScheduledMatchBinding
import app.extensions.isAnonymous
import app.extensions.isCurrent
import app.settings2.DateUtils2
import app.ui.helpers.clearClickListener
import app.ui.helpers.setOnThrottledClickListener
import app.ui.helpers.showView

class HomeScheduledMatchWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : MatchWidget(context, attrs, defStyleAttr) {

    /**
     * Extends MatchListener, whose onMatchPlayerClick is the callback the singles avatars invoke
     * in the code below.
     */
    interface MyMatchListener : MatchListener {
        fun onMatchChangeDateClick(match: ScheduledMatch)
        fun onMatchAddScoreClick(match: ScheduledMatch)
        fun onMatchLeagueClick(match: IMatch)
    }

    /**
     * Inflated with attachToParent = true, so the card's views are children of this widget as soon
     * as it is constructed.
     */
    private var homeScheduledBinding: HomeScheduledMatchBinding? = HomeScheduledMatchBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * Read when applyScheduledMatchView runs for a singles match, so it must be assigned before
     * that call for avatar taps to reach it.
     */
    var listener: MyMatchListener? = null

    /**
     * Binds one singles avatar: an anonymous or named player gets the matching avatar and a
     * throttled click, while null gets setPlayer(null) with the click removed. The ranking is
     * cleared in both branches.
     */
    private fun applyPlayerViewLocally(playerAw: AvatarWidget, playerNameTv: TextView, player: IPlayer?, sportType: SportType?, listener: MatchListener?) {

        player?.let {
            if (it.isAnonymous()) {
                playerAw.setAnonymousUser(sportType?.id())
            } else {
                playerAw.setPlayer(it, sportType?.id())
            }

            // The lambda captures this player and the listener passed in, not the field, so a
            // later change to the field does not affect an avatar that is already bound.
            playerAw.setOnThrottledClickListener { listener?.onMatchPlayerClick(it) }
            playerAw.setPlayerRanking(null, null)

        } ?: run {
            playerAw.setPlayerRanking(null, null)
            playerAw.setPlayer(player, sportType?.id())
            playerAw.clearClickListener()
        }
    }

    /**
     * Binds one doubles avatar using the match's own sport id. A missing player shows the invited
     * placeholder and loses any click listener.
     */
    private fun applyScheduledMatchPlayerView(playerAw: AvatarWidget, match: ScheduledMatch, player: IPlayer?) {
        player?.let {
            if (it.isAnonymous()) {
                playerAw.setAnonymousUser(match.meta().sport.id())
                playerAw.setPlayerRanking(null, null)
            } else {
                playerAw.setPlayer(it, match.meta().sport.id())
                playerAw.setPlayerRanking(null, null)
            }
        } ?: run {
            playerAw.setInvitedUser()
            playerAw.clearClickListener()
        }
    }

    /**
     * The current user is shown as the label_you string; a null participant gives an empty string.
     */
    private fun getPlayerName(participant: IPlayer?): String {
        return participant?.let { participant1 ->
            if (participant1.isCurrent()) context.getString(R.string.label_you) else participant1.name()
        } ?: ""
    }

    /**
     * Returns the value of the first score whose set matches. For example, with scores [SET_2 = 6,
     * SET_1 = 4] and SET_1 it returns "4"; a null list or a missing set gives "".
     */
    private fun getScore(scores: List<Score>?, set: MatchSet): String {
        scores?.let {
            it.forEach { score ->
                if (score.set == set) return score.value.toString()
            }
        }
        return ""
    }

    private fun setInvitedState(playerAw: AvatarWidget, playerNameTv: TextView) {
        playerAw.setImageResource(R.drawable.ic_avatar)
    }

    /**
     * A null list blanks all three views, so a reused card does not show the previous match's
     * scores.
     */
    private fun setScores(scores: List<Score>?, firstSetScoreTv: TextView, secondSetScoreTv: TextView, thirdSetScoreTv: TextView) {
        if (scores != null) {
            firstSetScoreTv.text = getScore(scores, MatchSet.SET_1)
            secondSetScoreTv.text = getScore(scores, MatchSet.SET_2)
            thirdSetScoreTv.text = getScore(scores, MatchSet.SET_3)
        } else {
            firstSetScoreTv.text = ""
            secondSetScoreTv.text = ""
            thirdSetScoreTv.text = ""
        }
    }

    fun applyScheduledMatchView(match: ScheduledMatch) {
        when (match.meta.type) {
            // Names get two lines because the text joins the two players with "\n& ".
            MatchType.DOUBLE -> {
                homeScheduledBinding?.doublesLayout!!.root.visibility = View.VISIBLE
                homeScheduledBinding?.singlesLayout!!.root.visibility = View.GONE
                homeScheduledBinding?.name1!!.maxLines = 2
                homeScheduledBinding?.name2!!.maxLines = 2
                // bringToFront raises these avatars above their siblings in drawing order.
                homeScheduledBinding?.doublesLayout!!.doublesPlayer1AvatarIv.bringToFront()
                homeScheduledBinding?.doublesLayout!!.doublesPlayer3AvatarIv.bringToFront()

                val participant1 = match.participant1
                // DoubleParticipant and Team are bound the same way; any other participant type
                // leaves the avatars and name1 as they were.
                if (participant1 is DoubleParticipant) {
                    applyScheduledMatchPlayerView(homeScheduledBinding?.doublesLayout!!.doublesPlayer1AvatarIv, match, participant1.player1)
                    applyScheduledMatchPlayerView(homeScheduledBinding?.doublesLayout!!.doublesPlayer2AvatarIv, match, participant1.player2)
                    // For players P and Q, with Q being the current user, this gives "P\n& "
                    // followed by the label_you text.
                    homeScheduledBinding?.name1!!.text = "${getPlayerName(participant1.player1)}\n& ${getPlayerName(participant1.player2)}"
                } else if (participant1 is Team) {
                    applyScheduledMatchPlayerView(homeScheduledBinding?.doublesLayout!!.doublesPlayer1AvatarIv, match, participant1.player1)
                    applyScheduledMatchPlayerView(homeScheduledBinding?.doublesLayout!!.doublesPlayer2AvatarIv, match, participant1.player2)
                    homeScheduledBinding?.name1!!.text = "${getPlayerName(participant1.player1)}\n& ${getPlayerName(participant1.player2)}"
                }
                val participant2 = match.participant2
                if (participant2 is DoubleParticipant) {
                    applyScheduledMatchPlayerView(homeScheduledBinding?.doublesLayout!!.doublesPlayer3AvatarIv, match, participant2.player1)
                    applyScheduledMatchPlayerView(homeScheduledBinding?.doublesLayout!!.doublesPlayer4AvatarIv, match, participant2.player2)
                    homeScheduledBinding?.name2!!.text = "${getPlayerName(participant2.player1)}\n& ${getPlayerName(participant2.player2)}"
                } else if (participant2 is Team) {
                    applyScheduledMatchPlayerView(homeScheduledBinding?.doublesLayout!!.doublesPlayer3AvatarIv, match, participant2.player1)
                    applyScheduledMatchPlayerView(homeScheduledBinding?.doublesLayout!!.doublesPlayer4AvatarIv, match, participant2.player2)
                    homeScheduledBinding?.name2!!.text = "${getPlayerName(participant2.player1)}\n& ${getPlayerName(participant2.player2)}"
                }
            }

            else -> {
                // Any type other than DOUBLE takes this path, and the casts below throw
                // ClassCastException if a participant is not a SingleParticipant.
                homeScheduledBinding?.doublesLayout!!.root.visibility = View.GONE
                homeScheduledBinding?.singlesLayout!!.root.visibility = View.VISIBLE
                homeScheduledBinding?.name1!!.maxLines = 1
                homeScheduledBinding?.name2!!.maxLines = 1

                val player1 = (match.participant1 as SingleParticipant).player
                applyPlayerViewLocally(homeScheduledBinding?.singlesLayout!!.singlesPlayer1Avatar, homeScheduledBinding?.name1!!, player1, match.meta.sport, listener)
                homeScheduledBinding?.singlesLayout!!.singlesPlayer1Avatar.bringToFront()
                val player2 = (match.participant2 as SingleParticipant).player
                applyPlayerViewLocally(homeScheduledBinding?.singlesLayout!!.singlesPlayer2Avatar, homeScheduledBinding?.name2!!, player2, match.meta.sport, listener)

                homeScheduledBinding?.name1!!.text = getPlayerName(player1)
                homeScheduledBinding?.name2!!.text = getPlayerName(player2)
            }
        }

        // Scores are written only when the raw matchStatus equals NOT_COMPLETED's value(); for any
        // other status the score views keep whatever an earlier bind left in them.
        if (match.matchStatus == MatchResultStatus.NOT_COMPLETED.value()) {
            // score
            setScores(
                match.participant1.result()?.scores,
                homeScheduledBinding?.scoresLayout?.s1Score1!!,
                homeScheduledBinding?.scoresLayout?.s2Score1!!,
                homeScheduledBinding?.scoresLayout?.s3Score1!!
            )

            // score for second player
            setScores(
                match.participant2.result()?.scores,
                homeScheduledBinding?.scoresLayout?.s1Score2!!,
                homeScheduledBinding?.scoresLayout?.s2Score2!!,
                homeScheduledBinding?.scoresLayout?.s3Score2!!
            )
        }
    }

    /**
     * All three texts come from the same startDateTime: "d" gives the day of the month without
     * padding (for example "5"), "MMM" gives the short month name, and the time uses the pattern
     * DateUtils2 returns for this context.
     */
    fun setDate(match: IMatch) {
        val day = DateUtils2.formatDateTime(match.date().startDateTime, "d")
        val month = DateUtils2.formatDateTime(match.date().startDateTime, "MMM")
        val time = DateUtils2.formatDateTime(match.date().startDateTime, DateUtils2.timePattern(context))

        homeScheduledBinding?.day!!.text = day
        homeScheduledBinding?.month!!.text = month
        homeScheduledBinding?.time!!.text = time
    }


    fun setMatchType(match: IMatch) {
    }

    /**
     * Shows the tag only for NOT_COMPLETED results and hides it for any other result, so a reused
     * widget does not keep the tag from an earlier NOT_COMPLETED match.
     */
    fun showTbcTag(match: IMatch) {
        if (match.meta().matchResultStatus == MatchResultStatus.NOT_COMPLETED) {
            homeScheduledBinding?.tbcTxt?.showView()
        } else {
            homeScheduledBinding?.tbcTxt?.visibility = View.GONE
        }
    }
}
