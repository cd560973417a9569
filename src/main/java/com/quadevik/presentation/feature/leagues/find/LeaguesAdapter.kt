/*
 * Binds a list of league items into a RecyclerView, choosing one of three row layouts from each
 * item's type ordinal: section labels, league cards and previews. The league card bind picks one
 * cycle per league: its ongoing cycle if any, else the earliest planned one, else the
 * earliest-starting cycle that isn't closed, else the last listed cycle. It then derives the date
 * range, the status text and colour, the badge, the icons and the titles from that cycle. Clicks
 * on a card go to whatever OnLeagueClickListener is set when the click happens. The item list is
 * owned by the adapter and changed only through clear and updateItems.
 */
package com.quadevik.presentation.feature.leagues.find

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.extensions.findUpcomingCycle
import app.extensions.getOngoingCycle
import app.league.items.ItemType
import app.league.items.LeagueItem
import app.log.Logger
import app.settings2.DateUtils2
import app.ui.helpers.hideView
import app.ui.helpers.leagueTitle
import app.ui.helpers.makeInvisible
import app.ui.helpers.matchTypeLabel
import app.ui.helpers.setOnThrottledClickListener
import app.ui.helpers.showView
import app.ui.support.AppUtils
import com.quadevik.domain.entities.leagues.CompetitionType
import com.quadevik.domain.entities.leagues.Cycle
import com.quadevik.domain.entities.leagues.CycleStatus
import com.quadevik.domain.entities.leagues.League
import com.quadevik.domain.entities.leagues.LeagueType
import com.quadevik.domain.entities.sport.SportType
import com.quadevik.presentation.R
import org.koin.core.component.KoinComponent
import ui.diff.RowDiffCallback

/**
 * Reads items from the app's Koin container through KoinComponent.
 */
class LeaguesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), KoinComponent {

