/*
 * Shows a scheduled singles match. applyPlayerViews fills one avatar and one name per side from
 * the binding inflated at construction. It also adds avatar clicks that report the tapped player.
 * hideButtons passes this layout's action buttons to ViewUtils.hideAll.
 */
package com.quadevik.presentation.widgets.match.scheduled

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.binding.MatchScheduledSingleBinding
import app.ui.helpers.setOnThrottledClickListener
import app.ui.support.ViewUtils
import com.quadevik.domain.entities.match.ScheduledMatch
import com.quadevik.domain.entities.players.SingleParticipant

class SingleScheduledMatchWidget @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): ScheduledMatchWidget(context, attrs, defStyleAttr) {

    // Set once in init, so the !! reads below rely on construction having finished.
    private var matchScheduledSingleBinding: MatchScheduledSingleBinding? = null

    init {
        matchScheduledSingleBinding = MatchScheduledSingleBinding.inflate(LayoutInflater.from(context), this)

    }

    // Both participants must be SingleParticipant, or the casts throw ClassCastException. A null
    // player is still passed on to applyPlayerView.
    override fun applyPlayerViews(match: ScheduledMatch) {

        val player1 = (match.participant1 as SingleParticipant).player
        applyPlayerView(matchScheduledSingleBinding!!.playerSingleSchedule.player1Avatar,
            matchScheduledSingleBinding!!.playerSingleSchedule.player1Name,
            player1,
            match.meta.sport,
            this.listener)

        // Set after applyPlayerView and reads the listener at click time. For a null player, the
        // click does nothing.
        matchScheduledSingleBinding!!.playerSingleSchedule.player1Avatar.setOnThrottledClickListener {
            player1?.let { this.listener?.onMatchPlayerClick(it) }
        }

        val player2 = (match.participant2 as SingleParticipant).player
        applyPlayerView(matchScheduledSingleBinding!!.playerSingleSchedule.player2Avatar,
            matchScheduledSingleBinding!!.playerSingleSchedule.player2Name,
            player2,
            match.meta.sport,
            this.listener)
        matchScheduledSingleBinding!!.playerSingleSchedule.player2Avatar.setOnThrottledClickListener {
            player2?.let { this.listener?.onMatchPlayerClick(it) }
        }
    }

    // Defined in each subclass because each layout's binding names its action strip differently:
    // scheduleButtons here, compMatchScheduleButtons in the doubles layout.
    fun hideButtons() {

        ViewUtils.hideAll(matchScheduledSingleBinding!!.scheduleButtons.chat,
            matchScheduledSingleBinding!!.scheduleButtons.addScore,
            matchScheduledSingleBinding!!.scheduleButtons.changeDate,
            matchScheduledSingleBinding!!.scheduleButtons.buttonSeparatorSide1,
            matchScheduledSingleBinding!!.scheduleButtons.buttonSeparatorSide2)
    }
}
