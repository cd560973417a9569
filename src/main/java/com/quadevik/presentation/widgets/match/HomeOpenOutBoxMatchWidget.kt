/*
 * Shows one match card: the opposing side's avatars, a name line and the match start date. The
 * binding is inflated once in init. Each apply method then uses the match type to show either the
 * singles or the doubles layout before it fills avatars. Open matches take players from the
 * accepted list and get a pending label, while scheduled matches take them from participant2 and
 * show their names. setDate fills the date fields separately, and the listener should be assigned
 * before binding because click handlers keep the value passed at bind time.
 */
package com.quadevik.presentation.widgets.match

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.binding.HomeOpenMatchBinding
import app.extensions.isAnonymous
import app.extensions.isCurrent
import app.settings2.DateUtils2
import app.ui.helpers.clearClickListener
import app.ui.helpers.setOnThrottledClickListener
import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.entities.match.MatchType
import com.quadevik.domain.entities.match.OpenMatch
import com.quadevik.domain.entities.match.ScheduledMatch
import com.quadevik.domain.entities.players.DoubleParticipant
import com.quadevik.domain.entities.players.IPlayer
import com.quadevik.domain.entities.players.SingleParticipant
import com.quadevik.domain.entities.players.Team
import com.quadevik.domain.entities.sport.SportType
import com.quadevik.presentation.R
import com.quadevik.presentation.widgets.AvatarWidget

class HomeOpenOutBoxMatchWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : MatchWidget(context, attrs, defStyleAttr) {
  /**
   * Read only when an apply method runs, so assigning it later does not reach avatars that are
   * already bound.
   */
  var listener: MyMatchListener? = null
  /**
   * Assigned in init and never cleared, which is why the non-null assertions below hold after
   * construction.
   */
  private var homeScheduledMatchBinding: HomeOpenMatchBinding? = null

  init {
    homeScheduledMatchBinding =
      HomeOpenMatchBinding.inflate(LayoutInflater.from(context), this, true)
  }

  /**
   * Fills both doubles avatars of a scheduled match; the name text is set by the caller.
   */
  private fun applyParticipant2View(match: ScheduledMatch, player1: IPlayer?, player2: IPlayer?) {
    applyPlayerViewLocally(
      homeScheduledMatchBinding!!.doublesLayout.doublesPlayer1AvatarIv, homeScheduledMatchBinding!!.name,
      player1, match.meta.sport, listener
    )
    applyPlayerViewLocally(
      homeScheduledMatchBinding!!.doublesLayout.doublesPlayer2AvatarIv, homeScheduledMatchBinding!!.name,
      player2, match.meta.sport, listener
    )
  }

  /**
   * A non-null player gets an avatar (anonymous or real) that reports clicks, while null blanks
   * the avatar and removes its click handler. Both branches reset the ranking to null, so a
   * recycled view shows none.
   */
  private fun applyPlayerViewLocally(playerAw: AvatarWidget, playerNameTv: TextView, player: IPlayer?, sportType: SportType?, listener: MatchListener?) {
    if (player != null) {
      if (player.isAnonymous()) {
        playerAw.setAnonymousUser(sportType?.id())
      } else {
        playerAw.setPlayer(player, sportType?.id())
      }
      // The lambda captures this call's listener argument, not the field.
      playerAw.setOnThrottledClickListener {
        listener?.onMatchPlayerClick(player)
      }
      playerAw.setPlayerRanking(null, null)
    } else {
      playerAw.setPlayerRanking(null, null)
      playerAw.setPlayer(null, sportType?.id())
      playerAw.clearClickListener()
    }
  }

  /**
   * Returns an empty string for null, the localized "you" label for the current user and the
   * player's own name otherwise.
   */
  private fun getPlayerName(participant: IPlayer?): String {
    return if (participant == null) {
      ""
    } else if (participant.isCurrent()) {
      context.getString(R.string.label_you)
    } else {
      participant.name()
    }
  }

  /**
   * Shows the generic avatar icon and drops any click handler left from an earlier bind.
   */
  private fun setInvitedState(playerAw: AvatarWidget, playerNameTv: TextView) {
    playerAw.setImageResource(R.drawable.ic_avatar)
    playerAw.clearClickListener()
  }

