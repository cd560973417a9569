/*
 * Binds each League in a RecyclerView list to a competition card built from
 * ViewCompetitionLayoutBinding. For each row, onBindViewHolder picks one cycle of the league, and
 * that cycle's status and the league's competition type decide the status text, its color and
 * whether the date range shows. It also sets the level badge, avatars, type and sport icons, and
 * titles. setData swaps the list through a DiffUtil pass, and an optional listener receives the
 * bound League when a row's root is tapped.
 */
package app.league.items

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import app.binding.ViewCompetitionLayoutBinding
import app.extensions.findUpcomingCycle
import app.extensions.getOngoingCycle
import app.settings2.DateUtils2
import app.ui.helpers.hideView
import app.ui.helpers.leagueTitle
import app.ui.helpers.makeInvisible
import app.ui.helpers.matchTypeLabel
import app.ui.helpers.showView
import app.ui.support.AppUtils

import com.quadevik.domain.entities.leagues.CompetitionType
import com.quadevik.domain.entities.leagues.Cycle
import com.quadevik.domain.entities.leagues.CycleStatus
import com.quadevik.domain.entities.leagues.League
import com.quadevik.domain.entities.leagues.LeagueType
import com.quadevik.domain.entities.sport.SportType
import com.quadevik.presentation.R
import com.quadevik.presentation.core.adapters.BaseListAdapter

