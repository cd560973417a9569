/*
 * Shows a closed match as a card with its date, a win or loss status icon, both sides' avatars and
 * names, per-set scores, winner marks and forfeit or walkover labels. The init block inflates the
 * binding that every setter later dereferences, so applyMatchView is the single entry point once
 * the view exists. applyMatchView picks the doubles or singles layout from the match type and
 * styles the winning side from participant1's result alone. It then hands each participant to
 * setDoublesPlayerData or setSinglesPlayerData. Those route by concrete participant type to
 * setTeamPlayers or setSinglePlayerAvatarAndName, which share setScores, getScore and
 * getPlayerName.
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
import app.binding.MatchForfeitBinding
import app.extensions.isAnonymous
import app.extensions.isCurrent
import app.settings2.DateUtils2
import app.ui.helpers.hideView
import app.ui.helpers.makeInvisible
import app.ui.helpers.setViewVisible
import app.ui.helpers.showView
import com.quadevik.domain.entities.match.ClosedMatch
import com.quadevik.domain.entities.match.ClosedMatchResultType
import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.entities.match.IParticipant
import com.quadevik.domain.entities.match.MatchType
import com.quadevik.domain.entities.players.DoubleParticipant
import com.quadevik.domain.entities.players.IPlayer
import com.quadevik.domain.entities.players.MatchPlayerResult
import com.quadevik.domain.entities.players.MatchSet
import com.quadevik.domain.entities.players.Score
import com.quadevik.domain.entities.players.SingleParticipant
import com.quadevik.domain.entities.players.Team
import com.quadevik.domain.entities.sport.SportType
import com.quadevik.presentation.R
import com.quadevik.presentation.widgets.AvatarWidget

class MatchResultForfeitWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned once in init and read with !! everywhere else, so no setter may run before
     * construction finishes.
     */
    private var matchResultForfeitBinding: MatchForfeitBinding? = null

    init {
        val inflater = LayoutInflater.from(context)
        // Passing this with attachToRoot true makes the inflated layout the content of this
        // ConstraintLayout, with no extra wrapper view.
        matchResultForfeitBinding = MatchForfeitBinding.inflate(inflater, this, true)
    }

    /**
     * Only sets up one avatar's image and ranking. The caller is expected to have set the dimming
     * alpha already. Anonymous and null players are forced back to full opacity, while a named
     * player keeps whatever alpha was set before.
     */
    private fun applyParticipantView(player: IPlayer?, playerAvatar: AvatarWidget, sportType: SportType?) {
        if (player != null) {
            if (player.isAnonymous()) {
                playerAvatar.setAnonymousUser(sportType?.id())
                playerAvatar.alpha = 1.0f
            } else {
                playerAvatar.setPlayer(player, sportType?.id())
            }
            // The ranking badge is cleared in both branches, so this card never shows a ranking.
            playerAvatar.setPlayerRanking(null, null)
        } else {
            playerAvatar.setPlayerRanking(null, null)
            // player is null here; the avatar receives null and handles the missing player itself.
            playerAvatar.setPlayer(player, sportType?.id())
            playerAvatar.alpha = 1f
        }
    }

    /**
     * Returns "" for null, the localized "you" label when the player is the current user, and the
     * player's own name otherwise.
     */
    private fun getPlayerName(participant: IPlayer?): String {
        if (participant == null) return ""
        return if (participant.isCurrent()) {
            context.getString(R.string.label_you)
        } else {
            participant.name()
        }
    }

    /**
     * Returns the first score whose set equals the requested one, as text. A set with no entry, or
     * a null list, gives "", which blanks that column.
     */
    private fun getScore(scores: List<Score>?, set: MatchSet): String {
        scores?.forEach {
            if (it.set == set) {
                return it.value.toString()
            }
        }
        return ""
    }

    /**
     * Only the two forfeit result types map to an icon. Every other result type returns null.
     */
    private fun getWonStatusDrawableId(match: ClosedMatch): Int? {
        return when (match.resultType) {
            ClosedMatchResultType.FORFEIT_WIN -> R.drawable.ic_won_status
            ClosedMatchResultType.FORFEIT_LOSS -> R.drawable.ic_lost_status
            else -> null
        }
    }

    private fun setBorder(match: ClosedMatch) {
        // When getWonStatusDrawableId returns null, 0 is passed as the resource id instead of a
        // drawable.
        matchResultForfeitBinding!!.statusImage.setImageResource(getWonStatusDrawableId(match) ?: 0)
    }

    /**
     * Formats the same start date-time three ways: day of month ("d"), short month name ("MMM"),
     * and a time pattern that DateUtils2 picks for this context.
     */
    private fun setDate(match: IMatch) {
        val date = DateUtils2.formatDateTime(match.date().startDateTime, "d")
        val month = DateUtils2.formatDateTime(match.date().startDateTime, "MMM")
        val time = DateUtils2.formatDateTime(match.date().startDateTime, DateUtils2.timePattern(context))

        matchResultForfeitBinding!!.day.text = date
        matchResultForfeitBinding!!.month.text = month
        matchResultForfeitBinding!!.time.text = time
    }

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
        // DoubleParticipant and Team both expose player1 and player2, so both go through the same
        // team rendering. Any other participant type leaves these views as they were.
        if (participant is DoubleParticipant) {
            setTeamPlayers(
                participant,
                participant.player1,
                participant.player2,
                player1Avatar,
                player2Avatar,
                name,
                wonImageView,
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
                name,
                wonImageView,
                firstSetScore,
                secondSetScore,
                thirdSetScore,
                sportType
            )
        }
    }

    private fun setScores(
        scores: List<Score>?,
        firstSetScoreTv: TextView,
        secondSetScoreTv: TextView,
        thirdSetScoreTv: TextView
    ) {
        // A null list blanks all three set columns. Only sets 1 to 3 have a column, so scores for
        // other sets are never shown.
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
        // With two players, show the second one unless it is the current user
        val player = if (player2 != null && player1 != null && !player2.isCurrent()) {
            player2
        } else {
            player1
        }

        // The result is read only for a non-null player. The null branch below shows "?" and blank
        // scores instead.
        if (player != null) {
            val result = participant.result()
            // An anonymous player never gets the winner mark or dimming, even if their side won.
            if (player.isAnonymous()) {
                playerAvatar.setAnonymousUser(sportType?.id())
                name.text = getPlayerName(player)
                wonImageView.visibility = View.GONE
                playerAvatar.alpha = 1f
            } else {
                playerAvatar.setPlayer(player, sportType?.id())
                name.text = getPlayerName(player)
                // A null result or null winner flag counts as not won.
                val isWon = result?.winner == true
                wonImageView.visibility = if (isWon) View.VISIBLE else View.GONE
                // A losing named player's avatar is dimmed to half opacity; a winner stays at full
                // opacity.
                playerAvatar.alpha = if (wonImageView.visibility == View.VISIBLE) 1f else 0.5f
            }
            playerAvatar.setPlayerRanking(null, null)
            setScores(result?.scores, firstSetScore, secondSetScore, thirdSetScore)
        } else {
            playerAvatar.setPlayerRanking(null, null)
            // player is null here, so the avatar is set up with no player.
            playerAvatar.setPlayer(player, sportType?.id())
            name.text = "?"
            wonImageView.visibility = View.GONE
            playerAvatar.alpha = 1f
            setScores(null, firstSetScore, secondSetScore, thirdSetScore)
        }
    }

    /**
     * A SingleParticipant has only one player, so null fills the second slot and the chooser above
     * always shows that player. Any other participant type is ignored.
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
     * Renders both members of a team onto two avatars and one two-line name.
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
        // Scores and the winner mark come from the participant as a whole, not from either member.
        val result = participant.result()
        setScores(result?.scores, firstSetScore, secondSetScore, thirdSetScore)
        wonImageView.setViewVisible(result?.winner == true)
        // Alpha is set before applyParticipantView runs, because that call resets it to 1 for
        // anonymous or null members. Reversing the order would lose that reset. Both avatars share
        // the top avatar's dimming.
        topAvatar.alpha = if (wonImageView.visibility == View.VISIBLE) 1f else 0.5f
        bottomAvatar.alpha = topAvatar.alpha

        applyParticipantView(player1, topAvatar, sportType)
        applyParticipantView(player2, bottomAvatar, sportType)

        var nameStr = ""

        // Blank-name checks run before getPlayerName, so a current user whose name is blank still
        // shows "?", not the "you" label.
        nameStr += if (player1 != null) {
            val pName = player1.name()
            if (pName != null && pName.isNotBlank()) {
                getPlayerName(player1)
            } else {
                "?"
            }
        } else {
            "?"
        }

        // The second member always goes on a new line after "& ". Example: a named first member
        // and a null second member give the first member's text followed by "\n& ?".
        nameStr += if (player2 != null) {
            val pName = player2.name()
            if (pName != null && pName.isNotBlank()) {
                "\n& ${getPlayerName(player2)}"
            } else {
                "\n& ?"
            }
        } else {
            "\n& ?"
        }

        name.text = nameStr
    }


    /**
     * Border and date do not depend on match type. Everything after them switches on
     * match.meta.type, and any type other than DOUBLE uses the singles layout.
     */
    fun applyMatchView(match: ClosedMatch) {

        setBorder(match)

        setDate(match)

        // The DOUBLE branch allows two lines per name, because setTeamPlayers puts the second
        // member on its own line. The singles branch limits each name to one line.
        when (match.meta.type) {
            MatchType.DOUBLE -> {
                matchResultForfeitBinding!!.doublesLayout.root.visibility = View.VISIBLE
                matchResultForfeitBinding!!.singlesLayout.root.visibility = View.GONE
                matchResultForfeitBinding!!.name1.maxLines = 2
                matchResultForfeitBinding!!.name2.maxLines = 2

                // Only participant1's result is checked. A null result or a false flag puts
                // participant2's side in the winning style, even if participant2's result says
                // otherwise.
                if (match.participant1.result()?.winner == true) {

                    // Bringing the winning side's avatars to the front puts them on top wherever
                    // they overlap the other side's avatars.
                    matchResultForfeitBinding!!.doublesLayout.doublesPlayer1AvatarIv.bringToFront()
                    matchResultForfeitBinding!!.doublesLayout.doublesPlayer2AvatarIv.bringToFront()

                    // The winning name is drawn black and the losing name grey. The upper
                    // forfeit-won and walkover labels are shown, and the lower ones are made
                    // invisible.
                    matchResultForfeitBinding!!.name1.setTextColor(Color.parseColor("#000000"))
                    matchResultForfeitBinding!!.name2.setTextColor(Color.parseColor("#999999"))

                    matchResultForfeitBinding!!.forfeitWonUpper.showView()
                    matchResultForfeitBinding!!.walkoverBelow.makeInvisible()
                    matchResultForfeitBinding!!.forfeitWonBelow.makeInvisible()
                    matchResultForfeitBinding!!.walkoverUpper.showView()

                } else {

                    // Mirror of the winner branch: participant2's avatars come to the front, its
                    // name turns black, and the lower labels replace the upper ones.
                    matchResultForfeitBinding!!.doublesLayout.doublesPlayer3AvatarIv.bringToFront()
                    matchResultForfeitBinding!!.doublesLayout.doublesPlayer4AvatarIv.bringToFront()

                    matchResultForfeitBinding!!.name2.setTextColor(Color.parseColor("#000000"))
                    matchResultForfeitBinding!!.name1.setTextColor(Color.parseColor("#999999"))

                    matchResultForfeitBinding!!.forfeitWonBelow.showView()
                    matchResultForfeitBinding!!.walkoverUpper.makeInvisible()
                    matchResultForfeitBinding!!.forfeitWonUpper.makeInvisible()
                    matchResultForfeitBinding!!.walkoverBelow.showView()
                }

                // participant1 always fills the top row (name1, wonTopIv, the Score1 column) and
                // participant2 the bottom row. The winner styling above depends on this pairing.
                setDoublesPlayerData(
                    match.participant1,
                    matchResultForfeitBinding!!.doublesLayout.doublesPlayer1AvatarIv,
                    matchResultForfeitBinding!!.doublesLayout.doublesPlayer2AvatarIv,
                    matchResultForfeitBinding!!.name1,
                    matchResultForfeitBinding!!.scoresLayout.wonTopIv,
                    matchResultForfeitBinding!!.scoresLayout.s1Score1,
                    matchResultForfeitBinding!!.scoresLayout.s2Score1,
                    matchResultForfeitBinding!!.scoresLayout.s3Score1,
                    match.meta.sport
                )

                setDoublesPlayerData(
                    match.participant2,
                    matchResultForfeitBinding!!.doublesLayout.doublesPlayer3AvatarIv,
                    matchResultForfeitBinding!!.doublesLayout.doublesPlayer4AvatarIv,
                    matchResultForfeitBinding!!.name2,
                    matchResultForfeitBinding!!.scoresLayout.wonBottomIv,
                    matchResultForfeitBinding!!.scoresLayout.s1Score2,
                    matchResultForfeitBinding!!.scoresLayout.s2Score2,
                    matchResultForfeitBinding!!.scoresLayout.s3Score2,
                    match.meta.sport
                )
            }

            else -> {

                // The singles branch repeats the doubles branch's winner logic with one avatar per
                // side and single-line names.
                matchResultForfeitBinding!!.doublesLayout.root.visibility = View.GONE
                matchResultForfeitBinding!!.singlesLayout.root.visibility = View.VISIBLE
                matchResultForfeitBinding!!.name1.maxLines = 1
                matchResultForfeitBinding!!.name2.maxLines = 1

                if (match.participant1.result()?.winner == true) {

                    matchResultForfeitBinding!!.singlesLayout.singlesPlayer1Avatar.bringToFront()

                    matchResultForfeitBinding!!.name1.setTextColor(Color.parseColor("#000000"))
                    matchResultForfeitBinding!!.name2.setTextColor(Color.parseColor("#999999"))

                    matchResultForfeitBinding!!.forfeitWonBelow.makeInvisible()
                    matchResultForfeitBinding!!.walkoverUpper.showView()
                    matchResultForfeitBinding!!.forfeitWonUpper.showView()
                    matchResultForfeitBinding!!.walkoverBelow.makeInvisible()
                } else {

                    matchResultForfeitBinding!!.singlesLayout.singlesPlayer2Avatar.bringToFront()

                    matchResultForfeitBinding!!.name2.setTextColor(Color.parseColor("#000000"))
                    matchResultForfeitBinding!!.name1.setTextColor(Color.parseColor("#999999"))


                    matchResultForfeitBinding!!.forfeitWonBelow.showView()
                    matchResultForfeitBinding!!.walkoverUpper.makeInvisible()
                    matchResultForfeitBinding!!.forfeitWonUpper.hideView()
                    matchResultForfeitBinding!!.walkoverBelow.showView()

                }


                // These calls also use top for participant1 and bottom for participant2, matching
                // the label and color choices made just above.
                setSinglesPlayerData(
                    match.participant1,
                    matchResultForfeitBinding!!.singlesLayout.singlesPlayer1Avatar,
                    matchResultForfeitBinding!!.name1,
                    matchResultForfeitBinding!!.scoresLayout.wonTopIv,
                    matchResultForfeitBinding!!.scoresLayout.s1Score1,
                    matchResultForfeitBinding!!.scoresLayout.s2Score1,
                    matchResultForfeitBinding!!.scoresLayout.s3Score1,
                    match.meta.sport
                )

                setSinglesPlayerData(
                    match.participant2,
                    matchResultForfeitBinding!!.singlesLayout.singlesPlayer2Avatar,
                    matchResultForfeitBinding!!.name2,
                    matchResultForfeitBinding!!.scoresLayout.wonBottomIv,
                    matchResultForfeitBinding!!.scoresLayout.s1Score2,
                    matchResultForfeitBinding!!.scoresLayout.s2Score2,
                    matchResultForfeitBinding!!.scoresLayout.s3Score2,
                    match.meta.sport
                )
            }
        }
    }
}