  fun applyOpenMatchView(match: OpenMatch) {
    if (match.meta.type == MatchType.DOUBLE) {
      homeScheduledMatchBinding!!.doublesLayout.root.visibility = View.VISIBLE
      homeScheduledMatchBinding!!.singlesLayout.root.visibility = View.GONE

      // Accepted index 0 is never shown. With a size of 2, avatar one shows accepted[1] and avatar
      // two is a placeholder. With 3, the avatars show accepted[1] and accepted[2].
      if (match.accepted.size > 1) {
        when (match.accepted.size) {
          2 -> {
            applyPlayerViewLocally(
              homeScheduledMatchBinding!!.doublesLayout.doublesPlayer1AvatarIv, homeScheduledMatchBinding!!.name,
              match.accepted[1], match.meta.sport, listener
            )
            setInvitedState(homeScheduledMatchBinding!!.doublesLayout.doublesPlayer2AvatarIv, homeScheduledMatchBinding!!.name)
          }
          3 -> {
            applyPlayerViewLocally(
              homeScheduledMatchBinding!!.doublesLayout.doublesPlayer1AvatarIv, homeScheduledMatchBinding!!.name,
              match.accepted[1], match.meta.sport, listener
            )
            applyPlayerViewLocally(
              homeScheduledMatchBinding!!.doublesLayout.doublesPlayer2AvatarIv, homeScheduledMatchBinding!!.name,
              match.accepted[2], match.meta.sport, listener
            )
          }
          else -> {
            // With 4 or more entries, accepted[2] and accepted[3] are shown and any later entries
            // are ignored.
            applyPlayerViewLocally(
              homeScheduledMatchBinding!!.doublesLayout.doublesPlayer1AvatarIv, homeScheduledMatchBinding!!.name,
              match.accepted[2], match.meta.sport, listener
            )
            applyPlayerViewLocally(
              homeScheduledMatchBinding!!.doublesLayout.doublesPlayer2AvatarIv, homeScheduledMatchBinding!!.name,
              match.accepted[3], match.meta.sport, listener
            )

          }
        }
      } else {
        // With zero or one accepted entries, both slots show placeholders.
        setInvitedState(homeScheduledMatchBinding!!.doublesLayout.doublesPlayer1AvatarIv, homeScheduledMatchBinding!!.name)
        setInvitedState(homeScheduledMatchBinding!!.doublesLayout.doublesPlayer2AvatarIv, homeScheduledMatchBinding!!.name)
      }
    } else {
      homeScheduledMatchBinding!!.doublesLayout.root.visibility = View.GONE
      homeScheduledMatchBinding!!.singlesLayout.root.visibility = View.VISIBLE

      // Same indexing as doubles: accepted[1] appears only when at least two entries exist.
      if (match.accepted.size > 1) {
        applyPlayerViewLocally(
          homeScheduledMatchBinding!!.singlesLayout.player1Avatar, homeScheduledMatchBinding!!.name,
          match.accepted[1], match.meta.sport, listener
        )
      } else {
        setInvitedState(homeScheduledMatchBinding!!.singlesLayout.player1Avatar, homeScheduledMatchBinding!!.name)
      }
    }
    // Runs after either branch, so an open match always shows the pending label instead of player
    // names.
    homeScheduledMatchBinding!!.name.text = context.getString(R.string.match_pending)
  }

  fun applyScheduledMatchView(match: ScheduledMatch) {
    if (match.meta.type == MatchType.DOUBLE) {
      homeScheduledMatchBinding!!.doublesLayout.root.visibility = View.VISIBLE
      homeScheduledMatchBinding!!.singlesLayout.root.visibility = View.GONE

      val participant2 = match.participant2
      // If participant2 is neither of these types, the avatars and name text from the previous
      // bind are left unchanged.
      if (participant2 is DoubleParticipant) {
        applyParticipant2View(match, participant2.player1, participant2.player2)
        homeScheduledMatchBinding!!.name.text =
          getPlayerName(participant2.player1) + " & " + getPlayerName(participant2.player2)
      } else if (participant2 is Team) {
        applyParticipant2View(match, participant2.player1, participant2.player2)
        homeScheduledMatchBinding!!.name.text =
          getPlayerName(participant2.player1) + " & " + getPlayerName(participant2.player2)
      }
    } else {
      homeScheduledMatchBinding!!.doublesLayout.root.visibility = View.GONE
      homeScheduledMatchBinding!!.singlesLayout.root.visibility = View.VISIBLE

      // The cast throws ClassCastException when a non-doubles match does not hold a
      // SingleParticipant.
      val participant = match.participant2 as SingleParticipant
      val player = participant.player
      applyPlayerViewLocally(
        homeScheduledMatchBinding!!.singlesLayout.player1Avatar, homeScheduledMatchBinding!!.name,
        player, match.meta.sport, listener
      )
      homeScheduledMatchBinding!!.name.text = getPlayerName(player)
    }
  }

  fun setMatchType(match: IMatch) {
  }

  fun setDate(match: IMatch) {
    // All three fields come from the same start time: "d" gives the day without padding, "MMM"
    // gives the short month name, and the hour uses the context's time pattern.
    val day = DateUtils2.formatDateTime(match.date().startDateTime, "d")
    val month = DateUtils2.formatDateTime(match.date().startDateTime, "MMM")
    val hour = DateUtils2.formatDateTime(
      match.date().startDateTime,
      DateUtils2.timePattern(context)
    )

    homeScheduledMatchBinding!!.day.text = day
    homeScheduledMatchBinding!!.month.text = month
    homeScheduledMatchBinding!!.time.text = hour
  }

  /**
   * Extends the player-click callback with match-level actions, which this view does not trigger
   * itself.
   */
  interface MyMatchListener : MatchListener {
    fun onMatchLeagueClick(match: IMatch?)
    fun onMatchAddScoreClick(match: ScheduledMatch?)
    fun onMatchChangeDateClick(match: ScheduledMatch?)
  }
}
