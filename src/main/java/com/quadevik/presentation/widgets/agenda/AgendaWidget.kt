/*
 * Shows up to four matches as date tabs next to a create-match tab, and draws the selected match's
 * header, players and action buttons below them. setAgenda stores the list, fills tabs 2 to 5 from
 * its first four entries and picks an active tab. A tab click goes through applyActiveTabView,
 * which restyles the tabs and calls applyActiveGameView to redraw the shared detail views. The
 * active tab is kept in tabPosition, and every per-match click handler reads matches[tabPosition -
 * 2] when clicked, so tab n always stands for matches[n - 2]. User actions are passed to the
 * Listener; the widget only reads match data.
 */
package com.quadevik.presentation.widgets.agenda

import android.content.Context
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.binding.AgendaBinding
import app.binding.DoublePlayersBinding
import app.binding.GameActionsBinding
import app.binding.GameLeagueBinding
import app.binding.MatchHeaderBinding
import app.binding.PlayerVsBinding
import app.binding.ScheduledGameScoreBinding
import app.extensions.getMatchLeague
import app.extensions.hasAnonymousPlayers
import app.extensions.isAnonymous
import app.log.Logger
import app.settings2.DateUtils2
import app.ui.helpers.clearClickListener
import app.ui.helpers.setOnThrottledClickListener
import app.ui.support.ViewUtils
import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.entities.match.MatchStatus
import com.quadevik.domain.entities.match.MatchType
import com.quadevik.domain.entities.match.OpenMatch
import com.quadevik.domain.entities.match.ScheduledMatch
import com.quadevik.domain.entities.players.DoubleParticipant
import com.quadevik.domain.entities.players.IPlayer
import com.quadevik.domain.entities.players.SingleParticipant
import com.quadevik.domain.entities.players.Team
import com.quadevik.domain.entities.sport.SportType
import com.quadevik.presentation.R
import com.quadevik.presentation.widgets.ratings.RatingsSmallWidget
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Custom layout that Koin can inject into, so the logger can be obtained without being passed to
 * the constructor; the JvmOverloads constructor lets it be inflated from XML.
 */
class AgendaWidget @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), KoinComponent {

	/**
	 * Log tag used by applyActiveGameView's warning log.
	 */
	private val TAG = AgendaWidget::class.java.simpleName

	/**
	 * Resolved lazily through Koin on first use, so a Logger binding must be registered before a
	 * match is first displayed.
	 */
	private val logger by inject<Logger>()

	// -------------------------------------------
	// Variables - public
	// -------------------------------------------

	var listener: Listener? = null
	/**
	 * Assigning this directly does not refresh any view; setAgenda assigns it and then redraws.
	 * Only the first four entries ever get a tab.
	 */
	var matches: List<IMatch> = ArrayList()

	// -------------------------------------------
	// Variables - private
	// -------------------------------------------

	private var agendaBinding: AgendaBinding? = null

	/**
	 * All six component bindings are bound to the same inflated agenda root, so each one refers to
	 * views inside that single layout, and redrawing one match overwrites what the previous match
	 * showed.
	 */
	private lateinit var matchHeaderWComp: MatchHeaderBinding
	private lateinit var schedulePlayerSingleComp: PlayerVsBinding
	private lateinit var schedulePlayerDoubleComp: DoublePlayersBinding
	private lateinit var agendaScheduledComp: ScheduledGameScoreBinding
	private lateinit var agendaOpenComp: GameActionsBinding
	private lateinit var matchLeagueComp: GameLeagueBinding

	/**
	 * Active tab number: 0 means none, and 2 to 5 select matches[0] to matches[3]. Tab 1 never
	 * becomes active, because its click only asks the listener to create a match.
	 */
	private var tabPosition = 0

	// -------------------------------------------
	// Lifecycle methods
	// -------------------------------------------

