/*
 * Binds a closed match to a two-team result view and routes taps on it to a listener. The
 * constructor inflates the layout once, and each call to applyMatchView refreshes the header, both
 * team rows and the chat control from the given match. Set showChatButton and listener before that
 * call: the chat flag is read during binding, but the listener is looked up only when a tap
 * happens.
 */
package com.quadevik.presentation.widgets.match.closed

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.binding.MatchResultTeamsBinding
import app.extensions.hasAnonymousParticipant
import app.debug.DebugFlags
import app.ui.helpers.clearClickListener
import app.ui.helpers.hideView
import app.ui.helpers.setDebouncedClickListener
import app.ui.helpers.showView
import com.quadevik.domain.entities.match.ClosedMatch
import com.quadevik.domain.entities.players.Team
import com.quadevik.domain.entities.user.UserId
import com.quadevik.presentation.widgets.match.MatchWidget

class MatchResultTeamsWidget
@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    MatchWidget(context, attrs, defStyleAttr) {
    // Inflated in init with this widget as the parent, so the child views exist before
    // applyMatchView runs.
    private var matchResultTeamsBinding: MatchResultTeamsBinding

    var currentUserId: UserId? = null

    /**
     * Whether to show the chat button and its separator.
     */
    var showChatButton: Boolean = false

    var listener: MatchResultTeamsListener? = null

    init {
        matchResultTeamsBinding = MatchResultTeamsBinding.inflate(LayoutInflater.from(context), this)
    }

    // Can be called again for another match; every click handler is replaced, so taps refer to the
    // latest match passed in.
    fun applyMatchView(match: ClosedMatch) {
        // The header is tappable only when this debug flag is on; otherwise setMatchHeader is the
        // only thing done to it.
        if (DebugFlags.ALLOW_DEBUG_ACTION) {
            matchResultTeamsBinding.matchHeader.setDebouncedClickListener {
                listener?.onMatchClick(match)
            }
        }
        matchResultTeamsBinding.matchHeader.setMatchHeader(match)
        matchResultTeamsBinding.team1Result.setTeamResult(match.participant1, match.meta().sport)
        matchResultTeamsBinding.team2Result.setTeamResult(match.participant2, match.meta().sport)
        // A tap is forwarded only when the participant is a Team; for any other participant type
        // the tap does nothing.
        matchResultTeamsBinding.team1Result.setDebouncedClickListener {
            (match.participant1 as? Team)?.let { listener?.onMatchTeamClick(it) }
        }
        matchResultTeamsBinding.team2Result.setDebouncedClickListener {
            (match.participant2 as? Team)?.let { listener?.onMatchTeamClick(it) }
        }
        if (showChatButton) {
            // With an anonymous participant, chat stays visible but is disabled, dimmed to half
            // opacity and has its handler cleared, so a handler from an earlier match cannot fire.
            if (match.hasAnonymousParticipant()) {
                matchResultTeamsBinding.chatLayout.isEnabled = false
                matchResultTeamsBinding.chatLayout.alpha = 0.5f
                matchResultTeamsBinding.chatLayout.clearClickListener()
            } else {
                matchResultTeamsBinding.chatLayout.isEnabled = true
                matchResultTeamsBinding.chatLayout.alpha = 1.0f
                matchResultTeamsBinding.chatLayout.setDebouncedClickListener { listener?.onMatchChatClick(match) }
            }
            matchResultTeamsBinding.chatSeparator.showView()
            matchResultTeamsBinding.chatLayout.showView()
        } else {
            matchResultTeamsBinding.chatSeparator.hideView()
            matchResultTeamsBinding.chatLayout.hideView()
            matchResultTeamsBinding.chatLayout.clearClickListener()
        }
    }

    // Adds team taps to the base match callbacks, so one listener can receive header, chat and
    // team events.
    interface MatchResultTeamsListener : MatchWidget.MatchListener {
        fun onMatchTeamClick(team: Team)
    }
}
