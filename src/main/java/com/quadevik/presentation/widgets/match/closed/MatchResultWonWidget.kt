/*
 * Shows a finished match inside a ConstraintLayout: its date, both sides' avatars and names, the
 * score of each set and a winner icon. applyMatchView picks the doubles or singles sub-layout from
 * the match type and highlights the side whose participant1 result says it won. It then gives each
 * participant its own row of views. setDoublesPlayerData or setSinglesPlayerData branch on the
 * concrete participant class and end in setTeamPlayers or setSinglePlayerAvatarAndName. Those two
 * share setScores, getScore, applyParticipantView and getPlayerName. The binding is created in
 * init, and every later access dereferences it with !!.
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
import app.binding.MatchResultWonBinding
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

class MatchResultWonWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Starts as null and is filled by init. Every read uses !!, so any access while it is null
     * throws NullPointerException.
     */
    private var matchResultWonBinding: MatchResultWonBinding? = null
    /**
     * Sets the avatar for one member of a pair and clears its ranking in every branch. An
     * anonymous player gets the anonymous image and full opacity, even on the losing side. A named
     * player keeps the alpha already set by setTeamPlayers. A null player is passed to setPlayer
     * as null, and the alpha is reset to 1.0.
     */
    private fun applyParticipantView(
        player: IPlayer?,
        playerAvatar: AvatarWidget,
        sportType: SportType?
    ) {
        if (player != null) {
            if (player.isAnonymous()) {
                playerAvatar.setAnonymousUser(sportType?.id())
                playerAvatar.alpha = 1.0f
            } else {
                playerAvatar.setPlayer(player, sportType?.id())
            }

            playerAvatar.setPlayerRanking(null, null)
        } else {
            playerAvatar.setPlayerRanking(null, null)
            playerAvatar.setPlayer(player, sportType?.id())
            playerAvatar.alpha = 1.0f
        }
    }

    /**
     * Gives an empty string for null, the localized "you" label when the player is the current
     * user, and otherwise the player's own name.
     */
    private fun getPlayerName(participant: IPlayer?): String {
        return if (participant == null) {
            ""
        } else {
            if (participant.isCurrent()) context.getString(R.string.label_you) else participant.name()
        }
    }

    /**
     * Walks the list and returns the value of the first score whose set is the same reference
     * (===) as the requested one. For example, with scores for SET_1=6 and SET_2=4, asking for
     * SET_3 finds nothing and returns "". A null list also returns "".
     */
    private fun getScore(scores: List<Score>?, set: MatchSet): String {
        scores?.forEach {
            if (it.set === set) {
                return it.value.toString()
            }
        }
        return ""
    }

    /**
     * Formats the same start time three ways: day of month with "d", abbreviated month with "MMM",
     * and the clock time with the pattern DateUtils2 returns for this context.
     */
    private fun setDate(match: IMatch) {
        val day = DateUtils2.formatDateTime(match.date().startDateTime, "d")
        val month = DateUtils2.formatDateTime(match.date().startDateTime, "MMM")
        val time = DateUtils2.formatDateTime(match.date().startDateTime, DateUtils2.timePattern(context))
        matchResultWonBinding?.day!!.text = day
        matchResultWonBinding?.month!!.text = month
        matchResultWonBinding?.time!!.text = time
    }

    /**
     * DoubleParticipant and Team both expose player1 and player2, so both go through
     * setTeamPlayers. Any other IParticipant class matches neither branch and leaves the views
     * showing whatever they held before.
     */
    private fun setDoublesPlayerData(
        participant: IParticipant,
        player1Avatar: AvatarWidget,
        player2Avatar: AvatarWidget,
        name: TextView,
        wonImageView: ImageView,
        firstSetScore: TextView,
        secondSetScore: TextView,
        thirdSetScore: TextView,
        sportType: SportType?
    ) {
        if (participant is DoubleParticipant) {
            setTeamPlayers(
                participant,
                participant.player1,
                participant.player2,
                player1Avatar,
                player2Avatar,
                name, wonImageView,
                firstSetScore,
                secondSetScore,
                thirdSetScore,
                sportType
            )
        } else if (participant is Team) {
            setTeamPlayers(
                participant,
                participant.player1,
                participant.player2,
                player1Avatar,
                player2Avatar,
                name, wonImageView,
                firstSetScore,
                secondSetScore,
                thirdSetScore,
                sportType
            )
        }
    }

    /**
     * Only the first three sets are shown. A null list blanks all three views, and a set with no
     * entry gets "" from getScore.
     */
    private fun setScores(
        scores: List<Score>?,
        firstSetScoreTv: TextView,
        secondSetScoreTv: TextView,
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

    /**
     * Chooses one player to show in the singles layout. A SingleParticipant passes null as
     * player2, so player1 is used. For a pair with a current-user player2, player1 is shown;
     * otherwise a non-current player2 is shown when both exist.
     */
    private fun setSinglePlayerAvatarAndName(
        participant: IParticipant,
        player1: IPlayer?,
        player2: IPlayer?,
        playerAvatar: AvatarWidget,
        name: TextView,
        wonImageView: ImageView,
        firstSetScore: TextView,
        secondSetScore: TextView,
        thirdSetScore: TextView,
        sportType: SportType?
    ) {
        // Show the second player when both are set, unless the second one is the current user
        val player = if (player2 != null && player1 != null && !player2.isCurrent()) {
            player2
        } else {
            player1
        }
        if (player != null) {
            // The result may be null. In that case the winner icon stays hidden and setScores
            // blanks the scores.
            val result = participant.result()

            if (player.isAnonymous()) {
                playerAvatar.setAnonymousUser(sportType?.id())
                name.text = getPlayerName(player)

                // An anonymous player never gets the winner icon, even when the result says
                // winner, and stays at full opacity.
                wonImageView.visibility = View.GONE
                playerAvatar.alpha = 1.0f
            } else {
                playerAvatar.setPlayer(player, sportType?.id())
                name.text = getPlayerName(player)
                wonImageView.visibility = if (result != null && result.winner) View.VISIBLE else View.GONE
                // Alpha is read back from the visibility set just above, so a loser's avatar is
                // dimmed to 0.5 and a winner's stays at 1.0.
                playerAvatar.alpha = if (wonImageView.visibility == View.VISIBLE) 1.0f else 0.5f
            }

            playerAvatar.setPlayerRanking(null, null)

            setScores(result?.scores, firstSetScore, secondSetScore, thirdSetScore)
        } else {
            playerAvatar.setPlayerRanking(null, null)
            playerAvatar.setPlayer(player, sportType?.id())
            name.text = "?"

            wonImageView.visibility = View.GONE
            playerAvatar.alpha = 1.0f
            setScores(null, firstSetScore, secondSetScore, thirdSetScore)
        }
    }

    /**
     * A DoubleParticipant here passes both players, so setSinglePlayerAvatarAndName picks one of
     * them. Other participant classes, such as Team, fall through, and the views are not updated.
     */
    private fun setSinglesPlayerData(
        participant: IParticipant,
        playerAvatar: AvatarWidget,
        name: TextView,
        wonImageView: ImageView,
        firstSetScore: TextView,
        secondSetScore: TextView,
        thirdSetScore: TextView,
        sportType: SportType?
    ) {
        if (participant is SingleParticipant) {
            setSinglePlayerAvatarAndName(
                participant,
                participant.player,
                null,
                playerAvatar,
                name,
                wonImageView,
                firstSetScore,
                secondSetScore,
                thirdSetScore,
                sportType
            )
        } else if (participant is DoubleParticipant) {
            setSinglePlayerAvatarAndName(
                participant,
                participant.player1,
                participant.player2,
                playerAvatar,
                name,
                wonImageView,
                firstSetScore,
                secondSetScore,
                thirdSetScore,
                sportType
            )
        }
    }

    /**
     * Scores and the winner icon are set before the avatars. The shared alpha is set before
     * applyParticipantView, which can raise it back to 1.0 for an anonymous or null player.
     */
    private fun setTeamPlayers(
        participant: IParticipant,
        player1: IPlayer?,
        player2: IPlayer?,
        topAvatar: AvatarWidget,
        bottomAvatar: AvatarWidget,
        name: TextView,
        wonImageView: ImageView,
        firstSetScore: TextView,
        secondSetScore: TextView,
        thirdSetScore: TextView,
        sportType: SportType?
    ) {
        val result = participant.result()
        setScores(result?.scores, firstSetScore, secondSetScore, thirdSetScore)

        wonImageView.setViewVisible(result != null && result.winner)

        // The alpha depends on the visibility left by setViewVisible, so the winner icon must be
        // updated first. Both avatars of the pair share the same opacity.
        topAvatar.alpha = if (wonImageView.visibility == View.VISIBLE) 1.0f else 0.5f
        bottomAvatar.alpha = topAvatar.alpha

        applyParticipantView(player1, topAvatar, sportType)
        applyParticipantView(player2, bottomAvatar, sportType)

        // The blank check reads name() directly, but the shown text goes through getPlayerName, so
        // the current user still shows the "you" label. For example, Ann and Bob give "Ann\n&
        // Bob", and a missing partner gives "Ann\n& ?". The two lines fit the maxLines of 2 set
        // for doubles.
        val player1Name = if (player1?.name().isNullOrBlank()) "?" else getPlayerName(player1)
        val player2Name = if (player2?.name().isNullOrBlank()) "\n& ?" else "\n& ${getPlayerName(player2)}"

        name.text = player1Name + player2Name
    }

    /**
     * Any match type other than DOUBLE uses the singles layout. The highlight looks only at
     * participant1's result: when it is null or not a winner, the second side gets the black text
     * and front z-order.
     */
    fun applyMatchView(match: ClosedMatch) {
        setDate(match)
        when (match.meta.type) {
            MatchType.DOUBLE -> {
                matchResultWonBinding?.doublesLayout!!.root.visibility = View.VISIBLE
                matchResultWonBinding?.singlesLayout!!.root.visibility = View.GONE
                matchResultWonBinding?.name1!!.maxLines = 2
                matchResultWonBinding?.name2!!.maxLines = 2
                // bringToFront is called on both avatars of the first pair. The later call puts
                // player 2 on top of player 1, and both above the other pair.
                if ((match.participant1.result())?.winner == true) {
                    matchResultWonBinding?.doublesLayout!!.doublesPlayer1AvatarIv.bringToFront()
                    matchResultWonBinding?.doublesLayout!!.doublesPlayer2AvatarIv.bringToFront()
                    matchResultWonBinding?.name1!!.setTextColor(Color.parseColor("#000000"))
                    matchResultWonBinding?.name2!!.setTextColor(Color.parseColor("#999999"))
                } else {
                    matchResultWonBinding?.doublesLayout!!.doublesPlayer3AvatarIv.bringToFront()
                    matchResultWonBinding?.doublesLayout!!.doublesPlayer4AvatarIv.bringToFront()
                    matchResultWonBinding?.name2!!.setTextColor(Color.parseColor("#000000"))
                    matchResultWonBinding?.name1!!.setTextColor(Color.parseColor("#999999"))
                }
                // The first participant fills the top row (name1, wonTopIv, s1Score1 to s3Score1).
                // The second fills the bottom row with the matching "2" and bottom views.
                var participant = match.participant1
                var topAvatar = matchResultWonBinding?.doublesLayout!!.doublesPlayer1AvatarIv
                var bottomAvatar = matchResultWonBinding?.doublesLayout!!.doublesPlayer2AvatarIv
                var scoresLayout = matchResultWonBinding?.scoresLayout!!
                setDoublesPlayerData(
                    participant,
                    topAvatar,
                    bottomAvatar,
                    matchResultWonBinding?.name1!!,
                    scoresLayout.wonTopIv,
                    scoresLayout.s1Score1,
                    scoresLayout.s2Score1,
                    scoresLayout.s3Score1,
                    match.meta.sport
                )
                // The same variables are reused for the second side, while scoresLayout stays the
                // same object for both rows.
                participant = match.participant2
                topAvatar = matchResultWonBinding?.doublesLayout!!.doublesPlayer3AvatarIv
                bottomAvatar = matchResultWonBinding?.doublesLayout!!.doublesPlayer4AvatarIv
                setDoublesPlayerData(
                    participant,
                    topAvatar,
                    bottomAvatar,
                    matchResultWonBinding?.name2!!,
                    scoresLayout.wonBottomIv,
                    scoresLayout.s1Score2,
                    scoresLayout.s2Score2,
                    scoresLayout.s3Score2,
                    match.meta.sport
                )
            }
            else -> {
                matchResultWonBinding?.doublesLayout!!.root.visibility = View.GONE
                matchResultWonBinding?.singlesLayout!!.root.visibility = View.VISIBLE
                // Singles names are limited to one line, because setSinglePlayerAvatarAndName
                // never builds the two-line pair text.
                matchResultWonBinding?.name1!!.maxLines = 1
                matchResultWonBinding?.name2!!.maxLines = 1
                if ((match.participant1.result())?.winner == true) {
                    matchResultWonBinding?.singlesLayout!!.singlesPlayer1Avatar.bringToFront()
                    matchResultWonBinding?.name1!!.setTextColor(Color.parseColor("#000000"))
                    matchResultWonBinding?.name2!!.setTextColor(Color.parseColor("#999999"))
                } else {
                    matchResultWonBinding?.singlesLayout!!.singlesPlayer2Avatar.bringToFront()
                    matchResultWonBinding?.name2!!.setTextColor(Color.parseColor("#000000"))
                    matchResultWonBinding?.name1!!.setTextColor(Color.parseColor("#999999"))
                }
                // Each side is filled separately, so a result or player missing on one side does
                // not affect the other row.
                var participant = match.participant1
                var playerAvatar = matchResultWonBinding?.singlesLayout!!.singlesPlayer1Avatar
                var scoresLayout = matchResultWonBinding?.scoresLayout!!
                setSinglesPlayerData(
                    participant,
                    playerAvatar,
                    matchResultWonBinding?.name1!!,
                    scoresLayout.wonTopIv,
                    scoresLayout.s1Score1,
                    scoresLayout.s2Score1,
                    scoresLayout.s3Score1,
                    match.meta.sport
                )
                participant = match.participant2
                playerAvatar = matchResultWonBinding?.singlesLayout!!.singlesPlayer2Avatar
                setSinglesPlayerData(
                    participant,
                    playerAvatar,
                    matchResultWonBinding?.name2!!,
                    scoresLayout.wonBottomIv,
                    scoresLayout.s1Score2,
                    scoresLayout.s2Score2,
                    scoresLayout.s3Score2,
                    match.meta.sport
                )
            }
        }
    }

    /**
     * Property initializers and init blocks run in declaration order. The null assignment above
     * therefore runs first, and moving this block above it would let the null overwrite the
     * binding.
     */
    init {
        val inflater = LayoutInflater.from(context)
        // Inflating with attachToParent true adds the layout as children of this view. That is why
        // the binding's views can be updated directly afterwards.
        matchResultWonBinding = MatchResultWonBinding.inflate(inflater, this, true)
    }
}