	init {
		// Inflated with this widget as the parent, so the agenda layout becomes this view's
		// content; the binding stays non-null after this point, which is why the later code can
		// use !!.
		agendaBinding = AgendaBinding.inflate(LayoutInflater.from(context), this)
		agendaOpenComp = GameActionsBinding.bind(agendaBinding!!.root)
		agendaScheduledComp = ScheduledGameScoreBinding.bind(agendaBinding!!.root)
		matchHeaderWComp = MatchHeaderBinding.bind(agendaBinding!!.root)
		matchLeagueComp = GameLeagueBinding.bind(agendaBinding!!.root)
		schedulePlayerSingleComp = PlayerVsBinding.bind(agendaBinding!!.root)
		schedulePlayerDoubleComp = DoublePlayersBinding.bind(agendaBinding!!.root)

		// Tabs get 4 dp of elevation and the separator 5 dp, so the separator is drawn above the
		// tabs it sits between.
		ViewUtils.setElevationDp(context, 4,
			agendaBinding?.agendaTab1, agendaBinding?.agendaTab2, agendaBinding?.agendaTab3, agendaBinding?.agendaTab4, agendaBinding?.agendaTab5)
		ViewUtils.setElevationDp(context, 5,
			agendaBinding?.buttonSeparator)

		// The first tab keeps a fixed default look and never takes part in active/inactive
		// switching.
		agendaBinding!!.agendaTab1.setTabDefaultState()
		agendaBinding!!.agendaTab1.setOnThrottledClickListener {
			listener?.onAgendaCreateMatchClick()
		}
		// Before any data arrives, tabs 2 to 5 start inactive with the scheduled style. A click on
		// them needs setAgenda to have been called with a non-empty list first, so that
		// tabPosition already names a valid tab.
		agendaBinding!!.agendaTab2.setTabInactiveState(true)
		agendaBinding!!.agendaTab2.setOnThrottledClickListener {
			applyActiveTabView(2)
		}
		agendaBinding!!.agendaTab3.setTabInactiveState(true)
		agendaBinding!!.agendaTab3.setOnThrottledClickListener {
			applyActiveTabView(3)
		}
		agendaBinding!!.agendaTab4.setTabInactiveState(true)
		agendaBinding!!.agendaTab4.setOnThrottledClickListener {
			applyActiveTabView(4)
		}
		agendaBinding!!.agendaTab5.setTabInactiveState(true)
		agendaBinding!!.agendaTab5.setOnThrottledClickListener {
			applyActiveTabView(5)
		}

		// Chat is the left-end button and change-date the right-end button of the scheduled row,
		// so each gets the matching edge background.
		agendaScheduledComp.chatTv.background = ContextCompat.getDrawable(context, R.drawable.btn_agenda_button_left)
		// Like every per-match handler below, this one looks up the match when the click happens,
		// so it always acts on the tab that is active at that moment. Example: with tabPosition 3
		// it passes matches[1].
		agendaScheduledComp.chatTv.setOnThrottledClickListener {
			listener?.onAgendaMatchChatClick(matches[tabPosition - 2])
		}
		agendaScheduledComp.addScoreTv.setOnThrottledClickListener {
			listener?.onAgendaMatchAddScoreClick(matches[tabPosition - 2])
		}
		agendaScheduledComp.changeDateTv.background = ContextCompat.getDrawable(context, R.drawable.btn_agenda_button_right)
		agendaScheduledComp.changeDateTv.setOnThrottledClickListener {
			listener?.onAgendaMatchChangeDateClick(matches[tabPosition - 2])
		}

		// The league area is shown only for scheduled matches that have a league (see
		// applyActiveScheduledGameView), so this click only comes from such a match.
		matchLeagueComp.gameLeagueLayout.setOnThrottledClickListener {
			listener?.onAgendaMatchLeagueClick(matches[tabPosition - 2])
		}

		// Edit and cancel make up the open-match button row and get the same left and right edge
		// backgrounds as the scheduled row.
		agendaOpenComp.gameEdit.background = ContextCompat.getDrawable(context, R.drawable.btn_agenda_button_left)
		agendaOpenComp.gameEdit.setOnThrottledClickListener {
			listener?.onAgendaMatchEditClick(matches[tabPosition - 2])
		}
		agendaOpenComp.gameCancel.background = ContextCompat.getDrawable(context, R.drawable.btn_agenda_button_right)
		agendaOpenComp.gameCancel.setOnThrottledClickListener {
			listener?.onAgendaMatchCancelClick(matches[tabPosition - 2])
		}
	}

