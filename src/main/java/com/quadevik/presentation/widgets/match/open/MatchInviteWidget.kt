/*
 * Shows an open-match invitation on top of MatchWidget. applyMatchView fills the header and the
 * first accepted player, then wires the chat, accept and reject taps to the listener. The tap
 * handlers read the listener property when a tap happens, but applyPlayerViewOld gets the value
 * current at bind time, so set the listener before calling applyMatchView. hideButtons hides the
 * action row together with its separators.
 */
package com.quadevik.presentation.widgets.match.open

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.binding.WidgetMatchInviteBinding
import app.debug.DebugFlags
import app.ui.helpers.setOnThrottledClickListener
import app.ui.support.ViewUtils
import com.quadevik.domain.entities.match.OpenMatch
import com.quadevik.presentation.widgets.match.MatchWidget

class MatchInviteWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MatchWidget(context, attrs, defStyleAttr) {

    /**
     * Inflated with this widget passed as the parent, so the invite layout is built when the
     * widget is constructed.
     */
    private val matchInviteBinding = WidgetMatchInviteBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    var listener: MatchInviteListener? = null

    fun applyMatchView(match: OpenMatch) {
        applyHeaderView(match)

        // Only the first accepted player is shown. An empty list leaves the player views as they
        // were.
        if (match.accepted.isNotEmpty()) {
            applyPlayerViewOld(
                        matchInviteBinding.matchInvitePlayers.player1AvatarIv,
                        matchInviteBinding.matchInvitePlayers.player1NameTv,
                        match.accepted[0], match.meta.sport,
                        listener
                    )
        }

        // Each lambda captures this match and looks up listener only when tapped, so a null
        // listener makes the tap do nothing.
        matchInviteBinding.matchInviteButtons.matchChatTv.setOnThrottledClickListener {
            listener?.onMatchChatClick(match)
        }
        matchInviteBinding.matchInviteButtons.matchAcceptTv.setOnThrottledClickListener {
            listener?.onMatchAcceptClick(match)
        }
        matchInviteBinding.matchInviteButtons.matchRejectTv.setOnThrottledClickListener {
            listener?.onMatchRejectClick(match)
        }

        // Opening the match from the header is only available in debug builds
        if (DebugFlags.ALLOW_DEBUG_ACTION) {
            matchInviteBinding.matchHeader.gameHeaderLayout.setOnThrottledClickListener {
                listener?.onMatchClick(match)
            }
        }
    }

    /**
     * Hides the three action buttons, the two separators between them and the layout's outer
     * separator.
     */
    fun hideButtons() {
        ViewUtils.hideAll(
            matchInviteBinding.matchInviteButtons.matchChatTv,
            matchInviteBinding.matchInviteButtons.matchAcceptTv,
            matchInviteBinding.matchInviteButtons.matchRejectTv,
            matchInviteBinding.matchInviteButtons.buttonSeparator1,
            matchInviteBinding.matchInviteButtons.buttonSeparator2,
            matchInviteBinding.buttonSeparator
        )
    }

    /**
     * Adds the accept and reject callbacks, while the chat and match clicks come from the parent
     * interface.
     */
    interface MatchInviteListener: MatchWidget.MatchListener {
        fun onMatchAcceptClick(match: OpenMatch)

        fun onMatchRejectClick(match: OpenMatch)
    }
}