open class LeagueListAdapter : BaseListAdapter<League, LeagueListAdapter.LeagueViewHolder>() {
    /**
     * Stays null until setListener is called; taps on rows before then do nothing, because the
     * click handler reads this field at tap time rather than at bind time.
     */
    private var listener: LeagueClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeagueViewHolder {
        return LeagueViewHolder(
            ViewCompetitionLayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: LeagueViewHolder, position: Int) {
        val league = items[position]
        // A clickable topLayout takes taps that land inside it, so only taps outside it reach the
        // root listener set below.
        holder.binding.topLayout.isClickable = true
        // The lambda captures this position's league, so a tap reports the league that was bound,
        // even if setData has since changed the list.
        holder.binding.root.setOnClickListener { listener?.onLeagueClicked(league) }
        val level = items[position].level
        // The badge shows only when AppUtils.isProduction() is true and level is non-empty. Both
        // branches set a background because views are recycled and would otherwise keep the
        // previous row's gradient.
        if (AppUtils.isProduction() && !level.isNullOrEmpty()) {
            holder.binding.leagueLevelTxt.showView()
            holder.binding.leagueLevelTxt.text = items[position].level
            // Case-insensitive match, so "Beginner" or "BEGINNER" also gets the level gradient.
            if (items[position].level.equals("beginner", true)) {
                holder.binding.topLayout.setBackgroundResource(R.drawable.bg_competition_level_gradient)
            } else {
                holder.binding.topLayout.setBackgroundResource(R.drawable.bg_competition_gradient)
            }
        } else {
            holder.binding.leagueLevelTxt.hideView()
            holder.binding.topLayout.setBackgroundResource(R.drawable.bg_competition_gradient)
        }
        // A league with no cycles skips cycle selection entirely and goes to the "starting soon"
        // branch at the bottom.
        if (league.cycles.isNotEmpty()) {
            // Prefer the ongoing cycle, else the earliest planned one, else the oldest not closed one
            when (league.competitionType) {
                CompetitionType.BOX -> {
                    // getOngoingCycle is called twice here, once to test and once to return.
                    if (league.getOngoingCycle() != null) league.getOngoingCycle()!!
                    else league.cycles.sortedBy {
                        it.date.startDate.dateTimeMs
                    }.reversed().filter {
                        it.status != CycleStatus.CLOSED
                    }.let {
                        if (it.isEmpty()) {
                            // When every cycle is CLOSED, the last cycle in the league's own list
                            // order is used, not the latest by start date.
                            league.cycles[league.cycles.size - 1]
                        } else {
                            league.cycles.filter {
                                it.status == CycleStatus.PLANNED
                            }.let { planned ->
                                if (planned.isEmpty()) {
                                    // Here `it` is sorted by start descending, so its last element
                                    // is the non-closed cycle with the earliest start. Example:
                                    // A(start 10, CLOSED), B(30, REGISTRATION_CLOSED), C(20,
                                    // REGISTRATION_CLOSED), none ongoing: sorted B, C, A, filtered
                                    // B, C, no PLANNED, so C is picked.
                                    it[it.size - 1]
                                } else {
                                    // PLANNED cycles are taken from the full list, and planned is
                                    // non-empty on this path, so minByOrNull cannot return null
                                    // before the !!.
                                    planned.minByOrNull {
                                        it.date.startDate.dateTimeMs
                                    }!!
                                }
                            }
                        }
                    }
                }

                // Selection is the same as for BOX. The status branches below still compare
                // competitionType with BOX, so LADDER leagues get the non-BOX texts.
                CompetitionType.LADDER -> {
                    if (league.getOngoingCycle() != null) league.getOngoingCycle()!!
                    else league.cycles.sortedBy {
                        it.date.startDate.dateTimeMs
                    }.reversed().filter {
                        it.status != CycleStatus.CLOSED
                    }.let {
                        if (it.isEmpty()) {
                            league.cycles[league.cycles.size - 1]
                        } else {
                            league.cycles.filter {
                                it.status == CycleStatus.PLANNED
                            }.let { planned ->
                                if (planned.isEmpty()) {
                                    it[it.size - 1]
                                } else {
                                    planned.minByOrNull {
                                        it.date.startDate.dateTimeMs
                                    }!!
                                }
                            }
                        }
                    }
                }

                else -> {
                    (if (league.getOngoingCycle() != null) league.getOngoingCycle()!!
                    else league.cycles.sortedBy {
                        it.date.startDate.dateTimeMs
                    }.reversed().filter {
                        it.status != CycleStatus.CLOSED
                    }.let {
                        if (it.isEmpty()) {
                            league.cycles[league.cycles.size - 1]
                        } else {
                            league.cycles.filter {
                                it.status == CycleStatus.PLANNED
                            }.let { planned ->
                                if (planned.isEmpty()) {
                                    it[it.size - 1]
                                } else {
                                    planned.minByOrNull {
                                        it.date.startDate.dateTimeMs
                                    }!!
                                }
                            }
                        }
                    }).also {
                        // Hides the date only for types other than BOX and LADDER. The PLANNED,
                        // REGISTRATION_CLOSED and ONGOING branches below call showView again, so
                        // the date stays hidden only for CLOSED or unmatched statuses.
                        holder.binding.dateRangeTxtView.makeInvisible()
                    }
                }
            }.also { cycle ->
                holder.binding.dateRangeTxtView.text = cycle.formatDateRange(holder.binding.dateRangeTxtView.context)
                // The status of the chosen cycle drives the status text, its color and date
                // visibility. Statuses not listed fall to an empty branch that sets neither the
                // status text nor its color.
                when (cycle.status) {
                    CycleStatus.PLANNED -> {
                        holder.binding.dateRangeTxtView.showView()
                        // Relative time is measured to the chosen cycle's start date.
                        val relativeTime = DateUtils2.formatRelativeTime(
                            cycle.date.startDate,
                            holder.binding.leagueStatusTv.context
                        )
                        // BOX leagues invite registration while a cycle is PLANNED. Other types
                        // show how long until the start instead.
                        holder.binding.leagueStatusTv.text = if (league.competitionType == CompetitionType.BOX)
                            holder.binding.leagueStatusTv.context.getString(R.string.label_registration_open)
                        else
                            holder.binding.leagueStatusTv.context.getString(
                                R.string.placeholder_league_time_to_start, relativeTime
                            )
                        holder.binding.leagueStatusTv
                            .setTextColor(
                                ContextCompat.getColor(
                                    holder.binding.leagueStatusTv.context,
                                    R.color.colorCompetitionTextSecondary
                                )
                            )
                    }

                    // After registration closes, BOX shows the closed label in red, while other
                    // types keep the time-to-start text in the secondary color.
                    CycleStatus.REGISTRATION_CLOSED -> {
                        holder.binding.dateRangeTxtView.showView()
                        val relativeTime = DateUtils2.formatRelativeTime(
                            cycle.date.startDate,
                            holder.binding.leagueStatusTv.context
                        )
                        holder.binding.leagueStatusTv.apply {
                            if (league.competitionType == CompetitionType.BOX) {
                                this.text = this.context.getString(R.string.label_registration_close_)
                                this.setTextColor(
                                    ContextCompat.getColor(
                                        holder.binding.leagueStatusTv.context,
                                        R.color.colorAppRed
                                    )
                                )
                            } else {
                                this.text = this.context.getString(
                                    R.string.placeholder_league_time_to_start, relativeTime
                                )
                                this.setTextColor(
                                    ContextCompat.getColor(
                                        holder.binding.leagueStatusTv.context,
                                        R.color.colorCompetitionTextSecondary
                                    )
                                )
                            }
                        }
                    }

                    CycleStatus.ONGOING -> {
                        holder.binding.dateRangeTxtView.showView()
                        holder.binding.leagueStatusTv.text =
                            if (league.findUpcomingCycle() != null && league.competitionType == CompetitionType.BOX)
                                holder.binding.leagueStatusTv.context.getString(R.string.label_ongoing)
                                    .plus(" / ")
                                    .plus(holder.binding.leagueStatusTv.context.getString(R.string.label_registration_open))
                            else
                                holder.binding.leagueStatusTv.context.getString(R.string.label_ongoing)

                        // In that case the date range shows the upcoming cycle's dates, not the
                        // ongoing cycle's dates set above.
                        if (league.findUpcomingCycle() != null && league.competitionType == CompetitionType.BOX)
                            holder.binding.dateRangeTxtView.text = league.findUpcomingCycle()!!
                                .formatDateRange(holder.binding.dateRangeTxtView.context)
                        holder.binding.leagueStatusTv.setTextColor(
                            ContextCompat.getColor(
                                holder.binding.leagueStatusTv.context,
                                if (league.findUpcomingCycle() != null && league.competitionType == CompetitionType.BOX) R.color.black
                                else R.color.greenColor
                            )
                        )
                    }

                    // The chosen cycle is CLOSED only when every cycle is closed. BOX then offers
                    // the waiting list, and other types say starting soon.
                    CycleStatus.CLOSED -> {
                        holder.binding.dateRangeTxtView.makeInvisible()
                        holder.binding.leagueStatusTv.text =
                            if (league.competitionType == CompetitionType.BOX)
                                holder.binding.leagueStatusTv.context.getString(R.string.action_get_on_waiting_list)
                            else
                                holder.binding.leagueStatusTv.context.getString(R.string.label_starting_soon)
                        holder.binding.leagueStatusTv.setTextColor(
                            ContextCompat.getColor(
                                holder.binding.leagueStatusTv.context,
                                R.color.colorCompetitionTextSecondary
                            )
                        )
                    }

                    else -> {}
                }
            }
        } else {
            // Same look as a closed non-BOX league: hidden date and the "starting soon" text in
            // the secondary color.
            holder.binding.dateRangeTxtView.makeInvisible()
            holder.binding.leagueStatusTv.text =
                holder.binding.leagueStatusTv.context.getString(R.string.label_starting_soon)
            holder.binding.leagueStatusTv.setTextColor(
                ContextCompat.getColor(
                    holder.binding.leagueStatusTv.context,
                    R.color.colorCompetitionTextSecondary
                )
            )
        }
        // League types other than SINGLES and DOUBLES set no avatar image, so the holder keeps
        // whatever image it already had.
        if (league.leagueType == LeagueType.SINGLES) {
            holder.binding.leftAvatarImageView.setImageResource(R.drawable.ic_competition_single)
            holder.binding.rightAvatarImageView.setImageResource(R.drawable.ic_competition_single)
        } else if (league.leagueType == LeagueType.DOUBLES) {
            holder.binding.leftAvatarImageView.setImageResource(R.drawable.ic_competition_double)
            holder.binding.rightAvatarImageView.setImageResource(R.drawable.ic_competition_double)
        }
        when (league.competitionType) {
            CompetitionType.BOX ->
                holder.binding.leagueTypeTv
                    .setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_league_box_mini, 0, 0, 0)

            CompetitionType.LADDER ->
                holder.binding.leagueTypeTv.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_league_ladder_mini, 0, 0, 0
                )

            else -> holder.binding.leagueTypeTv.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_league_type_unknown, 0, 0, 0
            )
        }
        // Any sport other than PADEL, TENNIS included, gets the tennis icon.
        when (league.sportType) {
            SportType.TENNIS ->
                holder.binding.gameTypeTxtView
                    .setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_tennis_mini, 0, 0, 0)

            SportType.PADEL ->
                holder.binding.gameTypeTxtView
                    .setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_paddle_mini, 0, 0, 0)

            else -> holder.binding.gameTypeTxtView
                .setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_tennis_mini, 0, 0, 0)
        }
        holder.binding.competitionNameTxtV.text = league.name
        // The league and match-type labels come from helper extensions that read the League.
        holder.binding.leagueTypeTv.text = league.leagueTitle(holder.binding.leagueTypeTv.context)
        holder.binding.gameTypeTxtView.text = league.matchTypeLabel(holder.binding.gameTypeTxtView.context)
    }

    /**
     * Replaces any earlier listener, and only one listener is held at a time.
     */
    fun setListener(listener: LeagueClickListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int = items.size

    /**
     * Each position gets its own view type, and RecyclerView pools holders per view type, so a
     * holder is not reused for a different position. onCreateViewHolder ignores viewType, so every
     * type inflates the same layout.
     */
    override fun getItemViewType(position: Int): Int = position

    override fun setData(leagues: List<League>) {
        // The diff runs first, while items still holds the old rows. The callback keeps a
        // reference to this same list, and clearing it first would give the diff an empty old
        // list. Updates are dispatched only after items holds the new rows, so the adapter reports
        // counts that match the notifications.
        DiffUtil.calculateDiff(LeagueDiffCallback(items, leagues)).also {
            items.clear()
            items.addAll(leagues)
            it.dispatchUpdatesTo(this)
        }
    }

    /**
     * Both dates use the "MMM d" pattern and are joined by the divider placeholder string, so the
     * year is not shown.
     */
    private fun Cycle.formatDateRange(context: Context): String {
        return context.getString(
            R.string.placeholder_strings_with_horizontal_divider,
            DateUtils2.formatDateTime(this.date.startDate, "MMM d"),
            DateUtils2.formatDateTime(this.date.endDate, "MMM d")
        )
    }

    /**
     * Both item checks compare the two items with equals, so any field change counts as a
     * different item.
     */
    class LeagueDiffCallback(private val oldList: List<League>, private val newList: List<League>) :
        DiffUtil.Callback() {
        override fun getNewListSize(): Int = newList.size
        override fun getOldListSize(): Int = oldList.size
        /**
         * Because identity is full equality, a league whose fields change is dispatched as a
         * removal plus an insertion, not as a change in place. areContentsTheSame is only asked
         * about pairs that are equal here, so it always returns true.
         */
        override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean =
            oldList[oldPosition] == newList[newPosition]

        override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean =
            oldList[oldPosition] == newList[newPosition]
    }

    /**
     * Holds the inflated binding, which onBindViewHolder reads for every view it sets.
     */
    inner class LeagueViewHolder(val binding: ViewCompetitionLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Implemented by callers of setListener to receive the League of a tapped row.
     */
    interface LeagueClickListener {
        fun onLeagueClicked(league: League)
    }
}