	// -----------------------------------------
	// Apply methods - View
	// -----------------------------------------

	private fun applyActiveGameView(match: IMatch) {
		// Logged at warning level each time a match is drawn, including on every tab switch and
		// every setAgenda call.
		logger.logWarning(TAG, "applyActiveGameView -> match: $match")
		// Common
		matchHeaderWComp.gameDateTimeTv.text = DateUtils2.formatDayHeader(match.date().startDateTime, context)

		// Only padel gets its own icon; every other sport shows the tennis icon.
		when (match.meta().sport) {
			SportType.PADEL -> matchHeaderWComp.gameSportIv.setImageResource(R.drawable.ic_paddle)

			else -> matchHeaderWComp.gameSportIv.setImageResource(R.drawable.ic_tennis)
		}

		// The single and double player groups share the same area, so exactly one group is made
		// visible and the other is hidden before the player slots are filled.
		if (match.meta().type == MatchType.DOUBLE) {
			ViewUtils.setVisibilityAll(View.GONE,
				schedulePlayerSingleComp.player1AvatarBackground, schedulePlayerSingleComp.player1Avatar, schedulePlayerSingleComp.player1Name,
				schedulePlayerSingleComp.player2AvatarBackground, schedulePlayerSingleComp.player2Avatar, schedulePlayerSingleComp.player2Name,
				schedulePlayerSingleComp.gameSingleVs)
			ViewUtils.setVisibilityAll(View.VISIBLE,
				schedulePlayerDoubleComp.team1player1AvatarBackgroundView, schedulePlayerDoubleComp.team1player1AvatarIv, schedulePlayerDoubleComp.team1player1NameTv,
				schedulePlayerDoubleComp.team1player2AvatarBackgroundView, schedulePlayerDoubleComp.team1player2AvatarIv, schedulePlayerDoubleComp.team1player2NameTv,
				schedulePlayerDoubleComp.team2player1AvatarBackgroundView, schedulePlayerDoubleComp.team2player1AvatarIv, schedulePlayerDoubleComp.team2player1NameTv,
				schedulePlayerDoubleComp.team2player2AvatarBackgroundView, schedulePlayerDoubleComp.team2player2AvatarIv, schedulePlayerDoubleComp.team2player2NameTv,
				schedulePlayerDoubleComp.gameDoubleVsTv)
		} else {
			ViewUtils.setVisibilityAll(View.GONE,
				schedulePlayerDoubleComp.team1player1AvatarBackgroundView, schedulePlayerDoubleComp.team1player1AvatarIv, schedulePlayerDoubleComp.team1player1NameTv,
				schedulePlayerDoubleComp.team1player2AvatarBackgroundView, schedulePlayerDoubleComp.team1player2AvatarIv, schedulePlayerDoubleComp.team1player2NameTv,
				schedulePlayerDoubleComp.team2player1AvatarBackgroundView, schedulePlayerDoubleComp.team2player1AvatarIv, schedulePlayerDoubleComp.team2player1NameTv,
				schedulePlayerDoubleComp.team2player2AvatarBackgroundView, schedulePlayerDoubleComp.team2player2AvatarIv, schedulePlayerDoubleComp.team2player2NameTv,
				schedulePlayerDoubleComp.gameDoubleVsTv)
			ViewUtils.setVisibilityAll(View.VISIBLE,
				schedulePlayerSingleComp.player1AvatarBackground, schedulePlayerSingleComp.player1Avatar, schedulePlayerSingleComp.player1Name,
				schedulePlayerSingleComp.player2AvatarBackground, schedulePlayerSingleComp.player2Avatar, schedulePlayerSingleComp.player2Name,
				schedulePlayerSingleComp.gameSingleVs)
		}

		// Player slots are filled after the visibility switch, so only the group that matches the
		// match type is populated for this match.
		applyActiveMatchView(match)
		// State specific
		if (match.meta().status == MatchStatus.SCHEDULED) {
			applyActiveScheduledGameView(match)
		} else if (match.meta().status == MatchStatus.OPEN) {
			applyActiveOutboxGameView(match)
		}

		// Chat is disabled and drawn at half opacity when any player is anonymous. This is applied
		// to the chat button whatever the status, even when the open-match row hides it.
		val anonymous = match.hasAnonymousPlayers()

		if (anonymous) {
			agendaScheduledComp.chatTv.isEnabled = false
			agendaScheduledComp.chatTv.alpha = .5f
		} else if (!anonymous) {
			agendaScheduledComp.chatTv.isEnabled = true
			agendaScheduledComp.chatTv.alpha = 1f
		}
	}

