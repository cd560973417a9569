/*
 * A custom match card inflates its own layout and fills it from an OpenMatch. The header comes
 * from the inherited applyHeaderView, four player slots come from the accepted list, and the edit
 * and cancel buttons report to an OutboxMatchListener. Set the listener before calling
 * applyMatchView, because player views receive the listener value current at bind time, while the
 * button lambdas read it when clicked. Slots with no accepted player show an invited placeholder,
 * and hideButtons removes the whole button row.
 */
package com.quadevik.presentation.widgets.match.open

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.binding.SelbeRenBinding
import app.ui.helpers.setOnThrottledClickListener
import app.debug.DebugFlags
import app.ui.support.ViewUtils.hideAll
import com.quadevik.domain.entities.match.MatchType
import com.quadevik.domain.entities.match.OpenMatch
import com.quadevik.presentation.R
import com.quadevik.presentation.widgets.OldAvatarWidget
import com.quadevik.presentation.widgets.match.MatchWidget

class OutboxMatchWidget
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
  : MatchWidget(context, attrs, defStyleAttr) {

  private var selbeRenBinding: SelbeRenBinding? = null

  init {
    // The binding is attached to this view as parent and is never cleared in this class, which the
    // many !! accesses depend on.
    selbeRenBinding = SelbeRenBinding.inflate(LayoutInflater.from(context),this)
  }

  // A null listener makes every click below do nothing.
  var listener: OutboxMatchListener? = null

    // Slots 3 and 4 are shown or removed together; GONE also frees their layout space.
    private fun setExtraPlayersVisibility(visibility: Int) {
        selbeRenBinding?.compSelbeRenPlayers!!.player3AvatarBackground.visibility = visibility
        selbeRenBinding?.compSelbeRenPlayers!!.player3Avatar.visibility = visibility
        selbeRenBinding?.compSelbeRenPlayers!!.player3Name.visibility = visibility

        selbeRenBinding?.compSelbeRenPlayers!!.player4AvatarBackground.visibility = visibility
        selbeRenBinding?.compSelbeRenPlayers!!.player4Avatar.visibility = visibility
        selbeRenBinding?.compSelbeRenPlayers!!.player4Name.visibility = visibility
    }

    // Nulling the background is undone by the accepted branches in applyMatchView, which set the
    // white circle again when the view is rebound.
    private fun setInvitedState(playerBackgroundView: View, playerAw: OldAvatarWidget, playerNameTv: TextView) {
        playerBackgroundView.background = null
        playerAw.setImageResource(R.drawable.ic_game_invited_user_placeholder)
        playerNameTv.text = null
    }

    fun applyMatchView(match: OpenMatch) {
        // header
        applyHeaderView(match)

        // players block
        if (match.meta.type == MatchType.DOUBLE) {
            // Only DOUBLE shows four slots; for any other type, slots 3 and 4 are hidden, though
            // the code below still fills them.
            setExtraPlayersVisibility(android.view.View.VISIBLE)
        } else {
            setExtraPlayersVisibility(android.view.View.GONE)
        }

        // Slot 1 has no invited fallback, so with an empty accepted list it keeps whatever it
        // showed before.
        if (match.accepted.isNotEmpty()) {
            applyPlayerViewOld(selbeRenBinding?.compSelbeRenPlayers!!.player1Avatar, selbeRenBinding?.compSelbeRenPlayers!!.player1Name,
                    match.accepted[0], match.meta.sport, listener)
        }
        // For example, a DOUBLE match with two accepted players fills slots 1 and 2 and puts the
        // invited placeholder in slots 3 and 4.
        if (match.accepted.size > 1) {
            applyPlayerViewOld(selbeRenBinding?.compSelbeRenPlayers!!.player2Avatar, selbeRenBinding?.compSelbeRenPlayers!!.player2Name,
                    match.accepted[1], match.meta.sport, listener)
            // The background is restored here because an earlier bind may have nulled it through
            // setInvitedState.
            selbeRenBinding?.compSelbeRenPlayers!!.player2AvatarBackground.background = ContextCompat.getDrawable(context, R.drawable.bg_white_circle)
        } else {
            setInvitedState(selbeRenBinding?.compSelbeRenPlayers!!.player2AvatarBackground, selbeRenBinding?.compSelbeRenPlayers!!.player2Avatar,
                    selbeRenBinding?.compSelbeRenPlayers!!.player2Name)
        }
        if (match.accepted.size > 2) {
            applyPlayerViewOld(selbeRenBinding?.compSelbeRenPlayers!!.player3Avatar, selbeRenBinding?.compSelbeRenPlayers!!.player3Name,
                    match.accepted[2], match.meta.sport, listener)
            selbeRenBinding?.compSelbeRenPlayers!!.player3AvatarBackground.background = ContextCompat.getDrawable(context, R.drawable.bg_white_circle)
        } else {
            setInvitedState(selbeRenBinding?.compSelbeRenPlayers!!.player3AvatarBackground, selbeRenBinding?.compSelbeRenPlayers!!.player3Avatar,
                    selbeRenBinding?.compSelbeRenPlayers!!.player3Name)
        }
        if (match.accepted.size > 3) {
            applyPlayerViewOld(selbeRenBinding?.compSelbeRenPlayers!!.player4Avatar, selbeRenBinding?.compSelbeRenPlayers!!.player4Name,
                    match.accepted[3], match.meta.sport, listener)
            selbeRenBinding?.compSelbeRenPlayers!!.player4AvatarBackground.background = ContextCompat.getDrawable(context, R.drawable.bg_white_circle)
        } else {
            setInvitedState(selbeRenBinding?.compSelbeRenPlayers!!.player4AvatarBackground, selbeRenBinding?.compSelbeRenPlayers!!.player4Avatar,
                    selbeRenBinding?.compSelbeRenPlayers!!.player4Name)
        }

        // buttons block
        selbeRenBinding?.compSelbeRenButtons!!.gameEditTv.setOnThrottledClickListener {
            // Each bind replaces the previous click handler, so the callback always receives the
            // most recently bound match.
            listener?.onMatchEditClick(match)
        }

        selbeRenBinding?.compSelbeRenButtons!!.gameCancelTv.setOnThrottledClickListener {
            listener?.onMatchCancelClick(match)
        }

        // The header is clickable only when this debug flag is on; otherwise no header handler is
        // set here.
        if (DebugFlags.ALLOW_DEBUG_ACTION) {
            selbeRenBinding?.compMatchHeader!!.gameHeaderLayout.setOnThrottledClickListener {
                listener?.onMatchClick(match)
            }
        }
    }

    // Hides the edit and cancel buttons and the separator between them.
    fun hideButtons() {
        hideAll(selbeRenBinding?.compSelbeRenButtons!!.gameEditTv,
                selbeRenBinding?.compSelbeRenButtons!!.gameCancelTv,
                selbeRenBinding?.compSelbeRenButtons!!.buttonSeparator)

    }

    // Adds the edit and cancel callbacks to the base MatchListener, whose onMatchClick serves the
    // header click.
    interface OutboxMatchListener : MatchWidget.MatchListener {
        fun onMatchCancelClick(match: OpenMatch)
        fun onMatchEditClick(match: OpenMatch)
    }
}
