/*
 * Binds a scheduled match to a row. applyMatchView fills the header and lets the subclass fill the
 * players through applyPlayerViews. It then wires the header and action-strip clicks to the
 * listener, and each lambda captures this match.
 */
package com.quadevik.presentation.widgets.match.scheduled

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.debug.DebugFlags
import app.extensions.hasAnonymousScheduledParticipant
import app.ui.helpers.setOnThrottledClickListener
import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.entities.match.ScheduledMatch
import com.quadevik.presentation.R
import com.quadevik.presentation.widgets.match.MatchWidget

abstract class ScheduledMatchWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): MatchWidget(context, attrs, defStyleAttr)  {

    /**
     * Callbacks for the scheduled-only actions, added to the click callbacks inherited from
     * MatchListener.
     */
    interface ScheduledMatchListener: MatchWidget.MatchListener {
        fun onMatchAddScoreClick(match: ScheduledMatch)
        fun onMatchChangeDateClick(match: ScheduledMatch)
        fun onMatchLeagueClick(match: IMatch)
    }

    /**
     * Each click lambda reads this when it fires, so it can be set or changed after
     * applyMatchView. While it is null, every click here is ignored.
     */
    var listener: ScheduledMatchListener? = null

    fun applyMatchView(match: ScheduledMatch) {

        applyHeaderView(match)
        // A recycled row keeps no earlier match's league: the click asks this match for its own.
        findViewById<View>(R.id.gameHeaderLayout).setOnThrottledClickListener { match.league?.let { listener?.onMatchLeagueClick(match) } }

        applyPlayerViews(match)
        match.hasAnonymousScheduledParticipant()
        // The action strip (include_game_actions_2) of either subclass's layout.
        findViewById<View>(R.id.gameAddScoreTv).setOnThrottledClickListener { listener?.onMatchAddScoreClick(match) }
        findViewById<View>(R.id.gameChangeDateTv).setOnThrottledClickListener { listener?.onMatchChangeDateClick(match) }
        findViewById<View>(R.id.gameChatTv).setOnThrottledClickListener { listener?.onMatchChatClick(match) }
        // With the debug flag on, the header gets this handler after the league handler from the
        // same call, so both are set on the same view and this one comes last.
        if (DebugFlags.ALLOW_DEBUG_ACTION) { findViewById<View>(R.id.gameHeaderLayout).setOnThrottledClickListener { listener?.onMatchClick(match) } }
    }

    abstract fun applyPlayerViews(match: ScheduledMatch)
}
