/*
 * Shows a cycle's league boxes in a RecyclerView, using a ladder layout or a plain box layout
 * depending on the cycle's competition type, and forwards clicks from each box widget to a single
 * Listener. Call setCycleAndLeague before the list is laid out, because the view type and binding
 * code read cycle and league through non-null assertions. setData replaces the boxes and lets
 * DiffUtil report the changes. onCreateViewHolder and onBindViewHolder then build and fill a
 * LadderBoxViewHolder or BoxViewHolder for each position.
 */
package adapters.results

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.quadevik.domain.entities.leagues.Box
import com.quadevik.domain.entities.leagues.CompetitionType
import com.quadevik.domain.entities.leagues.Cycle
import com.quadevik.domain.entities.leagues.League
import com.quadevik.domain.entities.players.IPlayer
import com.quadevik.domain.entities.players.Team
import com.quadevik.presentation.R
import com.quadevik.presentation.widgets.leagues.box.BoxWidget
import com.quadevik.presentation.widgets.leagues.ladder.LadderBoxWidget
import app.log.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.settings2.DateUtils2
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class LeaguesAdapter(private val listener: Listener) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), KoinComponent {
    /**
     * Backing list for every position; setData changes this same instance in place instead of
     * assigning a new list.
     */
    private var items: MutableList<Box> = ArrayList()
    private var league: League? = null
    private var cycle: Cycle? = null

    private val logger: Logger by inject()

    fun getBox(position: Int): Box {
        return items[position]
    }

    /**
     * Does not notify the adapter, so a call made after views are bound only affects later view
     * type lookups and binds.
     */
    fun setCycleAndLeague(cycle: Cycle, league: League) {
        this.cycle = cycle
        this.league = league
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * All positions get the same view type, because it depends only on the cycle and not on the
     * box; throws if no cycle has been set.
     */
    public override fun getItemViewType(position: Int): Int {
        return if (cycle!!.competitionType == CompetitionType.LADDER) ITEM_LADDER_BOX else ITEM_BOX
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_BOX -> BoxViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_league_box,
                    parent,
                    false
                )
            )

            ITEM_LADDER_BOX -> LadderBoxViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_league_box_ladder,
                    parent,
                    false
                )
            )

            else -> throw RuntimeException("LeaguesAdapter: unknown viewType: $viewType")
        }
    }

    /**
     * Uses the same test as getItemViewType to pick the cast, so the two must stay in step or the
     * cast fails.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (cycle!!.competitionType == CompetitionType.LADDER) {
            (holder as LadderBoxViewHolder).bind(getBox(position))
        } else {
            (holder as BoxViewHolder).bind(getBox(position))
        }
    }

    fun setData(items: List<Box>) {
        // The diff is computed before clearing because BoxDiffCallback holds this.items itself;
        // clearing first would diff an empty list against the new one.
        val result = DiffUtil.calculateDiff(BoxDiffCallback(this.items, items))
        this.items.clear()
        this.items.addAll(items)
        result.dispatchUpdatesTo(this)
    }

    class BoxDiffCallback(
        private val oldList: List<Box>,
        private val newList: List<Box>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
            return oldList[oldPosition] == newList[newPosition]
        }

        /**
         * Items are matched by full equality, so a box whose fields change is reported as a
         * removal plus an insertion, not as an in-place change.
         */
        override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
            return oldList[oldPosition] == newList[newPosition]
        }
    }

    interface Listener {
        fun onResultsClick(league: League, box: Box)
        fun onShowMoreClick(league: League, box: Box, day: String)
        fun onPlayerClick(player: IPlayer)
        fun onTeamClick(team: Team)
    }

    inner class LadderBoxViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val ladderBoxWidget: LadderBoxWidget = itemView.findViewById(R.id.ladderBox)

        /**
         * Builds a round label from createdAt for the ladder title and the show-more callback;
         * when createdAt is null the label stays empty.
         */
        fun bind(item: Box) {
            var createdAt = ""
            item.createdAt?.let {
                createdAt = it
                val months = arrayOf(
                    "Jan", "Feb", "Mar", "Apr", "May", "Jun",
                    "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"
                )
                val currentDateTimeMills = DateUtils2.parseUtc(createdAt).dateTimeMs

                val cal: Calendar = Calendar.getInstance()
                val date = Date(currentDateTimeMills)
                cal.setTime(date)
                // The shown range ends 13 days after creation, e.g. a box created on Mar 1 shows
                // an end of Mar 14; Calendar rolls over into the next month when needed.
                cal.add(Calendar.DATE, 13)

                val monthNumber: Int = cal.get(Calendar.MONTH)
                val dayNumber: Int = cal.get(Calendar.DAY_OF_MONTH)

                // The start date is formatted by DateUtils2 with the pattern "MMM d", the end uses
                // the fixed English month array plus the day of month, and the word Rounds in the
                // label is replaced by Round.
                createdAt = itemView.getContext().getString(R.string.label_rounds).replace(
                    "Rounds",
                    "Round"
                ) + " " + DateUtils2.formatDateTime(DateUtils2.parseUtc(createdAt), "MMM d") + " - " + months[monthNumber] + " " + dayNumber
            }

            // A box with a non-empty name keeps that name; otherwise the ladder standings string
            // is filled in with the round label, which may be empty.
            val leagueName = if (!item.name.isNullOrEmpty()) {
                item.name
            } else {
                itemView.getContext().getString(R.string.label_ladder_standings, createdAt)
            }
            logger.logWarning("POSITION", "Standing_size: " + items.size + " and Position")
            // Throws if no league has been set or if the league has no sport type.
            ladderBoxWidget.setBox(item, leagueName!!, league?.sportType!!)

            if (item.id.value == item.cycleId) {
                ladderBoxWidget.showResultsButton(false)
            } else {
                ladderBoxWidget.showResultsButton(true)
            }
            // Copies the label into a val so the show-more callback passes the value computed
            // during this bind.
            val finalCreatedAt = createdAt
            // A new listener is set on every bind, so a recycled widget forwards clicks only for
            // the box it currently shows.
            ladderBoxWidget.listener = object : LadderBoxWidget.Listener {
                override fun onResultsClick() {
                    listener.onResultsClick(league!!, item)
                }

                override fun onPlayerClick(player: IPlayer) {
                    listener.onPlayerClick(player)
                }

                override fun onTeamClick(team: Team) {
                    listener.onTeamClick(team)
                }

                override fun onShowMoreClick() {
                    listener.onShowMoreClick(league!!, item, finalCreatedAt)
                }
            }
        }
    }

    inner class BoxViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val boxWidget: BoxWidget = itemView.findViewById(R.id.box)

        fun bind(item: Box) {
            // Has the same league and sport type precondition as the ladder holder; BoxWidget gets
            // no title and has no show-more click.
            boxWidget.setBox(item, league?.sportType!!)

            if (item.id.value == item.cycleId) {
                boxWidget.showResultsButton(false)
            } else {
                boxWidget.showResultsButton(true)
            }

            boxWidget.listener = object : BoxWidget.BoxWidgetListener {
                override fun onResultsClick() {
                    listener.onResultsClick(league!!, item)
                }

                override fun onPlayerClick(player: IPlayer) {
                    listener.onPlayerClick(player)
                }

                override fun onTeamClick(team: Team) {
                    listener.onTeamClick(team)
                }
            }
        }
    }

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    companion object Holders {
        private const val ITEM_BOX: Int = 1
        private const val ITEM_LADDER_BOX: Int = 2
    }
}
