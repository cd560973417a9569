/*
 * Renders a closed friendly match as a result card showing the date, a TBC tag and a singles or
 * doubles block with avatars and names for both sides. applyMatchView is the entry point. It shows
 * the friendly hit views, fills the date and tag, picks a layout from the match type, then sends
 * each participant to setSinglesPlayerData or setDoublesPlayerData. Those branch on the
 * participant's runtime type and fill views through setSinglePlayerAvatarAndName or
 * setTeamPlayers. All views come from one binding inflated in init.
 */
package com.quadevik.presentation.widgets.match.closed

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.quadevik.domain.entities.match.ClosedMatch
import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.entities.match.IParticipant
import com.quadevik.domain.entities.match.MatchResultStatus
import com.quadevik.domain.entities.match.MatchType
import com.quadevik.domain.entities.players.DoubleParticipant
import com.quadevik.domain.entities.players.IPlayer
import com.quadevik.domain.entities.players.SingleParticipant
import com.quadevik.domain.entities.players.Team
import com.quadevik.domain.entities.sport.SportType
import com.quadevik.presentation.R
import com.quadevik.presentation.widgets.AvatarWidget

import app.binding.MatchResultBinding2
import app.extensions.isAnonymous
import app.extensions.isCurrent
import app.settings2.DateUtils2
import app.ui.helpers.showView

class MatchResultFriendlyWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned once in init and never reset in this class, which is what the many !! dereferences
     * below rely on.
     */
    private var matchResultFriendlyBinding: MatchResultBinding2?

    init {
        // Passing this with attachToParent true adds the inflated layout as children of this
        // ConstraintLayout.
        this.matchResultFriendlyBinding =
            MatchResultBinding2.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Anonymous players get the placeholder avatar for the sport, and other players get their own
     * avatar. The ranking is cleared with null, null in every branch.
     */
    private fun applyParticipantView(
        player: IPlayer?,
        playerAvatar: AvatarWidget,
        sportType: SportType?
    ) {
        if (player != null) {
            if (player.isAnonymous()) {
                playerAvatar.setAnonymousUser(sportType?.id())
            } else {
                playerAvatar.setPlayer(player, sportType?.id())
            }
            playerAvatar.setPlayerRanking(null, null)
        } else {
            // With no player, setPlayer still receives null. What it then shows is up to
            // AvatarWidget.
            playerAvatar.setPlayerRanking(null, null)
            playerAvatar.setPlayer(player, sportType?.id())
        }
    }

    /**
     * Null gives an empty string. The current user gets the localized label_you string instead of
     * their own name.
     */
    private fun getPlayerName(participant: IPlayer?): String {
        if (participant == null) return ""
        return when {
            participant.isCurrent() -> context.getString(R.string.label_you)
            else -> participant.name()
        }
    }

    /**
     * All three fields are formatted from the same startDateTime. "d" gives the day without
     * padding, such as 7, and "MMM" gives the short month. The time pattern is whatever DateUtils2
     * picks for this context.
     */
    private fun setDate(match: IMatch) {
        val day = DateUtils2.formatDateTime(match.date().startDateTime, "d")
        val month = DateUtils2.formatDateTime(match.date().startDateTime, "MMM")
        val time =
            DateUtils2.formatDateTime(match.date().startDateTime, DateUtils2.timePattern(context))
        matchResultFriendlyBinding?.day!!.text = day
        matchResultFriendlyBinding?.month!!.text = month
        matchResultFriendlyBinding?.time!!.text = time
    }

    private fun setDoublesPlayerData(
        participant: IParticipant?,
        player1Avatar: AvatarWidget,
        player2Avatar: AvatarWidget,
        name: TextView,
        sportType: SportType?
    ) {
        // DoubleParticipant and Team are handled the same way, with player1 on the first avatar
        // and player2 on the second. Any other type, or null, returns early and leaves the views
        // as they were.
        when (participant) {
            is DoubleParticipant -> {
                setTeamPlayers(
                    participant.player1,
                    participant.player2,
                    player1Avatar,
                    player2Avatar,
                    name,
                    sportType
                )
            }

            is Team -> {
                setTeamPlayers(
                    participant.player1,
                    participant.player2,
                    player1Avatar,
                    player2Avatar,
                    name,
                    sportType
                )
            }

            else -> return
        }
    }

    private fun setSinglePlayerAvatarAndName(
        participant: IParticipant?,
        player1: IPlayer?,
        player2: IPlayer?,
        playerAvatar: AvatarWidget,
        name: TextView,
        sportType: SportType?
    ) {
        // player1 is shown by default. player2 replaces it only when both exist and player2 is not
        // the current user. So a pair whose second player is the viewer shows player1, and a pair
        // without the viewer shows player2.
        var player = player1
        if (player2 != null && player1 != null && !player2.isCurrent()) {
            player = player2
        }
        if (player != null) {
            if (player.isAnonymous()) {
                playerAvatar.setAnonymousUser(sportType?.id())
                name.text = this.getPlayerName(player)
            } else {
                playerAvatar.setPlayer(player, sportType?.id())
                name.text = this.getPlayerName(player)
            }
            playerAvatar.setPlayerRanking(null, null)
        } else {
            playerAvatar.setPlayerRanking(null, null)
            playerAvatar.setPlayer(player, sportType?.id())
            // A missing player shows "?" as the name.
            name.text = "?"
        }
    }

    private fun setSinglesPlayerData(
        participant: IParticipant?,
        playerAvatar: AvatarWidget,
        name: TextView,
        sportType: SportType?
    ) {
        // A SingleParticipant passes null as the second player, so its one player is always
        // chosen. A DoubleParticipant passes both, so the selection rule in
        // setSinglePlayerAvatarAndName applies. Team falls to else and is ignored here.
        when (participant) {
            is SingleParticipant -> {
                this.setSinglePlayerAvatarAndName(
                    participant,
                    participant.player,
                    null,
                    playerAvatar,
                    name,
                    sportType
                )
            }

            is DoubleParticipant -> {
                this.setSinglePlayerAvatarAndName(
                    participant,
                    participant.player1,
                    participant.player2,
                    playerAvatar,
                    name,
                    sportType
                )
            }

            else -> return
        }
    }

    private fun setTeamPlayers(
        player1: IPlayer?,
        player2: IPlayer?,
        topAvatar: AvatarWidget,
        bottomAvatar: AvatarWidget,
        name: TextView,
        sportType: SportType?
    ) {
        applyParticipantView(player1, topAvatar, sportType)
        applyParticipantView(player2, bottomAvatar, sportType)

        // The blank-name check happens before getPlayerName. So a null or blank name becomes "?"
        // even for the current user. The partner is put on a second line after "& ", giving text
        // such as "You\n& ?".
        val playerName =
            (if (player1 != null && !player1.name().isNullOrBlank()) getPlayerName(player1) else "?")
        val partnerName =
            (if (player2 != null && !player2.name().isNullOrBlank()) "\n& " + getPlayerName(player2) else "\n& ?")

        name.text =
            "$playerName$partnerName"
    }

    fun applyMatchView(match: ClosedMatch) {
        // The friendly hit views are made visible for every match, whatever its type.
        matchResultFriendlyBinding?.scoresLayout!!.friendlyHitTv.isVisible = true
        matchResultFriendlyBinding?.scoresLayout!!.friendlyHitView.isVisible = true
        setDate(match)
        showTbcTag(match)

        // Only MatchType.DOUBLE uses the doubles layout, and every other type uses singles.
        // maxLines of 2 fits the two-line team text from setTeamPlayers, and singles names keep to
        // 1.
        if (match.meta.type == MatchType.DOUBLE) {
            matchResultFriendlyBinding?.doublesLayout!!.root.isVisible = true
            matchResultFriendlyBinding?.singlesLayout!!.root.isVisible = false
            // bringToFront moves the first avatar of each pair to the top of the z-order among its
            // siblings.
            matchResultFriendlyBinding?.doublesLayout!!.doublesPlayer1AvatarIv.bringToFront()
            matchResultFriendlyBinding?.doublesLayout!!.doublesPlayer3AvatarIv.bringToFront()
            matchResultFriendlyBinding?.name1!!.maxLines = 2
            matchResultFriendlyBinding?.name2!!.maxLines = 2

            setDoublesPlayerData(
                participant = match.participant1,
                player1Avatar = matchResultFriendlyBinding?.doublesLayout!!.doublesPlayer1AvatarIv,
                player2Avatar = matchResultFriendlyBinding?.doublesLayout!!.doublesPlayer2AvatarIv,
                name = matchResultFriendlyBinding?.name1!!,
                sportType = match.meta.sport
            )

            // The second side uses avatars 3 and 4 and name2, mirroring participant1 on avatars 1
            // and 2 and name1.
            setDoublesPlayerData(
                participant = match.participant2,
                player1Avatar = matchResultFriendlyBinding?.doublesLayout!!.doublesPlayer3AvatarIv,
                player2Avatar = matchResultFriendlyBinding?.doublesLayout!!.doublesPlayer4AvatarIv,
                name = matchResultFriendlyBinding?.name2!!,
                sportType = match.meta.sport
            )
        } else {
            matchResultFriendlyBinding?.doublesLayout!!.root.isVisible = false
            matchResultFriendlyBinding?.singlesLayout!!.root.isVisible = true
            matchResultFriendlyBinding?.singlesLayout!!.singlesPlayer1Avatar.bringToFront()
            matchResultFriendlyBinding?.name1!!.maxLines = 1
            matchResultFriendlyBinding?.name2!!.maxLines = 1

            // Both singles sides share the same dispatch. Only the avatar view and the name view
            // differ.
            setSinglesPlayerData(
                participant = match.participant1,
                playerAvatar = matchResultFriendlyBinding?.singlesLayout!!.singlesPlayer1Avatar,
                name = matchResultFriendlyBinding?.name1!!,
                sportType = match.meta.sport
            )
            setSinglesPlayerData(
                participant = match.participant2,
                playerAvatar = matchResultFriendlyBinding?.singlesLayout!!.singlesPlayer2Avatar,
                name = matchResultFriendlyBinding?.name2!!,
                sportType = match.meta.sport
            )
        }
    }

    /**
     * This method is public, so it can also be called on its own to refresh the tag for a match.
     * applyMatchView calls it once per bind.
     */
    fun showTbcTag(match: IMatch) {
        // Shows the tag only for NOT_COMPLETED results and hides it for any other result.
        if (match.meta().matchResultStatus == MatchResultStatus.NOT_COMPLETED) {
            matchResultFriendlyBinding?.tbcText?.showView()
        } else {
            matchResultFriendlyBinding?.tbcText?.isVisible = false
        }
    }
}
