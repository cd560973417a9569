/*
 * A custom ConstraintLayout card that shows one finished match: the date, each side's avatars and
 * names, the score for each of three sets, a winner icon per side and a TBC tag. applyMatchView is
 * the entry point. It picks the doubles or singles layout from the match type, styles the winning
 * side, then fills the top row from participant1 and the bottom row from participant2. The doubles
 * path goes through setTeamPlayers and the singles path through setSinglePlayerAvatarAndName, and
 * both call setScores. showTbcTag runs last, because it can hide the winner icons that the earlier
 * steps set.
 */
package com.quadevik.presentation.widgets.match.closed

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.MatchResultBinding3
import app.extensions.isAnonymous
import app.extensions.isCurrent
import app.settings2.DateUtils2
import app.ui.helpers.hideView
import app.ui.helpers.setViewVisible
import app.ui.helpers.showView
import com.quadevik.domain.entities.match.ClosedMatch
import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.entities.match.IParticipant
import com.quadevik.domain.entities.match.MatchResultStatus
import com.quadevik.domain.entities.match.MatchType
import com.quadevik.domain.entities.players.DoubleParticipant
import com.quadevik.domain.entities.players.IPlayer
import com.quadevik.domain.entities.players.MatchSet
import com.quadevik.domain.entities.players.Score
import com.quadevik.domain.entities.players.SingleParticipant
import com.quadevik.domain.entities.players.Team
import com.quadevik.domain.entities.sport.SportType
import com.quadevik.presentation.R
import com.quadevik.presentation.widgets.AvatarWidget

class MatchResultGlobalWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Set once in init. setDate and applyMatchView assert it non-null with !!, while showTbcTag
     * reads it through safe calls.
     */
    private var matchResultGlobalBinding: MatchResultBinding3? = null

    init {
        // Passing true attaches the inflated views as children of this layout, so no addView call
        // is needed.
        matchResultGlobalBinding = MatchResultBinding3.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Accepts a DoubleParticipant as well as a SingleParticipant, and hands both of its players to
     * the single-avatar renderer. A null participant or any other type leaves these views as they
     * were.
     */
    private fun setSinglesPlayerData(participant: IParticipant?, playerWidget: AvatarWidget, nameW: TextView, wonW: ImageView, firstSetScoreW: TextView, secondSetScoreW: TextView, thirdSetScoreW: TextView, sportType: SportType?) {
        if (participant is SingleParticipant) {
            setSinglePlayerAvatarAndName(participant, participant.player, null, playerWidget, nameW, wonW, firstSetScoreW, secondSetScoreW, thirdSetScoreW, sportType)
        } else if (participant is DoubleParticipant) {
            setSinglePlayerAvatarAndName(participant, participant.player1, participant.player2, playerWidget, nameW, wonW, firstSetScoreW, secondSetScoreW, thirdSetScoreW, sportType)
        }
    }

    /**
     * A null list blanks all three set cells. Otherwise each cell is looked up on its own, so a
     * match with only two sets gets an empty third cell.
     */
    private fun setScores(scores: List<Score>?, firstSetScoreTv: TextView, secondSetScoreTv: TextView, thirdSetScoreTv: TextView) {
        scores?.let { score ->
            firstSetScoreTv.text = getScore(score, MatchSet.SET_1)
            secondSetScoreTv.text = getScore(score, MatchSet.SET_2)
            thirdSetScoreTv.text = getScore(score, MatchSet.SET_3)
        } ?: run {
            firstSetScoreTv.text = ""
            secondSetScoreTv.text = ""
            thirdSetScoreTv.text = ""

        }
    }

    /**
     * Fills one avatar slot for a side that may have two players. If the player to show is null,
     * the name becomes "?" and the scores are blanked.
     */
    private fun setSinglePlayerAvatarAndName(
        participant: IParticipant,
        player1: IPlayer?,
        player2: IPlayer?,
        playerW: AvatarWidget,
        nameW: TextView,
        wonW: ImageView,
        firstSetScoreW: TextView,
        secondSetScoreW: TextView,
        thirdSetScoreW: TextView,
        sportType: SportType?
    ) {
        var player = player1
        // Only when both players exist, player2 is shown unless player2 is the current user.
        // Example: player1 is the current user and player2 is someone else, so player2 is shown.
        // If player2 is the current user, player1 stays.
        if (player2 != null && player1 != null && !player2.isCurrent()) {
            player = player2
        }
        player?.also {
            val result = participant.result()

            if (!it.isAnonymous()) {
                playerW.setPlayer(it, sportType?.id())
                nameW.text = it.getPlayerName()
                // A null result or a false winner flag hides the icon.
                wonW.visibility = if (result?.winner == true) View.VISIBLE else View.GONE
                // Reads the visibility set on the line above, so these two lines must stay in this
                // order. A non-winner is dimmed to half opacity.
                playerW.alpha = if (wonW.visibility == View.VISIBLE) 1f else 0.5f
            } else {
                // Anonymous players never show the winner icon and are never dimmed, whatever the
                // result says.
                playerW.setAnonymousUser(sportType?.id())
                nameW.text = it.getPlayerName()
                wonW.visibility = View.GONE
                playerW.alpha = 1f
            }
            playerW.setPlayerRanking(null, null)
            setScores(result?.scores, firstSetScoreW, secondSetScoreW, thirdSetScoreW)
        } ?: run {
            playerW.setPlayerRanking(null, null)
            // The player here is null, so the avatar widget receives null on this path.
            playerW.setPlayer(player, sportType?.id())
            nameW.text = "?"
            wonW.visibility = View.GONE
            playerW.alpha = 1f
            setScores(null, firstSetScoreW, secondSetScoreW, thirdSetScoreW)
        }
    }

    /**
     * Only a DoubleParticipant or a Team is rendered; any other type leaves the slots unchanged.
     */
    private fun setDoublesPlayerData(participant: IParticipant, player1Widget: AvatarWidget, player2Widget: AvatarWidget, nameW: TextView, wonW: ImageView, firstSetScoreW: TextView, secondSetScoreW: TextView, thirdSetScoreW: TextView, sportType: SportType?) {
        if (participant is DoubleParticipant) {
            setTeamPlayers(participant, participant.player1, participant.player2, player1Widget, player2Widget, nameW, wonW, firstSetScoreW, secondSetScoreW, thirdSetScoreW, sportType)
        } else if (participant is Team) {
            setTeamPlayers(participant, participant.player1, participant.player2, player1Widget, player2Widget, nameW, wonW, firstSetScoreW, secondSetScoreW, thirdSetScoreW, sportType)
        }
    }

    private fun setTeamPlayers(
        participant: IParticipant,
        player1: IPlayer?,
        player2: IPlayer?,
        player1Widget: AvatarWidget,
        player2Widget: AvatarWidget,
        nameW: TextView,
        wonW: ImageView,
        firstSetScoreW: TextView,
        secondSetScoreW: TextView,
        thirdSetScoreW: TextView,
        sportType: SportType?
    ) {
        val result = participant.result()
        setScores(result?.scores, firstSetScoreW, secondSetScoreW, thirdSetScoreW)

        // The winner icon must be set before the alpha lines below, because they read its
        // visibility to choose the opacity.
        wonW.setViewVisible(result?.winner == true)

        player1Widget.alpha = if (wonW.visibility == View.VISIBLE) 1f else 0.5f
        player2Widget.alpha = player1Widget.alpha

        // Runs after the dimming, so an anonymous or missing player is reset to full opacity,
        // while a named player keeps the winner-based alpha.
        applyParticipantView(player1, player1Widget, sportType)
        applyParticipantView(player2, player2Widget, sportType)

        val player1Name = when {
            // The blank check uses name(), but the text shown comes from getPlayerName, which may
            // swap in the "you" label.
            player1 == null || player1.name().isNullOrBlank() -> "?"
            else -> player1.getPlayerName()
        }

        val player2Name = when {
            // The newline splits the pair over two lines, which matches maxLines = 2 in the
            // doubles branch. Example: player1 "Ana" and a null player2 gives "Ana\n& ?".
            player2 == null || player2.name().isNullOrBlank() -> "\n& ?"
            else -> "\n& ${player2.getPlayerName()}"
        }

        nameW.text = "$player1Name$player2Name"
    }

    /**
     * Only an anonymous or null player gets its alpha changed here; a named player keeps whatever
     * opacity the caller set.
     */
    private fun applyParticipantView(player: IPlayer?, playerWidget: AvatarWidget, sportType: SportType?) {
        player?.also {
            if (it.isAnonymous()) {
                playerWidget.setAnonymousUser(sportType?.id())
                playerWidget.alpha = 1f
            } else {
                playerWidget.setPlayer(it, sportType?.id())
            }
            playerWidget.setPlayerRanking(null, null)
        } ?: run {
            playerWidget.setPlayerRanking(null, null)
            playerWidget.setPlayer(player, sportType?.id())
            playerWidget.alpha = 1f
        }
    }

    private fun IPlayer?.getPlayerName(): String {
        // The current user is shown with the localized "you" label; a null receiver or a null name
        // gives an empty string.
        val name = if (this?.isCurrent() == true) context.getString(R.string.label_you) else this?.name()
        return name.orEmpty()
    }

    private fun getScore(scores: List<Score>, set: MatchSet): String {
        // Takes the first score whose set matches. If there is none, or its value is null, the
        // result is an empty string.
        return scores.find { score -> score.set == set }?.value?.toString() ?: ""
    }

    private fun setDate(match: IMatch) {
        // All three texts come from the same startDateTime: the day of the month, the short month
        // name, and the time in the pattern that DateUtils2 picks for this context.
        val day = DateUtils2.formatDateTime(match.date().startDateTime, "d")
        val month = DateUtils2.formatDateTime(match.date().startDateTime, "MMM")
        val time = DateUtils2.formatDateTime(match.date().startDateTime, DateUtils2.timePattern(context))

        val binding = matchResultGlobalBinding!!
        binding.day.text = day
        binding.month.text = month
        binding.time.text = time
    }

    fun applyMatchView(match: ClosedMatch) {
        setDate(match)

        val binding = matchResultGlobalBinding!!
        // Any match type other than DOUBLE uses the singles layout.
        if (match.meta.type == MatchType.DOUBLE) {
            binding.doublesLayout.root.visibility = View.VISIBLE
            binding.singlesLayout.root.visibility = View.GONE
            // Doubles names take two lines, one per partner.
            binding.name1.maxLines = 2
            binding.name2.maxLines = 2
            //Doubles, Team Win
            if (match.participant1.result()?.winner == true) {
                // Both winning avatars are raised in child order, so they draw over the other pair
                // where they overlap.
                binding.doublesLayout.doublesPlayer1AvatarIv.bringToFront()
                binding.doublesLayout.doublesPlayer2AvatarIv.bringToFront()

                binding.name1.setTextColor(Color.parseColor("#000000"))
                binding.name2.setTextColor(Color.parseColor("#999999"))

            } else {
                //Doubles, Team Lost
                binding.doublesLayout.doublesPlayer3AvatarIv.bringToFront()
                binding.doublesLayout.doublesPlayer4AvatarIv.bringToFront()

                binding.name2.setTextColor(Color.parseColor("#000000"))
                binding.name1.setTextColor(Color.parseColor("#999999"))

            }
            // The top row is always participant1 with the Score1 cells and wonTopIv; the bottom
            // row is participant2 with Score2 and wonBottomIv.
            setDoublesPlayerData(match.participant1, binding.doublesLayout.doublesPlayer1AvatarIv, binding.doublesLayout.doublesPlayer2AvatarIv, binding.name1, binding.scoresLayout.wonTopIv, binding.scoresLayout.s1Score1, binding.scoresLayout.s2Score1, binding.scoresLayout.s3Score1, match.meta.sport)
            setDoublesPlayerData(match.participant2, binding.doublesLayout.doublesPlayer3AvatarIv, binding.doublesLayout.doublesPlayer4AvatarIv, binding.name2, binding.scoresLayout.wonBottomIv, binding.scoresLayout.s1Score2, binding.scoresLayout.s2Score2, binding.scoresLayout.s3Score2, match.meta.sport)
        } else {
            binding.doublesLayout.root.visibility = View.GONE
            binding.singlesLayout.root.visibility = View.VISIBLE
            binding.name1.maxLines = 1
            binding.name2.maxLines = 1
            //Singles Player 1 Win or Lost
            if (match.participant1.result()?.winner == true) {
                binding.singlesLayout.singlesPlayer1Avatar.bringToFront()
                binding.name1.setTextColor(Color.parseColor("#000000"))
                binding.name2.setTextColor(Color.parseColor("#999999"))

            } else {
                binding.singlesLayout.singlesPlayer2Avatar.bringToFront()
                binding.name2.setTextColor(Color.parseColor("#000000"))
                binding.name1.setTextColor(Color.parseColor("#999999"))
            }
            setSinglesPlayerData(match.participant1, binding.singlesLayout.singlesPlayer1Avatar, binding.name1, binding.scoresLayout.wonTopIv, binding.scoresLayout.s1Score1, binding.scoresLayout.s2Score1, binding.scoresLayout.s3Score1, match.meta.sport)
            setSinglesPlayerData(match.participant2, binding.singlesLayout.singlesPlayer2Avatar, binding.name2, binding.scoresLayout.wonBottomIv, binding.scoresLayout.s1Score2, binding.scoresLayout.s2Score2, binding.scoresLayout.s3Score2, match.meta.sport)
        }

        // Must come after the participant setup, because for an unfinished match it hides the
        // winner icons that setup just showed.
        showTbcTag(match)
    }

    fun applyScheduleMatchView(match: ClosedMatch) {
        // Renders exactly as applyMatchView does; the two entry points give the same output.
        applyMatchView(match)
    }

    fun showTbcTag(match: IMatch) {
        // In the NOT_COMPLETED case the TBC text is shown and both won icons are hidden. In every
        // other case the TBC text is hidden and the won icons keep their result-based state.
        if (match.meta().matchResultStatus == MatchResultStatus.NOT_COMPLETED) {
            // Safe calls make this a silent no-op if the binding were ever null, unlike the !!
            // used elsewhere.
            matchResultGlobalBinding?.tbcText?.showView()
            matchResultGlobalBinding?.scoresLayout?.wonBottomIv?.hideView()
            matchResultGlobalBinding?.scoresLayout?.wonTopIv?.hideView()
        } else {
            matchResultGlobalBinding?.tbcText?.hideView()
        }
    }
}
