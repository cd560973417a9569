/*
 * Shows a scheduled doubles match. The base class's applyMatchView calls applyPlayerViews, which
 * reads each participant's two players. It hands those players to applyParticipant1View for the
 * team-1 slots or to applyParticipant2View for the team-2 slots. Both helpers and hideButtons go
 * through the binding that is inflated once at construction.
 */
package com.quadevik.presentation.widgets.match.scheduled

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.binding.MatchScheduledDoubleBinding
import app.ui.support.ViewUtils
import com.quadevik.domain.entities.match.ScheduledMatch
import com.quadevik.domain.entities.players.DoubleParticipant
import com.quadevik.domain.entities.players.IPlayer
import com.quadevik.domain.entities.players.Team

class DoubleScheduledMatchWidget @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): ScheduledMatchWidget(context, attrs, defStyleAttr) {

    // Set in init and never cleared, so the !! reads below depend on construction having finished.
    private var scheduledDoubleBinding: MatchScheduledDoubleBinding? = null

    init {
        scheduledDoubleBinding = MatchScheduledDoubleBinding.inflate(LayoutInflater.from(context), this)
    }

    // Fills the team-1 avatar and name slots from the first participant. Either player may be null
    // and is passed on unchanged. The listener handed to applyPlayerView is its value at this
    // call, not at click time.
    private fun applyParticipant1View(match: ScheduledMatch, player1: IPlayer?, player2: IPlayer?) {

        val playerView = scheduledDoubleBinding!!.compSchedulePlayerDouble

        applyPlayerView(playerView.team1player1AvatarIv,
            playerView.team1player1NameTv,
            player1,
            match.meta.sport,
            this.listener)

        applyPlayerView(playerView.team1player2AvatarIv,
            playerView.team1player2NameTv,
            player2,
            match.meta.sport,
            this.listener)
    }

    // Same as applyParticipant1View, but fills the team-2 slots from the second participant.
    private fun applyParticipant2View(match: ScheduledMatch, player1: IPlayer?, player2: IPlayer?) {

        val playerView = scheduledDoubleBinding!!.compSchedulePlayerDouble

        applyPlayerView(playerView.team2player1AvatarIv,
            playerView.team2player1NameTv,
            player1,
            match.meta.sport,
            this.listener)

        applyPlayerView(playerView.team2player2AvatarIv,
            playerView.team2player2NameTv,
            player2,
            match.meta.sport,
            this.listener)
    }

    override fun applyPlayerViews(match: ScheduledMatch) {

        val participant1 = match.participant1
        val participant2 = match.participant2

        // DoubleParticipant and Team are handled in separate branches so that each smart cast
        // exposes player1 and player2. A participant of any other type makes no call, so that
        // side's views keep what they showed before, which in a reused widget is the previous
        // match's players.
        if (participant1 is DoubleParticipant) {
            applyParticipant1View(match, participant1.player1, participant1.player2)
        } else if (participant1 is Team) {
            applyParticipant1View(match, participant1.player1, participant1.player2)
        }

        if (participant2 is DoubleParticipant) {
            applyParticipant2View(match, participant2.player1, participant2.player2)
        } else if (participant2 is Team) {
            applyParticipant2View(match, participant2.player1, participant2.player2)
        }
    }

    // Passes the chat, add-score and change-date buttons and both separators of this layout's
    // action strip to ViewUtils.hideAll.
    fun hideButtons() {

        ViewUtils.hideAll(scheduledDoubleBinding!!.compMatchScheduleButtons.chat,
            scheduledDoubleBinding!!.compMatchScheduleButtons.addScore,
            scheduledDoubleBinding!!.compMatchScheduleButtons.changeDate,
            scheduledDoubleBinding!!.compMatchScheduleButtons.buttonSeparatorSide1,
            scheduledDoubleBinding!!.compMatchScheduleButtons.buttonSeparatorSide2)
    }

}