	/**
	 * Fills the player slots by match class. Open matches take players from the accepted list by
	 * index, while scheduled matches take them from their two participants. A match of another
	 * class leaves the slots unchanged.
	 */
	private fun applyActiveMatchView(match: IMatch) {
		if (match is OpenMatch) {
			// For doubles, accepted indexes 0 and 1 fill team 1 and indexes 2 and 3 fill team 2.
			// Any index past the end of the list shows an invited placeholder.
			if (match.meta().type == MatchType.DOUBLE) {
				applyOpenMatchPlayerView(schedulePlayerDoubleComp.team1player1AvatarIv, schedulePlayerDoubleComp.team1player1NameTv, match, 0)
				applyOpenMatchPlayerView(schedulePlayerDoubleComp.team1player2AvatarIv, schedulePlayerDoubleComp.team1player2NameTv, match, 1)
				applyOpenMatchPlayerView(schedulePlayerDoubleComp.team2player1AvatarIv, schedulePlayerDoubleComp.team2player1NameTv, match, 2)
				applyOpenMatchPlayerView(schedulePlayerDoubleComp.team2player2AvatarIv, schedulePlayerDoubleComp.team2player2NameTv, match, 3)
			} else {
				applyOpenMatchPlayerView(schedulePlayerSingleComp.player1Avatar, schedulePlayerSingleComp.player1Name, match, 0)
				applyOpenMatchPlayerView(schedulePlayerSingleComp.player2Avatar, schedulePlayerSingleComp.player2Name, match, 1)
			}
		} else if (match is ScheduledMatch) {
			if (match.meta().type == MatchType.DOUBLE) {
				val participant1 = match.participant1
				// A doubles participant may be either a DoubleParticipant or a Team; both expose
				// player1 and player2. Any other participant type leaves that team's two slots
				// showing whatever was drawn before.
				if (participant1 is DoubleParticipant) {
					applyScheduledMatchPlayerView(schedulePlayerDoubleComp.team1player1AvatarIv, schedulePlayerDoubleComp.team1player1NameTv, match, participant1.player1)
					applyScheduledMatchPlayerView(schedulePlayerDoubleComp.team1player2AvatarIv, schedulePlayerDoubleComp.team1player2NameTv, match, participant1.player2)
				} else if (participant1 is Team) {
					applyScheduledMatchPlayerView(schedulePlayerDoubleComp.team1player1AvatarIv, schedulePlayerDoubleComp.team1player1NameTv, match, participant1.player1)
					applyScheduledMatchPlayerView(schedulePlayerDoubleComp.team1player2AvatarIv, schedulePlayerDoubleComp.team1player2NameTv, match, participant1.player2)
				}
				val participant2 = match.participant2
				if (participant2 is DoubleParticipant) {
					applyScheduledMatchPlayerView(schedulePlayerDoubleComp.team2player1AvatarIv, schedulePlayerDoubleComp.team2player1NameTv, match, participant2.player1)
					applyScheduledMatchPlayerView(schedulePlayerDoubleComp.team2player2AvatarIv, schedulePlayerDoubleComp.team2player2NameTv, match, participant2.player2)
				} else if (participant2 is Team) {
					applyScheduledMatchPlayerView(schedulePlayerDoubleComp.team2player1AvatarIv, schedulePlayerDoubleComp.team2player1NameTv, match, participant2.player1)
					applyScheduledMatchPlayerView(schedulePlayerDoubleComp.team2player2AvatarIv, schedulePlayerDoubleComp.team2player2NameTv, match, participant2.player2)
				}
			} else {
				val participant1 = match.participant1
				// A participant that is not a SingleParticipant becomes null here, which makes
				// applyScheduledMatchPlayerView show the invited placeholder for that side.
				val type = if (participant1 is SingleParticipant) participant1 else null

				val participant2 = match.participant2
				val type1 = if (participant2 is SingleParticipant) participant2 else null

				applyScheduledMatchPlayerView(schedulePlayerSingleComp.player1Avatar, schedulePlayerSingleComp.player1Name, match, type?.player)
				applyScheduledMatchPlayerView(schedulePlayerSingleComp.player2Avatar, schedulePlayerSingleComp.player2Name, match, type1?.player)
			}
		}
	}

