/*
 * Feeds a RecyclerView with three kinds of rows held in one list: section labels, league cards and
 * empty preview rows. getItemViewType turns each item's type into its ordinal, onCreateViewHolder
 * inflates the layout for that number, and onBindViewHolder casts the item to the class its holder
 * expects. setData swaps in a new list and lets DiffUtil report the changes, while
 * addPlaceholderItems appends a blank label and preview rows. Each league card picks one cycle of
 * its league to fill the date range and status line, and passes taps to the optional click
 * listener.
 */
package app.league.items

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.extensions.findUpcomingCycle
import app.extensions.getOngoingCycle
import app.log.Logger
import app.settings2.DateUtils2
import ui.diff.RowDiffCallback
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
import org.koin.core.component.inject

/**
 * Open so that subclasses can change how many placeholder rows are added or how data is set;
 * KoinComponent lets it inject the Logger field by property delegation.
 */
open class LeaguesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), KoinComponent {

    private val viewModel: Logger by inject()
    /**
     * The only source of rows for position, count and view type; setData replaces its contents and
     * addPlaceholderItems appends to them.
     */
    private val items: MutableList<LeagueItem> = mutableListOf()
    /**
     * Read at tap time rather than at bind time, so a listener set after binding still gets
     * clicks; while it is null, taps do nothing.
     */
    private var listener: OnLeagueClickListener? = null

    fun getItem(position: Int): LeagueItem = items[position]


    fun getListener(): LeaguesAdapter.OnLeagueClickListener? {
        return listener
    }

    fun setListener(listener: LeaguesAdapter.OnLeagueClickListener?) {
        this.listener = listener
    }

    /**
     * Appends one label with empty text and then getPreviewItemsCount() preview rows, seven rows
     * in all with the default of 6. It adds after whatever is already in the list and sends no
     * change notice to the adapter itself.
     */
    open fun addPlaceholderItems() {
        items.add(LeagueItem.Label(""))
        for (index in 0 until getPreviewItemsCount()) {
            items.add(LeagueItem.LeaguePreview)
        }
    }

    override fun getItemCount(): Int = items.size



    /**
     * The ordinal is the view type number, and onCreateViewHolder must map that same number back.
     * An ItemType with no branch there ends in the RuntimeException.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).type.ordinal

    open fun getPreviewItemsCount(): Int = 6

    /**
     * Each cast holds only because the holder was created from this position's ordinal; a holder
     * of any other class is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is LabelViewHolder -> holder.bind(getItem(position) as LeagueItem.Label)
            is LeagueViewHolder -> holder.bind(getItem(position) as LeagueItem.LeagueView)
            is PreviewViewHolder -> holder.bind(getItem(position) as LeagueItem.LeaguePreview)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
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
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_league_preview, parent, false)
                PreviewViewHolder(view)
            }
            else -> throw RuntimeException("LeaguesAdapter: unknown viewType: $viewType")
        }
    }

    /**
     * The diff is calculated while items still holds the old rows, so it must run before clear().
     * The updates are dispatched only after the new rows are in place, so the adapter already
     * reports the new count when RecyclerView applies them.
     */
    open fun setData(leagueItem: List<LeagueItem>) {
        val result = DiffUtil.calculateDiff(RowDiffCallback(items, leagueItem))
        items.clear()
        items.addAll(leagueItem)
        result.dispatchUpdatesTo(this)
    }

    /**
     * Formats both the start and end dates as short month and day text and places them, start
     * first, into a string resource that takes two arguments.
     */
    private fun formatDateRangeText(cycle: Cycle,context:Context): String {
        val startDateStr = DateUtils2.formatDateTime(cycle.date.startDate, "MMM d")
        val endDateStr = DateUtils2.formatDateTime(cycle.date.endDate, "MMM d"  )
        return context.getString(
            R.string.placeholder_strings_with_horizontal_divider,
            startDateStr,
            endDateStr
        )
    }

    /**
     * Inner so that all holders can reach the adapter's listener and formatDateRangeText.
     */
    inner class LabelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val labelTv: TextView = itemView.findViewById(R.id.leagueSectionLabelTv)

