/*
 * Serves as the base for match row views: it inflates a shared header into itself and gives
 * subclasses helpers to fill that header and each player slot. Subclasses call applyHeaderView,
 * which is open, to set the date and sport icon. They call applyPlayerView or applyPlayerViewOld
 * to fill an avatar and a name, and pass a MatchListener to receive clicks. The two player helpers
 * take the same steps and differ only in the avatar widget type they accept.
 */
package com.quadevik.presentation.widgets.match

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.binding.MatchHeaderBinding
import app.extensions.isAnonymous
import app.settings2.DateUtils2
import app.ui.helpers.clearClickListener
import app.ui.helpers.setDebouncedClickListener

import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.entities.players.IPlayer
import com.quadevik.domain.entities.sport.SportType
import com.quadevik.presentation.R
import com.quadevik.presentation.widgets.OldAvatarWidget
import com.quadevik.presentation.widgets.ratings.RatingsSmallWidget

abstract class MatchWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var componentMatchHeaderBinding: MatchHeaderBinding? = null

    init {
        // This runs before any subclass initializer, so the header views are added before the
        // subclass adds its own.
        componentMatchHeaderBinding = MatchHeaderBinding.inflate(LayoutInflater.from(context), this)
    }

    protected open fun applyHeaderView(match: IMatch) {
        val dateText = DateUtils2.formatDayHeader(match.date().startDateTime, context)
        componentMatchHeaderBinding?.gameDateTimeTv!!.setText(dateText)
        when (match.meta().sport) {
            SportType.TENNIS -> componentMatchHeaderBinding?.gameSportIv!!.setImageResource(R.drawable.ic_tennis)
            SportType.PADEL -> componentMatchHeaderBinding?.gameSportIv!!.setImageResource(R.drawable.ic_paddle)
            SportType.UNKNOWN -> componentMatchHeaderBinding?.gameSportIv!!.setImageDrawable(null)
            else -> {}
        }
    }

    /**
     * For a non-null player, anonymous users get the placeholder avatar and others their real one.
     * The name is shown, and a click forwards that player to the listener, doing nothing if the
     * listener is null. A null player resets the avatar, removes the click handler and clears the
     * name, so an empty slot keeps nothing from the player shown before. A null sportType passes a
     * null id.
     */
    protected fun applyPlayerView(
        playerAw: RatingsSmallWidget,
        playerNameTv: TextView,
        player: IPlayer?,
        sportType: SportType?,
        listener: MatchListener?
    ) {
        if (player != null) {
            if (player.isAnonymous()) {
                playerAw.setAnonymousUser(sportType?.id())
            } else {
                playerAw.setPlayer(player, sportType?.id())
            }
            playerNameTv.text = player.name()
            playerAw.setDebouncedClickListener { listener?.onMatchPlayerClick(player) }
        } else {
            playerAw.setPlayer(player, sportType?.id())
            playerAw.clearClickListener()
            playerNameTv.text = ""
        }
    }

    /**
     * Does the same as applyPlayerView, but for an OldAvatarWidget.
     */
    protected fun applyPlayerViewOld(
        playerAw: OldAvatarWidget,
        playerNameTv: TextView,
        player: IPlayer?,
        sportType: SportType?,
        listener: MatchListener?
    ) {
        if (player != null) {
            if (player.isAnonymous()) {
                playerAw.setAnonymousUser(sportType?.id())
            } else {
                playerAw.setPlayer(player, sportType?.id())
            }
            playerNameTv.text = player.name()
            playerAw.setDebouncedClickListener { listener?.onMatchPlayerClick(player) }
        } else {
            playerAw.setPlayer(player, sportType?.id())
            playerAw.clearClickListener()
            playerNameTv.text = ""
        }
    }

    /**
     * Within this class only onMatchPlayerClick is called. The other two callbacks are left for
     * subclasses to wire.
     */
    interface MatchListener {
        fun onMatchPlayerClick(player: IPlayer)
        fun onMatchClick(match: IMatch)
        fun onMatchChatClick(match: IMatch)
    }
}