	/**
	 * Layout for an open match: grayscale header, no league area, and edit/cancel shown in place
	 * of the scheduled buttons and separators.
	 */
	private fun applyActiveOutboxGameView(match: IMatch) {
		matchHeaderWComp.gameHeaderLayout.setBackgroundResource(R.drawable.bg_game_header_gradient_grayscale)
		matchLeagueComp.gameLeagueLayout.visibility = View.GONE
		ViewUtils.setVisibilityAll(View.VISIBLE, agendaOpenComp.gameEdit, agendaOpenComp.gameCancel, agendaOpenComp.openButtonSeparator)
		ViewUtils.setVisibilityAll(View.GONE, agendaScheduledComp.chatTv, agendaScheduledComp.addScoreTv, agendaScheduledComp.changeDateTv, agendaScheduledComp.scheduledSeparatorSide1, agendaScheduledComp.scheduledSeparatorSide2)
	}

	/**
	 * Layout for a scheduled match: coloured header, and chat/add-score/change-date shown while
	 * the open-match row is hidden. The league area is visible only when getMatchLeague returns a
	 * league.
	 */
	private fun applyActiveScheduledGameView(match: IMatch) {
		matchHeaderWComp.gameHeaderLayout.setBackgroundResource(R.drawable.bg_game_header_gradient)
		// League button/logo
		if (match.getMatchLeague() != null) {
			matchLeagueComp.gameLeagueLayout.visibility = View.VISIBLE
		} else {
			matchLeagueComp.gameLeagueLayout.visibility = View.GONE
		}
		ViewUtils.setVisibilityAll(View.VISIBLE, agendaScheduledComp.chatTv, agendaScheduledComp.addScoreTv, agendaScheduledComp.changeDateTv, agendaScheduledComp.scheduledSeparatorSide1, agendaScheduledComp.scheduledSeparatorSide2)
		ViewUtils.setVisibilityAll(View.GONE, agendaOpenComp.gameEdit, agendaOpenComp.gameCancel, agendaOpenComp.openButtonSeparator)
	}

	private fun applyActiveTabView(newTabPosition: Int) {
		// Clicking the tab that is already active does nothing, which avoids a redundant redraw.
		if (tabPosition == newTabPosition)
			return

		// The old tab is switched back to inactive using its own match's status, and the new one
		// is made active. Both lookups throw if tabPosition is not between 1 and 5.
		getAgendaTabWidgetByPosition(tabPosition).setTabInactiveState(isScheduled(tabPosition - 2))
		getAgendaTabWidgetByPosition(newTabPosition).setTabActiveState(isScheduled(newTabPosition - 2))
		// The match is drawn before tabPosition changes, but the click handlers only read
		// tabPosition later, so they see the new value.
		applyActiveGameView(matches[newTabPosition - 2])
		tabPosition = newTabPosition
	}

