/*
 * Fills an inflated layout with a finished match's result: the start date, the avatars and names
 * of each side, per-set scores, and a winner marker. applyMatchView is the entry point. It writes
 * the date, shows the singles or doubles layout based on match type, and styles the winning side.
 * It then passes each participant, with its row's views, to setSinglesPlayerData or
 * setDoublesPlayerData. Those choose by participant subtype between setSinglePlayerAvatarAndName
 * and setTeamPlayers, which share setScores, getScore and getPlayerName. The only state kept is
 * the binding, whose views are overwritten on every call.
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
import app.binding.MatchResultLostBinding
import app.extensions.isAnonymous
import app.extensions.isCurrent
import app.settings2.DateUtils2
import app.ui.helpers.setViewVisible
import com.quadevik.domain.entities.match.ClosedMatch
import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.entities.match.IParticipant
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

class MatchResultLostWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached to this ConstraintLayout at construction, so every child view exists
     * before applyMatchView runs; all accesses unwrap it with !!.
     */
    private var matchResultLostBinding: MatchResultLostBinding? =
        MatchResultLostBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Sets one doubles avatar and always clears its ranking; for a named player it keeps the alpha
     * the caller set, while anonymous and null players are forced back to full opacity.
     */
    private fun applyParticipantView(
        player: IPlayer?, playerAvatar: AvatarWidget, sportType: SportType?
    ) {
        if (player != null) {
            if (player.isAnonymous()) {
                playerAvatar.setAnonymousUser(sportType?.id())
                playerAvatar.alpha = 1f
            } else {
                // Alpha is left untouched here, so the 0.5f that setTeamPlayers gives a losing
                // side stays in effect.
                playerAvatar.setPlayer(player, sportType?.id())
            }
            playerAvatar.setPlayerRanking(null, null)
        } else {
            playerAvatar.setPlayerRanking(null, null)
            // player is null in this branch, so the avatar receives a null player along with the
            // sport id.
            playerAvatar.setPlayer(player, sportType?.id())
            playerAvatar.alpha = 1f
        }
    }

    /**
     * Returns an empty string for null, the localized label_you text for the current user, and the
     * player's own name otherwise.
     */
    private fun getPlayerName(participant: IPlayer?): String {
        if (participant == null) return ""

        return if (participant.isCurrent())
            context.getString(R.string.label_you)
        else
            participant.name()
    }

    /**
     * Returns the value of the first score whose set matches, as text; for example, scores
     * [SET_1=6, SET_2=4] asked for SET_3 give "".
     */
    private fun getScore(scores: List<Score>?, set: MatchSet): String {
        scores?.forEach {
            if (it.set == set) return it.value.toString()
        }
        return ""
    }

    /**
     * Formats one start time three ways: day of month ("d"), abbreviated month ("MMM") and time in
     * the pattern DateUtils2 picks for this context.
     */
    private fun setDate(match: IMatch) {
        val day = DateUtils2.formatDateTime(match.date().startDateTime, "d")
        val month = DateUtils2.formatDateTime(match.date().startDateTime, "MMM")
        val time = DateUtils2.formatDateTime(
            match.date().startDateTime, DateUtils2.timePattern(context)
        )
        matchResultLostBinding?.day!!.text = day
        matchResultLostBinding?.month!!.text = month
        matchResultLostBinding?.time!!.text = time
    }

    /**
     * DoubleParticipant and Team both expose player1 and player2 and take the same path; any other
     * subtype leaves the passed views as they were.
     */
    private fun setDoublesPlayerData(
        participant: IParticipant, player1Avatar: AvatarWidget, player2Avatar: AvatarWidget,
        name: TextView, wonImageView: ImageView, firstSetScore: TextView,
        secondSetScore: TextView, thirdSetScore: TextView, sportType: SportType?
    ) {
        if (participant is DoubleParticipant) {
            setTeamPlayers(
                participant, participant.player1, participant.player2,
                player1Avatar, player2Avatar, name, wonImageView,
                firstSetScore, secondSetScore, thirdSetScore, sportType
            )
        } else if (participant is Team) {
            setTeamPlayers(
                participant, participant.player1, participant.player2,
                player1Avatar, player2Avatar, name, wonImageView,
                firstSetScore, secondSetScore, thirdSetScore, sportType
            )
        }
    }

    /**
     * A null list clears all three cells, so scores from a previously shown match never remain.
     */
    private fun setScores(
        scores: List<Score>?, firstSetScoreTv: TextView, secondSetScoreTv: TextView,
        thirdSetScoreTv: TextView
    ) {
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

    private fun setSinglePlayerAvatarAndName(
        participant: IParticipant, player1: IPlayer?, player2: IPlayer?,
        playerAvatar: AvatarWidget, name: TextView, wonImageView: ImageView,
        firstSetScore: TextView, secondSetScore: TextView,
        thirdSetScore: TextView, sportType: SportType?
    ) {
        // Show the second player unless that one is the current user
        val player = if (player2 != null && player1 != null && !player2.isCurrent()) {
            player2
        } else {
            // player1 is also chosen when player2 is null or is the current user, and when player1
            // is null; in that last case the "?" branch below runs even if player2 exists.
            player1
        }

        if (player != null) {
            val result = participant.result()

            // Anonymous players never show the winner marker and stay fully opaque, whatever their
            // result says.
            if (player.isAnonymous()) {
                playerAvatar.setAnonymousUser(sportType?.id())
                name.text = getPlayerName(player)
                wonImageView.visibility = View.GONE
                playerAvatar.alpha = 1f
            } else {
                playerAvatar.setPlayer(player, sportType?.id())
                name.text = getPlayerName(player)
                wonImageView.visibility = if (result?.winner == true) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                // Alpha is read from the visibility set just above, so a winner gets 1f and anyone
                // else 0.5f; swapping these two steps would use a stale visibility.
                playerAvatar.alpha = if (wonImageView.visibility == View.VISIBLE) {
                    1f
                } else {
                    0.5f
                }
            }

            playerAvatar.setPlayerRanking(null, null)

            setScores(result?.scores, firstSetScore, secondSetScore, thirdSetScore)
        } else {
            playerAvatar.setPlayerRanking(null, null)
            playerAvatar.setPlayer(player, sportType?.id())
            name.text = "?"
            wonImageView.visibility = View.GONE
            playerAvatar.alpha = 1f

            setScores(null, firstSetScore, secondSetScore, thirdSetScore)
        }
    }

    /**
     * A SingleParticipant passes null as second player, so its own player is always shown; a
     * DoubleParticipant shown in the singles layout displays one of its two players by the rule in
     * setSinglePlayerAvatarAndName.
     */
    private fun setSinglesPlayerData(
        participant: IParticipant, playerAvatar: AvatarWidget,
        name: TextView, wonImageView: ImageView, firstSetScore: TextView,
        secondSetScore: TextView, thirdSetScore: TextView, sportType: SportType?
    ) {
        if (participant is SingleParticipant) {
            setSinglePlayerAvatarAndName(
                participant, participant.player, null, playerAvatar, name,
                wonImageView, firstSetScore, secondSetScore, thirdSetScore, sportType
            )
        } else if (participant is DoubleParticipant) {
            setSinglePlayerAvatarAndName(
                participant, participant.player1, participant.player2,
                playerAvatar, name, wonImageView, firstSetScore,
                secondSetScore, thirdSetScore, sportType
            )
        }
    }

    /**
     * Order matters: scores, then the winner icon, then alpha from that icon's visibility, then
     * applyParticipantView, which may raise an anonymous or missing player's avatar back to 1f.
     */
    private fun setTeamPlayers(
        participant: IParticipant, player1: IPlayer?, player2: IPlayer?,
        topAvatar: AvatarWidget, bottomAvatar: AvatarWidget, name: TextView,
        wonImageView: ImageView, firstSetScore: TextView,
        secondSetScore: TextView, thirdSetScore: TextView, sportType: SportType?
    ) {
        val result = participant.result()

        setScores(result?.scores, firstSetScore, secondSetScore, thirdSetScore)
        wonImageView.setViewVisible(result?.winner == true)
        topAvatar.alpha = if (wonImageView.visibility == View.VISIBLE) {
            1f
        } else {
            0.5f
        }
        // Both avatars of a side start with the same opacity, so a team is dimmed or highlighted
        // together.
        bottomAvatar.alpha = topAvatar.alpha
        applyParticipantView(player1, topAvatar, sportType)
        applyParticipantView(player2, bottomAvatar, sportType)
        // Builds a two-line label "first\n& second", with "?" for any player whose raw name is
        // null or blank; for example, player1 named Ann and player2 null give "Ann\n& ?". The
        // blank check uses name(), so a current user with a blank name shows "?" instead of
        // label_you.
        name.text = ("" + (if (!player1?.name().isNullOrBlank()) {
            getPlayerName(player1)
        } else {
            "?"
        }) + (if (!player2?.name().isNullOrBlank()) {
            ("\n& " + getPlayerName(player2))
        } else {
            "\n& ?"
        }))
    }

    /**
     * Entry point; participant1 fills the top row (name1, wonTopIv, s*Score1) and participant2 the
     * bottom row (name2, wonBottomIv, s*Score2).
     */
    fun applyMatchView(match: ClosedMatch) {
        setDate(match)

        // Every type other than DOUBLE uses the singles layout.
        if (match.meta.type == MatchType.DOUBLE) {
            matchResultLostBinding?.doublesLayout!!.root.visibility =
                View.VISIBLE
            matchResultLostBinding?.singlesLayout!!.root.visibility = View.GONE

            // Two lines fit the "first\n& second" label that setTeamPlayers builds.
            matchResultLostBinding?.name1!!.maxLines = 2
            matchResultLostBinding?.name2!!.maxLines = 2

            // Only participant1 is checked, so when it is not marked winner (including a null
            // result) participant2's side is styled as the winner, with a black name and avatars
            // raised in z-order over the other side's.
            if (match.participant1.result()?.winner == true) {
                matchResultLostBinding?.doublesLayout!!.doublesPlayer1AvatarIv.bringToFront()
                matchResultLostBinding?.doublesLayout!!.doublesPlayer2AvatarIv.bringToFront()
                matchResultLostBinding?.name1!!.setTextColor(Color.parseColor("#000000"))
                matchResultLostBinding?.name2!!.setTextColor(Color.parseColor("#999999"))

            } else {
                matchResultLostBinding?.doublesLayout!!.doublesPlayer3AvatarIv.bringToFront()
                matchResultLostBinding?.doublesLayout!!.doublesPlayer4AvatarIv.bringToFront()
                matchResultLostBinding?.name2!!.setTextColor(Color.parseColor("#000000"))
                matchResultLostBinding?.name1!!.setTextColor(Color.parseColor("#999999"))

            }

            // Avatars 1 and 2 belong to participant1; avatars 3 and 4 to participant2.
            setDoublesPlayerData(
                match.participant1,
                matchResultLostBinding?.doublesLayout!!.doublesPlayer1AvatarIv,
                matchResultLostBinding?.doublesLayout!!.doublesPlayer2AvatarIv,
                matchResultLostBinding?.name1!!,
                matchResultLostBinding?.scoresLayout!!.wonTopIv,
                matchResultLostBinding?.scoresLayout!!.s1Score1,
                matchResultLostBinding?.scoresLayout!!.s2Score1,
                matchResultLostBinding?.scoresLayout!!.s3Score1,
                match.meta.sport
            )

            setDoublesPlayerData(
                match.participant2,
                matchResultLostBinding?.doublesLayout!!.doublesPlayer3AvatarIv,
                matchResultLostBinding?.doublesLayout!!.doublesPlayer4AvatarIv,
                matchResultLostBinding?.name2!!,
                matchResultLostBinding?.scoresLayout!!.wonBottomIv,
                matchResultLostBinding?.scoresLayout!!.s1Score2,
                matchResultLostBinding?.scoresLayout!!.s2Score2,
                matchResultLostBinding?.scoresLayout!!.s3Score2,
                match.meta.sport
            )
        } else {
            matchResultLostBinding?.doublesLayout!!.root.visibility = View.GONE
            matchResultLostBinding?.singlesLayout!!.root.visibility =
                View.VISIBLE

            // A singles name is one line, which resets the two-line limit left by an earlier
            // doubles match.
            matchResultLostBinding?.name1!!.maxLines = 1
            matchResultLostBinding?.name2!!.maxLines = 1

            // Same styling rule as doubles: participant1 wins only when its result is marked
            // winner; otherwise participant2's avatar comes to the front and its name turns black.
            if (match.participant1.result()?.winner == true) {
                matchResultLostBinding?.singlesLayout!!.singlesPlayer1Avatar.bringToFront()
                matchResultLostBinding?.name1!!.setTextColor(Color.parseColor("#000000"))
                matchResultLostBinding?.name2!!.setTextColor(Color.parseColor("#999999"))

            } else {
                matchResultLostBinding?.singlesLayout!!.singlesPlayer2Avatar.bringToFront()
                matchResultLostBinding?.name2!!.setTextColor(Color.parseColor("#000000"))
                matchResultLostBinding?.name1!!.setTextColor(Color.parseColor("#999999"))

            }
            // setSinglesPlayerData sets the avatar, name, winner icon and scores for participant1
            // in the top row.
            setSinglesPlayerData(
                match.participant1,
                matchResultLostBinding?.singlesLayout!!.singlesPlayer1Avatar,
                matchResultLostBinding?.name1!!,
                matchResultLostBinding?.scoresLayout!!.wonTopIv,
                matchResultLostBinding?.scoresLayout!!.s1Score1,
                matchResultLostBinding?.scoresLayout!!.s2Score1,
                matchResultLostBinding?.scoresLayout!!.s3Score1,
                match.meta.sport
            )

            // participant2 fills the bottom row in the same way, using wonBottomIv and the
            // s*Score2 cells.
            setSinglesPlayerData(
                match.participant2,
                matchResultLostBinding?.singlesLayout!!.singlesPlayer2Avatar,
                matchResultLostBinding?.name2!!,
                matchResultLostBinding?.scoresLayout!!.wonBottomIv,
                matchResultLostBinding?.scoresLayout!!.s1Score2,
                matchResultLostBinding?.scoresLayout!!.s2Score2,
                matchResultLostBinding?.scoresLayout!!.s3Score2,
                match.meta.sport
            )
        }
    }
}
