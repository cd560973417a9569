/*
 * Binds a closed match between two players to a result view and relays taps on it to a listener.
 * applyMatchView fills the header and both player rows, sets the chat button's state, and then
 * makes this widget the listener of both player rows. Player taps then come back through
 * onPlayerClick and are passed to the outer listener, so set listener before the user can tap.
 */
package com.quadevik.presentation.widgets.match.closed

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.binding.MatchResultBinding
import app.extensions.hasAnonymousParticipant
import app.debug.DebugFlags
import app.ui.helpers.clearClickListener
import app.ui.helpers.hideView
import app.ui.helpers.setDebouncedClickListener
import app.ui.helpers.showView
import com.quadevik.domain.entities.match.ClosedMatch
import com.quadevik.domain.entities.players.IPlayer
import com.quadevik.domain.entities.user.UserId
import com.quadevik.presentation.widgets.match.MatchWidget

class MatchResultWidget
@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    MatchWidget(context, attrs, defStyleAttr),
    PlayerResultWidget.PlayerResultListener {
    private var matchResultBinding: MatchResultBinding

    var currentUserId: UserId? = null
    var showChatButton: Boolean = false

    var listener: MatchResultListener? = null

    init {
        matchResultBinding = MatchResultBinding.inflate(LayoutInflater.from(context), this)
    }

    fun applyMatchView(match: ClosedMatch) {
        if (DebugFlags.ALLOW_DEBUG_ACTION) {
            matchResultBinding.matchHeader.setDebouncedClickListener {
                listener?.onMatchClick(match)
            }
        }
        matchResultBinding.matchHeader.setMatchHeader(match)
        matchResultBinding.player1Result.setPlayerResult(match.participant1, match.meta().sport)
        matchResultBinding.player2Result.setPlayerResult(match.participant2, match.meta().sport)
        // When the match has an anonymous participant, chat shows at half opacity with no handler;
        // when chat is off, the button and its separator are hidden.
        if (showChatButton) {
            if (match.hasAnonymousParticipant()) {
                matchResultBinding.chatButton.isEnabled = false
                matchResultBinding.chatButton.alpha = 0.5f
                matchResultBinding.chatButton.clearClickListener()
            } else {
                matchResultBinding.chatButton.isEnabled = true
                matchResultBinding.chatButton.alpha = 1.0f
                matchResultBinding.chatButton.setDebouncedClickListener { listener?.onMatchChatClick(match) }
            }
            matchResultBinding.chatSeparator.showView()
            matchResultBinding.chatButton.showView()
        } else {
            matchResultBinding.chatSeparator.hideView()
            matchResultBinding.chatButton.hideView()
            matchResultBinding.chatButton.clearClickListener()
        }
        // These are assigned again on every bind, after the rows are filled; the outer listener is
        // looked up only at tap time.
        matchResultBinding.player1Result.listener = this
        matchResultBinding.player2Result.listener = this
    }

    // Forwards any tapped player unchanged; it does nothing if no listener is set.
    override fun onPlayerClick(player: IPlayer) {
        listener?.onMatchPlayerClick(player)
    }

    // Declares no methods of its own and relies on the base match callbacks.
    interface MatchResultListener : MatchWidget.MatchListener
}