	/**
	 * userIndex selects from accepted. Example: a doubles match with 3 accepted players fills
	 * slots 0 to 2 and shows slot 3 as invited.
	 */
	private fun applyOpenMatchPlayerView(playerAw: RatingsSmallWidget, playerNameTv: TextView, match: OpenMatch, userIndex: Int) {
		if (match.accepted.size > userIndex) {
			val player = match.accepted[userIndex]
			// An anonymous player gets an anonymous avatar for the sport, but the name and click
			// handler below are still set from that player.
			if (player.isAnonymous())
				playerAw.setAnonymousUser(match.meta().sport.id())
			else
				playerAw.setPlayer(player, match.meta().sport.id())

			playerNameTv.text = player.name()
			playerAw.setOnThrottledClickListener {
				listener?.onAgendaMatchPlayerClick(player)
			}
		} else {
			// Empty slot: invited avatar, blank name, and the click listener removed, so a player
			// who was drawn earlier in this reused view cannot still be clicked.
			playerAw.setInvitedUser()
			playerNameTv.text = ""
			playerAw.clearClickListener()
		}
	}

	/**
	 * Same drawing rules as applyOpenMatchPlayerView, but the player is given directly, and null
	 * stands for an unfilled slot.
	 */
	private fun applyScheduledMatchPlayerView(
		playerAw: RatingsSmallWidget,
		playerNameTv: TextView,
		match: ScheduledMatch,
		player: IPlayer?
	) {
		if (player != null) {
			if (player.isAnonymous())
				playerAw.setAnonymousUser(match.meta().sport.id())
			else
				playerAw.setPlayer(player, match.meta().sport.id())

			playerNameTv.text = player.name()
			playerAw.setOnThrottledClickListener {
				listener?.onAgendaMatchPlayerClick(player)
			}
		} else {
			playerAw.setInvitedUser()
			playerNameTv.text = ""
			playerAw.clearClickListener()
		}
	}

	// --------------------------------------------
	// Getters
	// --------------------------------------------

	private fun getAgendaTabWidgetByPosition(position: Int): AgendaTabWidget =
		when (position) {
			// Only positions 1 to 5 map to a tab; any other value, including 0, throws a
			// RuntimeException.
			1 -> agendaBinding!!.agendaTab1
			2 -> agendaBinding!!.agendaTab2
			3 -> agendaBinding!!.agendaTab3
			4 -> agendaBinding!!.agendaTab4
			5 -> agendaBinding!!.agendaTab5
			else -> throw RuntimeException("AgendaWidget: wrong tab position: $position")
		}

	/**
	 * Hides a tab with GONE, so it also gives up its layout space.
	 */
	private fun hideTabView(tab: AgendaTabWidget) {
		tab.visibility = View.GONE
	}

	/**
	 * True when gameIndex has no match (negative or past the end), otherwise true only for a
	 * SCHEDULED match. Example: with 2 matches, isScheduled(3) is true.
	 */
	private fun isScheduled(gameIndex: Int): Boolean =
		gameIndex < 0 || matches.size <= gameIndex || matches[gameIndex].meta().status == MatchStatus.SCHEDULED

	// --------------------------------------------
	// Setters
	// --------------------------------------------

	private fun setTabView(tab: AgendaTabWidget, match: IMatch) {
		// Showing a tab resets it to inactive with the style of its match's status; setAgenda then
		// makes the right tab active again.
		tab.visibility = View.VISIBLE
		tab.setTabInactiveState(match.meta().status == MatchStatus.SCHEDULED)
		// The tab shows the two-digit day of the month, labelled either with the "today" string
		// resource or with the full weekday name from the "EEEE" pattern.
		val day = DateUtils2.formatDateTime(match.date().startDateTime, "dd")
		if (DateUtils.isToday(match.date().startDateTime.dateTimeMs)) {
			tab.setDate(context.getString(R.string.label_match_date_today), day)
		} else {
			tab.setDate(DateUtils2.formatDateTime(match.date().startDateTime, "EEEE"), day)
		}
	}

