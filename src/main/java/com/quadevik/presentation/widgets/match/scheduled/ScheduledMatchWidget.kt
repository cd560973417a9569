package com.quadevik.presentation.widgets.match.scheduled

import android.content.Context
import android.util.AttributeSet
import app.debug.DebugFlags
import app.extensions.hasAnonymousScheduledParticipant
import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.entities.match.ScheduledMatch
import com.quadevik.presentation.widgets.match.MatchWidget

abstract class ScheduledMatchWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): MatchWidget(context, attrs, defStyleAttr)  {

    interface ScheduledMatchListener: MatchWidget.MatchListener {
        fun onMatchAddScoreClick(match: ScheduledMatch)
        fun onMatchChangeDateClick(match: ScheduledMatch)
        fun onMatchLeagueClick(match: IMatch)
    }

    /**
     * Subclasses read this when applying player views, so assign it before applyMatchView.
     */
    var listener: ScheduledMatchListener? = null

    /**
     * The header is applied first, then the subclass fills the player rows.
     */
    fun applyMatchView(match: ScheduledMatch) {

        applyHeaderView(match)
        match.league?.let { }

        applyPlayerViews(match)
        match.hasAnonymousScheduledParticipant()
        if (DebugFlags.ALLOW_DEBUG_ACTION) {}
    }

    abstract fun applyPlayerViews(match: ScheduledMatch)
}