        fun bind(item: LeagueItem.Label) {
            labelTv.text = item.value
        }
    }



    /**
     * Preview rows only show their inflated layout; bind sets nothing.
     */
    inner class PreviewViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: LeagueItem.LeaguePreview) {

        }
    }

    inner class LeagueViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val rootLayout: View = itemView.findViewById(R.id.rootLayout)
        private val topLayout: ConstraintLayout = itemView.findViewById(R.id.topLayout)
        private val competitionNameTv: TextView = itemView.findViewById(R.id.competitionNameTxtV)
        private val leftAvatar: ImageView = itemView.findViewById(R.id.leftAvatar_ImageView)
        private val rightAvatar: ImageView = itemView.findViewById(R.id.rightAvatar_ImageView)

        private val gameTypeTv: TextView = itemView.findViewById(R.id.gameTypeTxtView)
        private val dateRangeTv: TextView = itemView.findViewById(R.id.dateRangeTxtView)

        private val leagueTypeTv: TextView = itemView.findViewById(R.id.leagueType_TV)
        private val leagueStatusTv: TextView = itemView.findViewById(R.id.leagueStatus_TV)
        private val levelTv:TextView = itemView.findViewById(R.id.leagueLevelTxt)

        /**
         * Every branch sets visibility, background, text and colour again, because a recycled
         * holder still carries the values of the league it showed before.
         */
        @SuppressLint("SetTextI18n")
        fun bind(item: LeagueItem.LeagueView) {

            rootLayout.setOnThrottledClickListener {
                listener?.onLeagueClick(item.league)
            }



            // The level badge and its gradient appear only when AppUtils.isProduction() is true
            // and the level is non-empty; "beginner" matches in any letter case and picks the
            // level gradient, while every other case uses the plain competition gradient.
            val level = item.league.level
            if(AppUtils.isProduction() && !level.isNullOrEmpty()){
                levelTv.showView()
                levelTv.text=level
                if(level.equals("beginner",true))
                    topLayout.setBackgroundResource(R.drawable.bg_competition_level_gradient)
                else
                    topLayout.setBackgroundResource(R.drawable.bg_competition_gradient)
            }else{
                levelTv.hideView()
                topLayout.setBackgroundResource(R.drawable.bg_competition_gradient)
            }

            val league = item.league
            val cycles = league.cycles
            // When the league has cycles, one cycle is chosen and drives both the date range and
            // the status line; with no cycles, the else branch at the end shows a fixed label.
            if (cycles.isNotEmpty()) {
                // Prefer the ongoing cycle, else the earliest planned one, else the last non-closed or last cycle
                val cycle: Cycle? = when (league.competitionType) {
                    CompetitionType.BOX ->{
                        if(league.getOngoingCycle() != null)
                            league.getOngoingCycle()!!
                        else{
                            // Sorting by start time and reversing gives newest first, so the last
                            // element of this non-closed list is the earliest-starting non-closed
                            // cycle. Example with no ongoing cycle: A(start 10, CLOSED), B(20,
                            // REGISTRATION_CLOSED), C(30, REGISTRATION_CLOSED) give [C, B]; no
                            // PLANNED cycle exists, so B is chosen.
                            val registrationOpenCyclesList = cycles.sortedBy { c -> c.date.startDate.dateTimeMs }.reversed().filter { c -> c.status != CycleStatus.CLOSED }
                            if (registrationOpenCyclesList.isNullOrEmpty()) {
                                // Every cycle is CLOSED here, so the last cycle in the league's
                                // own order is taken, not the latest by start time.
                                league.cycles[league.cycles.size-1]
                            } else {
                                // Takes PLANNED cycles from the full list; if any exist, the
                                // earliest-starting one wins over the non-closed list. In the
                                // example above, if C were PLANNED, C would be chosen instead of
                                // B.
                                val newRegCycles = cycles.filter { c -> c.status === CycleStatus.PLANNED }

                                if (newRegCycles.isNullOrEmpty())
                                    registrationOpenCyclesList[registrationOpenCyclesList.size-1]
                                else
                                    newRegCycles.minByOrNull { c -> c.date.startDate.dateTimeMs }
                            }
                        }
                    }
                    // Ladder leagues use the same choice of cycle as box leagues.
                    CompetitionType.LADDER -> {
                        if (league.getOngoingCycle() != null)
                            league.getOngoingCycle()!!
                        else {
                            val sortedCyclesToFindAddRegCycle = cycles.sortedBy { c -> c.date.startDate.dateTimeMs }.reversed().filter { c -> c.status != CycleStatus.CLOSED }
                            if (sortedCyclesToFindAddRegCycle.isNullOrEmpty()) {
                                league.cycles[league.cycles.size-1]
                            } else {
                                val newCycles = cycles.filter { c -> c.status === CycleStatus.PLANNED }
                                if (newCycles.isNullOrEmpty()) {
                                    sortedCyclesToFindAddRegCycle[sortedCyclesToFindAddRegCycle.size-1]
                                } else {
                                    newCycles.minByOrNull { c -> c.date.startDate.dateTimeMs }
                                }
                            }
                        }
                    }
                    else -> {
                        // Any other competition type uses the same choice of cycle, but first
                        // hides the date range.
                        val selectedCycle = if (league.getOngoingCycle() != null)
                            league.getOngoingCycle()!!
                        else {
                            val sortedCyclesToFindAddRegCycle = cycles.sortedBy { c -> c.date.startDate.dateTimeMs }.reversed().filter { c -> c.status != CycleStatus.CLOSED }
                            if (sortedCyclesToFindAddRegCycle.isNullOrEmpty()) {
                                league.cycles[league.cycles.size-1]
                            } else {
                                val newCycles = cycles.filter { c -> c.status === CycleStatus.PLANNED }
                                if (newCycles.isNullOrEmpty()) {
                                    sortedCyclesToFindAddRegCycle[sortedCyclesToFindAddRegCycle.size-1]
                                } else {
                                    newCycles.minByOrNull { c -> c.date.startDate.dateTimeMs }
                                }
                            }


                        }
                        // The status branches below show the date range again for PLANNED,
                        // REGISTRATION_CLOSED and ONGOING, so it stays hidden here only for CLOSED
                        // and for any other status.
                        dateRangeTv.makeInvisible()
                        selectedCycle
                    }
                }
                // cycle is nullable only because minByOrNull returns a nullable value, and that
                // call runs only on a non-empty list, so the assertion holds. The ONGOING branch
                // may replace this text.
                dateRangeTv.text = formatDateRangeText(cycle!!,dateRangeTv.context)



                when (cycle.status) {
                    // Box leagues say that registration is open; other types show how long until
                    // the start, built from a relative time text of the cycle's start date.
                    CycleStatus.PLANNED -> {
                        dateRangeTv.showView()
                        val relativeTime = DateUtils2.formatRelativeTime(cycle.date.startDate,leagueStatusTv.context)
                        if(league.competitionType==CompetitionType.BOX)
                            leagueStatusTv.text = leagueStatusTv.context.getString(R.string.label_registration_open)
                        else
                            leagueStatusTv.text = leagueStatusTv.context.getString(R.string.placeholder_league_time_to_start,relativeTime)

                        leagueStatusTv.setTextColor(ContextCompat.getColor(leagueStatusTv.context,R.color.colorCompetitionTextSecondary))
                    }

                    // Only box leagues show the registration-closed label, and in red; other types
                    // keep the time-to-start text in the secondary colour.
                    CycleStatus.REGISTRATION_CLOSED -> {
                        dateRangeTv.showView()
                        val relativeTime = DateUtils2.formatRelativeTime(cycle.date.startDate,leagueStatusTv.context)
                        if (league.competitionType == CompetitionType.BOX) {

                            leagueStatusTv.text =
                                leagueStatusTv.context.getString(R.string.label_registration_close_)
                            leagueStatusTv.setTextColor(ContextCompat.getColor(leagueStatusTv.context,R.color.colorAppRed))
                        } else {
                            leagueStatusTv.text =
                                leagueStatusTv.context.getString(R.string.placeholder_league_time_to_start, relativeTime)
                            leagueStatusTv.setTextColor(
                                ContextCompat.getColor(
                                    leagueStatusTv.context,
                                    R.color.colorCompetitionTextSecondary
                                )
                            )
                        }
                    }

                    CycleStatus.ONGOING -> {
                        dateRangeTv.showView()
                        // An upcoming cycle matters only for box leagues: the status then reads
                        // ongoing plus registration open, the date range switches to the upcoming
                        // cycle, and the text is black. Otherwise it shows only the ongoing label
                        // in green.
                        val hasFutureCycle = league.findUpcomingCycle()
                        leagueStatusTv.text = if (hasFutureCycle!=null && league.competitionType==CompetitionType.BOX)
                            "${leagueStatusTv.context.getString(R.string.label_ongoing)} / ${leagueStatusTv.context.getString(R.string.label_registration_open)}"
                        else
                            leagueStatusTv.context.getString(R.string.label_ongoing)
                        if(hasFutureCycle != null && league.competitionType==CompetitionType.BOX)
                            dateRangeTv.text = formatDateRangeText(league.findUpcomingCycle()!!,dateRangeTv.context)
                        leagueStatusTv.setTextColor(ContextCompat.getColor(leagueStatusTv.context, if(hasFutureCycle!=null && league.competitionType==CompetitionType.BOX) R.color.black else R.color.greenColor ))

                    }
                    // A CLOSED cycle is chosen only when no cycle is ongoing and all are closed;
                    // box leagues then offer the waiting list, and other types say starting soon.
                    CycleStatus.CLOSED -> {
                        dateRangeTv.makeInvisible()
                        if (league.competitionType == CompetitionType.BOX) {
                            leagueStatusTv.text =
                                leagueStatusTv.context.getString(R.string.action_get_on_waiting_list)
                        } else {
                            leagueStatusTv.text =
                                leagueStatusTv.context.getString(R.string.label_starting_soon)
                        }

                        leagueStatusTv.setTextColor(
                            ContextCompat.getColor(
                                leagueStatusTv.context,
                                R.color.colorCompetitionTextSecondary
                            )

                        )

                    }
                    else -> {}
                }
            } else {
                // A league with no cycles has no dates to show, so it always reads starting soon.
                dateRangeTv.makeInvisible()
                leagueStatusTv.text = leagueStatusTv.context.getString(R.string.label_starting_soon)
                leagueStatusTv.setTextColor(
                    ContextCompat.getColor(
                        leagueStatusTv.context,
                        R.color.colorCompetitionTextSecondary
                    )
                )
            }

            when {
                // Both avatars get the same icon; any league type other than these two leaves the
                // avatars unchanged.
                league.leagueType == LeagueType.SINGLES -> {
                    leftAvatar.setImageResource(R.drawable.ic_competition_single)
                    rightAvatar.setImageResource(R.drawable.ic_competition_single)
                }

                league.leagueType == LeagueType.DOUBLES -> {
                    leftAvatar.setImageResource(R.drawable.ic_competition_double)
                    rightAvatar.setImageResource(R.drawable.ic_competition_double)
                }
            }

            // Box and ladder get their own small icon to the left of the league type text, and any
            // other competition type gets the unknown-type icon.
            when (league.competitionType) {
                CompetitionType.BOX -> leagueTypeTv.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_league_box_mini, 0, 0, 0
                )
                CompetitionType.LADDER -> leagueTypeTv.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_league_ladder_mini, 0, 0, 0
                )

                else -> leagueTypeTv.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_league_type_unknown, 0, 0, 0
                )
            }

            // Only PADEL gets its own icon; every other sport type shows the tennis icon.
            when (league.sportType) {
                SportType.TENNIS -> gameTypeTv.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_tennis_mini, 0, 0, 0
                )
                SportType.PADEL -> gameTypeTv.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_paddle_mini, 0, 0, 0
                )
                else -> gameTypeTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_tennis_mini, 0, 0, 0)
            }
            competitionNameTv.text = league.name
            leagueTypeTv.text = league.leagueTitle(leagueTypeTv.context)
            gameTypeTv.text = league.matchTypeLabel(gameTypeTv.context)
        }


    }

    /**
     * Implemented by the screen that owns the adapter and receives the League of the tapped card.
     */
    interface OnLeagueClickListener {
        fun onLeagueClick(league: League)
    }
}