	/**
	 * Replaces the agenda and redraws. Tabs beyond the list size are hidden. The current tab stays
	 * selected if its match index still exists; otherwise selection falls back to tab 2.
	 */
	fun setAgenda(agendaMatches: List<IMatch>) {
		matches = agendaMatches
		if (matches.size > 0) {
			val binding = agendaBinding!!
			when (matches.size) {
				1 -> {
					setTabView(binding.agendaTab2, matches[0])
					hideTabView(binding.agendaTab3)
					hideTabView(binding.agendaTab4)
					hideTabView(binding.agendaTab5)
				}

				2 -> {
					setTabView(binding.agendaTab2, matches[0])
					setTabView(binding.agendaTab3, matches[1])
					hideTabView(binding.agendaTab4)
					hideTabView(binding.agendaTab5)
				}

				3 -> {
					setTabView(binding.agendaTab2, matches[0])
					setTabView(binding.agendaTab3, matches[1])
					setTabView(binding.agendaTab4, matches[2])
					hideTabView(binding.agendaTab5)
				}

				else -> {
					// With four or more matches all four date tabs are used; later matches get no
					// tab.
					setTabView(binding.agendaTab2, matches[0])
					setTabView(binding.agendaTab3, matches[1])
					setTabView(binding.agendaTab4, matches[2])
					setTabView(binding.agendaTab5, matches[3])
				}
			}

			// Finds the previously active tab so it can be made inactive. It is null when no tab
			// was active, when it was tab 2 (setTabView has just reset it), or when it now points
			// past the list. Example: tabPosition 4 with 2 matches gives 2 < 3, so null.
			val currentActiveTabWidget = if (tabPosition <= 0 || tabPosition == 2 || matches.size < tabPosition - 1)
				null
			else
				getAgendaTabWidgetByPosition(tabPosition)
			currentActiveTabWidget?.setTabInactiveState(isScheduled(tabPosition - 2))
			// First fill after construction or after an empty agenda: select tab 2 and show
			// matches[0].
			if (tabPosition == 0) {
				tabPosition = 2
				binding.agendaTab2.setTabActiveState(isScheduled(0))
				applyActiveGameView(matches[0])
			} else if (matches.size >= tabPosition - 1) {
				getAgendaTabWidgetByPosition(tabPosition).setTabActiveState(isScheduled(tabPosition - 2))
				applyActiveGameView(matches[tabPosition - 2])
			} else {
				// The old tab's match no longer exists (its tab was hidden above), so selection
				// moves to tab 2.
				tabPosition = 2
				binding.agendaTab2.setTabActiveState(isScheduled(0))
				applyActiveGameView(matches[0])
			}
		} else {    // state: empty
			val binding = agendaBinding!!
			// Resetting to 0 makes the next non-empty setAgenda select tab 2, and it hides every
			// per-match button and the league area so no stale match can be acted on.
			tabPosition = 0
			ViewUtils.setVisibilityAll(View.GONE, agendaScheduledComp.chatTv, agendaScheduledComp.addScoreTv, agendaScheduledComp.changeDateTv, agendaScheduledComp.scheduledSeparatorSide1, agendaScheduledComp.scheduledSeparatorSide2,
				agendaOpenComp.gameEdit, agendaOpenComp.gameCancel, agendaOpenComp.openButtonSeparator, matchLeagueComp.gameLeagueLayout)
			hideTabView(binding.agendaTab2)
			hideTabView(binding.agendaTab3)
			hideTabView(binding.agendaTab4)
			hideTabView(binding.agendaTab5)
		}
	}

	// --------------------------------------------
	// Listener interface
	// --------------------------------------------

	interface Listener {
		fun onAgendaCreateMatchClick()

		fun onAgendaMatchAddScoreClick(match: IMatch)

		fun onAgendaMatchCancelClick(match: IMatch)

		fun onAgendaMatchChangeDateClick(match: IMatch)

		fun onAgendaMatchChatClick(match: IMatch)

		fun onAgendaMatchClick(match: IMatch)

		fun onAgendaMatchEditClick(match: IMatch)

		fun onAgendaMatchLeagueClick(match: IMatch)

		fun onAgendaMatchPlayerClick(player: IPlayer)
	}

}