	// resolved lazily from the DI container
	private val logger: Logger by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
		getKoin().get<Logger>()
	}
	/**
	 * Backing list for every position-based lookup; getItemCount, getItemViewType, the span lookup
	 * and binding all index into it.
	 */
	private val items
			: MutableList<LeagueItem> = mutableListOf()
	private var listener: OnLeagueClickListener? = null
	override fun getItemCount(): Int = items.size
	/**
	 * The enum ordinal is the view type, and onCreateViewHolder maps it back by comparing against
	 * the same ordinals, so the two stay consistent with each other.
	 */
	override fun getItemViewType(position: Int): Int = getItem(position).type.ordinal

	/**
	 * In a two-column grid, labels take the full width (2 spans) and league cards and previews
	 * take half (1 span).
	 */
	private var spanSizeLookup: GridLayoutManager.SpanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
		override fun getSpanSize(position: Int): Int =
			when (getItem(position).type) {

				ItemType.LABEL -> 2

				ItemType.LEAGUE,
				ItemType.LEAGUE_PREVIEW -> 1
			}

	}

	/**
	 * Throws IndexOutOfBoundsException for a position outside the current list.
	 */
	fun getItem(position: Int) = items[position]

	fun setListener(listener: OnLeagueClickListener?) {
		this.listener = listener
	}

	fun getListener() = listener

	/**
	 * Empties the list and forces a full rebind, since no per-item change is reported.
	 */
	fun clear() {
		items.clear()
		notifyDataSetChanged()
	}

	/**
	 * Does nothing when every element of data is already present. Otherwise it diffs the old list
	 * against data, appends data to the existing items, dispatches the diff and then requests a
	 * full refresh.
	 */
	fun updateItems(data: List<LeagueItem>) {
		if (!items.containsAll(data)) {
			val cb = RowDiffCallback(items, data)
			val result: DiffUtil.DiffResult = DiffUtil.calculateDiff(cb)
			items.addAll(data)
			result.dispatchUpdatesTo(this)
			notifyDataSetChanged()
		}
	}

	/**
	 * Casts each item to the subtype matching its holder; the item's type must agree with the
	 * concrete LeagueItem class, or the cast throws ClassCastException.
	 */
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		when (holder) {
			is LabelViewHolder -> holder.bind(getItem(position) as LeagueItem.Label)

			is LeagueViewHolder -> holder.bind(getItem(position) as LeagueItem.LeagueView)

			is LeaguePreviewViewHolder -> holder.bind(getItem(position) as LeagueItem.LeaguePreview)
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		return when (viewType) {
			// Each branch inflates a row layout without attaching it to the parent, as
			// RecyclerView requires.
			ItemType.LABEL.ordinal -> {
				val view = LayoutInflater.from(parent.context)
					.inflate(R.layout.item_league_label_section, parent, false)
				LabelViewHolder(view)
			}

			ItemType.LEAGUE.ordinal -> {
				val view = LayoutInflater.from(parent.context)
					.inflate(R.layout.view_competition_layout, parent, false)
				LeagueViewHolder(view)
			}

			ItemType.LEAGUE_PREVIEW.ordinal -> {
				val view = LayoutInflater.from(parent.context)
					.inflate(R.layout.item_league_preview, parent, false)
				LeaguePreviewViewHolder(view)
			}

			else ->
				throw RuntimeException("LeaguesAdapter: unknown viewType: $viewType")
		}
	}

	inner class LabelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		private val labelView: TextView = itemView.findViewById(R.id.leagueSectionLabelTv)

		fun bind(item: LeagueItem.Label) {
			labelView.text = item.value
		}
	}

	inner class LeaguePreviewViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		fun bind(item: LeagueItem.LeaguePreview) {
		}
	}

	inner class LeagueViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		private val rootLayout: View = itemView.findViewById(R.id.rootLayout)
		private val topLayout: ConstraintLayout = itemView.findViewById(R.id.topLayout)
		private val nameText: TextView = itemView.findViewById(R.id.competitionNameTxtV)
		private val leftAvatar: ImageView = itemView.findViewById(R.id.leftAvatar_ImageView)
		private val rightAvatar: ImageView = itemView.findViewById(R.id.rightAvatar_ImageView)
		private val gameTypeText: TextView = itemView.findViewById(R.id.gameTypeTxtView)
		private val dateRangeText: TextView = itemView.findViewById(R.id.dateRangeTxtView)
		private val leagueTypeText: TextView = itemView.findViewById(R.id.leagueType_TV)
		private val leagueStatusText: TextView = itemView.findViewById(R.id.leagueStatus_TV)
		private val levelText: TextView = itemView.findViewById(R.id.leagueLevelTxt)
		
		/**
		 * The click handler is reinstalled on every bind so that a recycled row reports the league
		 * it currently shows, not a previous one.
		 */
		fun bind(item: LeagueItem.LeagueView) {
		
			rootLayout.setOnThrottledClickListener {
				listener?.onLeagueClick(item.league)
			}
			
			val league = item.league
			
			/**
			 * show top level badge with background
			 */
			var levelString = league.level
			// The level badge appears only in production builds and only for a non-empty level.
			// Any other case hides it and uses the default gradient.
			if (AppUtils.isProduction() && !levelString.isNullOrEmpty()) {
				// show level
				levelText.showView()
				levelText.setText(league.level)
				// A level of "Beginner" in any letter case gets the level gradient; every other
				// level uses the default one.
				if ("beginner".equals(league.level, ignoreCase = true)) {
					topLayout.setBackgroundResource(R.drawable.bg_competition_level_gradient)
				} else {
					topLayout.setBackgroundResource(R.drawable.bg_competition_gradient)
				}
			} else {
				levelText.hideView()
				//default bg
				topLayout.setBackgroundResource(R.drawable.bg_competition_gradient)
			}
			
			
			/**
			 * Set competition details
			 */
			if (league.cycles.isNotEmpty()) {
				// The enclosing check guarantees at least one cycle, so the last-element fallbacks
				// below can't index an empty list. Example: cycles A (closed, start 1), B
				// (registration closed, start 5), C (planned, start 9) and D (planned, start 7).
				// With no ongoing cycle, sorted is C, D, B (descending, closed removed), and the
				// planned minimum is D. Without any planned cycle, sorted.last() gives B, the
				// earliest start among the cycles that aren't closed.
				val cycle: Cycle? =
					when (league.competitionType) {
						CompetitionType.BOX -> {
							
							if ((league.getOngoingCycle() != null)) {
								// using ongoing cycle
								dateRangeText.showView()
								// getOngoingCycle is called twice; the non-null assertion relies
								// on both calls returning the same result.
								league.getOngoingCycle()!!
							} else {
								
								val sorted = league.cycles.sortedWith(BoxCycleComparator())
									.reversed()
									.filter { it.status != CycleStatus.CLOSED }
								if (sorted.isEmpty()) {
									// no open cycle available
									dateRangeText.makeInvisible()
									// With only closed cycles, this takes the last element in list
									// order, not by date, and hides the range while keeping its
									// layout space.
									league.cycles[league.cycles.size - 1]
								} else {
									// earliest planned cycle
									dateRangeText.showView()
									league.cycles
										.filter { it.status == CycleStatus.PLANNED }
										.minByOrNull { it.date.startDate.dateTimeMs } ?: sorted.last()
								}
								
							}
							
						}
						
						// Ladder selection uses the same rules as box but doesn't touch date
						// visibility here; the status branches below set it.
						CompetitionType.LADDER -> {
							if (league.getOngoingCycle() != null) {
								// using ongoing cycle
								league.getOngoingCycle()!!
							} else {
								//using upcoming date
								val sorted = league.cycles.sortedWith(LadderCycleComparator())
									.reversed()
									.filter { it.status != CycleStatus.CLOSED }
								if (sorted.isEmpty()) {
									league.cycles[league.cycles.size - 1]  //show last closed
								} else {
									league.cycles
										.filter { it.status == CycleStatus.PLANNED }
										.minByOrNull { it.date.startDate.dateTimeMs } ?: sorted.last()
								}
								
							}
							
						}
						
						else -> {
							// default
							if (league.getOngoingCycle() != null) {
								// using ongoing cycle
								league.getOngoingCycle()!!
							} else {
								val sorted = league.cycles.sortedWith(DefaultCycleComparator())
									.reversed()
									.filter { it.status != CycleStatus.CLOSED }
								if (sorted.isEmpty()) {
									league.cycles[league.cycles.size - 1] // show last closed
								} else {
									league.cycles
										.filter { it.status == CycleStatus.PLANNED }
										.minByOrNull { it.date.startDate.dateTimeMs } ?: sorted.last()
									//show 1st upcoming
								}
								
							}.also {
								// Shows the date range for every cycle chosen in the default
								// branch.
								dateRangeText.showView()
							}
							
						}
					}
				
				// status
				val cycleToUse = cycle!!
				// Every branch of the when returns a cycle, so the assertion above can't fail. The
				// range text is set before the status branches, which may replace it or hide it.
				dateRangeText.text = formatDateRange(cycleToUse, dateRangeText.context)
				
				when (cycleToUse.status) {
					
					// Box leagues show a fixed "registration open" label. Other types show the
					// start time formatted relative to now by DateUtils2.
					CycleStatus.PLANNED -> {
						dateRangeText.showView()
						// may be opening soon / registration open
						val cycleStartDate = cycleToUse.date.startDate
						val relativeTimeString =
							DateUtils2.formatRelativeTime(cycleStartDate, leagueStatusText.context)
						
						val formatStr =
							if (league.competitionType == CompetitionType.BOX) {
								leagueStatusText.context.getString(R.string.label_registration_open)
							} else {
								leagueStatusText.context.getString(R.string.placeholder_league_time_to_start,
									relativeTimeString)
							}
						
						leagueStatusText.text = formatStr
						leagueStatusText.setTextColor(ContextCompat.getColor(
							leagueStatusText.context,
							R.color.colorCompetitionTextSecondary))
						
					}
					
					// Box leagues mark closed registration in the app red. Other types keep the
					// relative start text in the secondary colour.
					CycleStatus.REGISTRATION_CLOSED -> {
						dateRangeText.showView()
						// may be opening soon / registration closed
						val cycleStartDate = cycleToUse.date.startDate
						val relativeTimeString =
							DateUtils2.formatRelativeTime(cycleStartDate, leagueStatusText.context)
						
						if (league.competitionType == CompetitionType.BOX) {
							// box competition
							leagueStatusText.text =
								leagueStatusText.context.getString(R.string.label_registration_close_)
							leagueStatusText.setTextColor(ContextCompat.getColor(
								leagueStatusText.context,
								R.color.colorAppRed))
						} else {
							leagueStatusText.text = leagueStatusText.context.getString(
								R.string.placeholder_league_time_to_start, relativeTimeString)
							leagueStatusText.setTextColor(ContextCompat.getColor(
								leagueStatusText.context,
								R.color.colorCompetitionTextSecondary))
						}
						
					}
					
					CycleStatus.ONGOING -> {
						
						dateRangeText.showView()
						// An ongoing box league that also has an upcoming cycle shows both labels,
						// joined by " / ". Its date range is replaced with the upcoming cycle's
						// dates and its colour turns black. All other ongoing leagues show only
						// the ongoing label, in green.
						val hasUpcoming = league.findUpcomingCycle() != null &&
								league.competitionType == CompetitionType.BOX
						
						leagueStatusText.text = if (hasUpcoming) {
							"${leagueStatusText.context.getString(R.string.label_ongoing)}" +
									" / ${leagueStatusText.context.getString(R.string.label_registration_open)}"
						} else {
							leagueStatusText.context.getString(R.string.label_ongoing)
						}
						// dynamic date range if there is upcoming cycle in box
						if (hasUpcoming) {
							// findUpcomingCycle is called again here and in the colour check
							// below; the assertion depends on it returning the same non-null value
							// as in hasUpcoming.
							dateRangeText.text = formatDateRange(league.findUpcomingCycle()!!, dateRangeText.context)
						}
						leagueStatusText.setTextColor(ContextCompat.getColor(leagueStatusText.context,
							if (league.findUpcomingCycle() != null &&
								league.competitionType == CompetitionType.BOX) {
								R.color.black
							} else R.color.greenColor))
						
					}
					
					// Reached when the chosen cycle is closed, which happens when every cycle is
					// closed. Box leagues offer the waiting list and the others say starting soon;
					// the date range is hidden.
					CycleStatus.CLOSED -> {
						
						leagueStatusText.text =
							if (league.competitionType == CompetitionType.BOX) {
								leagueStatusText.context.getString(R.string.action_get_on_waiting_list)
							} else {
								leagueStatusText.context.getString(R.string.label_starting_soon)
							}
						
						leagueStatusText.setTextColor(ContextCompat.getColor(
							leagueStatusText.context,
							R.color.colorCompetitionTextSecondary))
						
						dateRangeText.makeInvisible()
					}
				}
				
			} else {
				// A league with no cycles gets the same status text and colour as the all-closed
				// case, with the range hidden.
				dateRangeText.makeInvisible()
				leagueStatusText.text =
					if (league.competitionType == CompetitionType.BOX) {
						leagueStatusText.context.getString(R.string.action_get_on_waiting_list)
					} else {
						leagueStatusText.context.getString(R.string.label_starting_soon)
					}
				
				leagueStatusText.setTextColor(ContextCompat.getColor(
					leagueStatusText.context,
					R.color.colorCompetitionTextSecondary))
			}
			
			//Show competition details
			when (league.leagueType) {
				// Only singles and doubles set avatar images. Other league types leave the avatars
				// as they were.
				LeagueType.SINGLES -> {
					leftAvatar.setImageResource(R.drawable.ic_competition_single)
					rightAvatar.setImageResource(R.drawable.ic_competition_single)
				}
				
				LeagueType.DOUBLES -> {
					leftAvatar.setImageResource(R.drawable.ic_competition_double)
					rightAvatar.setImageResource(R.drawable.ic_competition_double)
				}
				
				else -> {
				}
			}
			
			// set type of competition in leagueType text with symbol
			when (league.competitionType) {
				// Each competition type gets a left-side icon on the type text; unknown types get
				// a generic icon.
				CompetitionType.BOX ->
					leagueTypeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_league_box_mini,
						0,
						0,
						0)
				
				CompetitionType.LADDER ->
					leagueTypeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_league_ladder_mini,
						0,
						0,
						0)
				
				else ->
					leagueTypeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_league_type_unknown,
						0,
						0,
						0)
			}
			// Padel gets its own icon; tennis and every other sport share the tennis icon.
			when (league.sportType) {
				SportType.TENNIS ->
					gameTypeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_tennis_mini, 0,
						0, 0)
				SportType.PADEL ->
					gameTypeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_paddle_mini, 0,
						0, 0)
				else ->
					gameTypeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_tennis_mini, 0,
						0, 0)
			}
			
			// The name, league title and match label are set on every bind regardless of cycle
			// state.
			nameText.text = league.name
			leagueTypeText.text = league.leagueTitle(leagueTypeText.context)
			
			gameTypeText.text = league.matchTypeLabel(gameTypeText.context)
			
		}
	}
	
	/**
	 * Formats both cycle ends as abbreviated month and day, for example "Mar 3" and "Mar 30", and
	 * joins them through the horizontal-divider string resource.
	 */
	private fun formatDateRange(cycle: Cycle, context: Context) =
		context.getString(
			R.string.placeholder_strings_with_horizontal_divider,
			DateUtils2.formatDateTime(cycle.date.startDate, "MMM d"),
			DateUtils2.formatDateTime(cycle.date.endDate, "MMM d"))
	
	
	/**
	 * As a fun interface, callers can pass a lambda to setListener.
	 */
	fun interface OnLeagueClickListener {
		fun onLeagueClick(league: League)
	}
	
	/**
	 * Orders cycles by start timestamp, earliest first. The selection code reverses this order, so
	 * the last element of its sorted list is the earliest start.
	 */
	private class BoxCycleComparator : Comparator<Cycle> {
		override fun compare(cycleNumber1: Cycle, cycleNumber2: Cycle)
				: Int {
			return compareValues(cycleNumber1.date.startDate.dateTimeMs,
				cycleNumber2.date.startDate.dateTimeMs)
		}
	}
	
	/**
	 * Compares start timestamps ascending, the same ordering as the box comparator.
	 */
	private class LadderCycleComparator : Comparator<Cycle> {
		override fun compare(cycleNumber1: Cycle, cycleNumber2: Cycle)
				: Int {
			return compareValues(cycleNumber1.date.startDate.dateTimeMs,
				cycleNumber2.date.startDate.dateTimeMs)
		}
	}
	
	/**
	 * Also compares start timestamps ascending, so all three comparators produce the same order.
	 */
	private class DefaultCycleComparator : Comparator<Cycle> {
		override fun compare(cycle1: Cycle, cycle2: Cycle)
				: Int {
			return compareValues(cycle1.date.startDate.dateTimeMs,
				cycle2.date.startDate.dateTimeMs)
		}
	}
	
}
