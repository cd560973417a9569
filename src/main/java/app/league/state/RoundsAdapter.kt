/*
 * Renders a league's rounds as a RecyclerView list of label, ongoing, future and past cycle rows,
 * and wires each row's action button to a RoundActionListener. setOverviewData stores the league
 * and waiting-list info that binding reads later, and submitRounds diffs and swaps the row list.
 * getItemViewType turns each row's roundsType into an ordinal, onCreateViewHolder turns that
 * ordinal into one of four holders, and onBindViewHolder casts the row to the matching LeagueRound
 * subtype. The three cycle holders all style their button through configureActionButton, though
 * the ongoing holder may first swap in the waiting-list action for ladder leagues.
 */
package app.league.state

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.LeagueLabelBinding
import app.binding.RoundItemBinding
import app.extensions.findUpcomingCycle
import app.extensions.getOngoingCycle
import app.ui.helpers.clearClickListener
import app.ui.helpers.hideView
import app.ui.helpers.setOnThrottledClickListener
import app.ui.helpers.showView
import app.ui.support.AppUtils
import app.ui.support.DateFormatter
import com.quadevik.domain.entities.leagues.CompetitionType
import com.quadevik.domain.entities.leagues.Cycle
import com.quadevik.domain.entities.leagues.CycleId
import com.quadevik.domain.entities.leagues.League
import com.quadevik.presentation.R
import com.quadevik.presentation.core.adapters.BaseListAdapter
import java.util.Calendar
import java.util.Date

/**
 * The context is used to resolve strings and colours while binding; the view inflation itself uses
 * the parent's context.
 */
class RoundsAdapter(val context: Context) :
    BaseListAdapter<LeagueRound, RecyclerView.ViewHolder>() {

    /**
     * Set only by setOverviewData and read at bind time, so rows bound before that call see null
     * here and behave as if no league were known.
     */
    private var league : League? = null

    /**
     * While this is null, ongoing rows always use the overview's own action; a non-null value
     * turns on the competition-type branching in bindOngoingCycle.
     */
    private var waitingListInfo : WaitingListInfo?=null

    /**
     * Every call through it uses a safe call, so with no listener set, clicks and bind-time
     * notifications do nothing.
     */
    var listener: RoundActionListener? = null

    /**
     * Callbacks raised by row clicks and action buttons; onWaitingListRequested is also raised
     * while binding, not only on a click.
     */
    interface RoundActionListener {
        fun onWaitingListRequested()
        fun onJoinCycle(cycle: Cycle, payToConfirm: Boolean)
        fun onWithdrawWaitingList(league: League?)
        fun onWithdrawCycle(cycleId: Int)
        fun onCycleClicked(league: League?, cycle: Cycle?)
        fun onCycleDetailsClicked(league: League, cycleId: CycleId)
        fun onJoinWaitingList(league: League?, cycle: Cycle)
    }

    /**
     * Shows a plain section heading taken from the Label row's value.
     */
    inner class LabelViewHolder(private val binding: LeagueLabelBinding) :
        RecyclerView.ViewHolder(binding.root) {
            fun bindLabel(item: LeagueRound.Label) {
                binding.label.text = item.value
            }

        }

    /**
     * Binds rows whose cycle is currently running; this holder carries the waiting-list logic that
     * the future and past holders do not have.
     */
    inner class OngoingCycleViewHolder(private val binding: RoundItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Tapping the row (not its button) passes the adapter's league, which may be null,
         * together with the row's cycle.
         */
        private fun onItemClick(adapter: RoundsAdapter, item: LeagueRound.CycleOngoing, view: View) {
            adapter.listener?.onCycleClicked(adapter.league, item.cycle)
        }
        /**
         * Title and date come from the overview; the button depends on the overview,
         * waitingListInfo and the league's ongoing and upcoming cycles.
         */
        fun bindOngoingCycle(item: LeagueRound.CycleOngoing) {

            val adapter = this@RoundsAdapter
            binding.roundTitleTv.text = item.leagueRoundOverview?.roundName
            binding.roundsDateTv.text = item.leagueRoundOverview?.dateInfo
            val currentCycle = item.cycle
            val competitionType = currentCycle?.competitionType?.value()

            // A null competition type becomes the string "null" here, so it simply fails the
            // comparison instead of throwing.
            if (
              competitionType.toString().equals( CompetitionType.BOX.value(), ignoreCase = true ) &&
              AppUtils.isProduction()
            ) {

                binding.roundsRegistrationCloseDateTv.hideView()
                // The mid-point label is the localized prefix and the formatted midPointDate,
                // joined by a single space.
                binding.midPoint.text = context.resources.getString(R.string.mid_point) + " " + DateFormatter.formatShortDate(
                    context,
                    currentCycle!!.midPointDate
                )
                binding.midPoint.showView()
            }else{
                binding.roundsRegistrationCloseDateTv.hideView()
                binding.midPoint.hideView()
            }

            // Without an overview the button is hidden, and none of the waiting-list checks run.
            item.leagueRoundOverview?.let { overview ->
                if (adapter.waitingListInfo!=null) {

                    // The cycle's end time is compared against a cutoff fourteen days after
                    // creation; e.g. a cycle created on day 0 and ending on day 28 ends after the
                    // day-14 cutoff.
                    val date = Date(currentCycle!!.date.endDate.dateTimeMs)

                    val cycleCreatedDate = Date(currentCycle.date.createdAt.dateTimeMs)
                    // Get a Calendar instance and set it to the cycle creation date
                    val cycleCreatedDateCalendar = Calendar.getInstance()
                    cycleCreatedDateCalendar.time = cycleCreatedDate
                    // Add 14 days to the cycle creation date
                    cycleCreatedDateCalendar.add(Calendar.DAY_OF_YEAR, 14)

                    // This switch reads the adapter's league type, not the row cycle's type used
                    // above for the mid-point label.
                    when(adapter.league?.competitionType){
                        // Box leagues ignore the waiting-list action and keep the overview's
                        // action.
                        CompetitionType.BOX -> {
                            adapter.configureActionButton(overview.action, (binding.actionBtn), currentCycle)

                        }
                        // For ladders the outcome depends on whether the league has an ongoing
                        // cycle, an upcoming cycle, and how the end date falls against the cutoff.
                        CompetitionType.LADDER -> {
                            // Ongoing cycle with no upcoming one: in the day-28 example the
                            // waiting-list action is shown; a cycle ending on day 10 keeps the
                            // overview action.
                            if (adapter.league?.getOngoingCycle()!=null &&
                                adapter.league?.findUpcomingCycle()==null
                            ){
                                // An end time exactly equal to the cutoff matches neither test, so
                                // the button keeps whatever state the recycled view already had.
                                if (date.after(cycleCreatedDateCalendar.time)) {
                                    adapter.configureActionButton(adapter.waitingListInfo?.action, (binding.actionBtn), currentCycle)
                                }else if (date.before(cycleCreatedDateCalendar.time)){
                                    adapter.configureActionButton(overview.action, (binding.actionBtn), currentCycle)
                                }
                            }else if (adapter.league?.getOngoingCycle()!=null &&
                                adapter.league?.findUpcomingCycle()!=null
                            ){

                                // Ongoing and upcoming cycles both present: a late end uses the
                                // waiting-list action, otherwise the listener is asked for
                                // waiting-list data before the overview action is applied.
                                if (date.after(cycleCreatedDateCalendar.time)) {
                                    adapter.configureActionButton(adapter.waitingListInfo?.action, (binding.actionBtn), currentCycle)
                                }else{

                                    // This fires on every bind of such a row, so scrolling it back
                                    // into view repeats the request.
                                    adapter.listener?.onWaitingListRequested()
                                    adapter.configureActionButton(overview.action, (binding.actionBtn), currentCycle)

                                }

                            }else if (adapter.league?.getOngoingCycle() == null &&
                                adapter.league?.findUpcomingCycle() != null
                            ){
                                // The remaining ladder cases all fall back to the overview's
                                // action.
                                adapter.configureActionButton(overview.action, (binding.actionBtn), currentCycle)
                            }
                            else if (adapter.league?.getOngoingCycle() == null &&
                                adapter.league?.findUpcomingCycle() == null
                            ) {
                                adapter.configureActionButton(overview.action, (binding.actionBtn), currentCycle)

                            }else{
                                adapter.configureActionButton(overview.action, (binding.actionBtn), currentCycle)

                            }



                        }
                        else ->{

                        }
                    }

                } else {
                    // With no waiting-list info every competition type uses the overview action;
                    // the non-null assertion throws if the row has an overview but no cycle.
                    adapter.configureActionButton(overview.action, (binding.actionBtn), currentCycle!!)
                }
            } ?: run {
                binding.actionBtn.hideView()
            }

            // The listener is set again on every bind so a recycled view never keeps the previous
            // row's handler.
            binding.root.setOnClickListener { onItemClick(adapter, item, it)        }
        }

    }

    /**
     * Shared by all cycle holders: it decides the button's visibility, text, colours, background
     * and click handler from a single LeagueAction.
     */
    private fun configureActionButton(
        action: LeagueOverviewAction?,
        actionBtn: AppCompatButton,
        currentCycle: Cycle
    ) {

        // Null, NONE and ONGOING all take the hidden branch below, so an ONGOING action never
        // reaches the matching case inside the switch.
        if (action != null && action.action != LeagueAction.NONE && action.action != LeagueAction.ONGOING
        ) {
            actionBtn.showView()
            actionBtn.text = action.text

            // Each case sets text colour, background and listener together, since a recycled
            // button would otherwise keep the previous row's styling or handler.
            when (action.action) {
                LeagueAction.JOIN_COMPETITION -> {


                    actionBtn.setTextColor(
                        ContextCompat.getColor(context, R.color.white)
                    )
                    actionBtn.setBackgroundResource(R.drawable.btn_primary_dark_solid_corners_16dp)

                    // A free join passes false so the listener joins without a payment step.
                    actionBtn.setOnThrottledClickListener { listener?.onJoinCycle(currentCycle, false) }
                }

                LeagueAction.PAY_AND_JOIN_COMPETITION -> {//if the cycle is paid we should pay first before u join

                    actionBtn.setTextColor(
                        ContextCompat.getColor(context, R.color.white)
                    )


                    actionBtn.setBackgroundResource(R.drawable.btn_primary_dark_solid_corners_16dp)

                    // Passing true tells the listener that payment has to happen before the join
                    // is confirmed.
                    actionBtn.setOnThrottledClickListener { listener?.onJoinCycle(currentCycle, true) }
                }

                LeagueAction.JOIN_WAITING_LIST -> {
                    // The listener is asked for waiting-list data while the join button is being
                    // set up, before any tap.
                    listener?.onWaitingListRequested()

                    actionBtn.setTextColor(
                        ContextCompat.getColor(context, R.color.white)
                    )

                    actionBtn.setBackgroundResource(R.drawable.btn_primary_dark_solid_corners_16dp)

                    actionBtn.setOnThrottledClickListener { listener?.onJoinWaitingList(league, currentCycle) }
                }

                LeagueAction.ON_WAITING_LIST -> {
                    listener?.onWaitingListRequested()
                    // The withdraw text, negative style and handler are all applied, but the
                    // button ends hidden, so the tap handler is not reachable while it stays
                    // hidden.
                    actionBtn.text = context.getString(R.string.action_league_withdraw)
                    actionBtn.hideView()

                    actionBtn.setTextColor(
                        ContextCompat.getColor(context, R.color.white)
                    )

                    actionBtn.setBackgroundResource(
                        R.drawable.btn_negative_solid_corners_16dp)

                    actionBtn.setOnThrottledClickListener { listener?.onWithdrawWaitingList(league) }
                }

                LeagueAction.JOINED -> {
                    actionBtn.setTextColor(
                        ContextCompat.getColor(context, R.color.colorPrimary)
                    )

                    actionBtn.setBackgroundResource(
                        R.drawable.bg_league_cycle_joined)

                    // Joined, withdrawn, registration-closed and payment states are shown as
                    // status badges whose listener is cleared so taps do nothing.
                    actionBtn.clearClickListener()
                }

                LeagueAction.WITHDRAW -> {
                    // As with the waiting-list withdraw case, this is styled and given a handler
                    // yet left hidden.
                    actionBtn.hideView()

                    actionBtn.setTextColor(
                        ContextCompat.getColor(context, R.color.white)
                    )

                    actionBtn.setBackgroundResource(
                        R.drawable.btn_negative_solid_corners_16dp)

                    // The listener receives the plain numeric cycle id rather than the CycleId
                    // wrapper.
                    actionBtn.setOnThrottledClickListener { listener?.onWithdrawCycle(currentCycle.id.value) }
                }

                LeagueAction.WITHDRAWN ->{
                    actionBtn.setTextColor(
                        ContextCompat.getColor(context, R.color.colorAppRed)
                    )

                    actionBtn.setBackgroundResource(
                        R.drawable.bg_league_cycle_closed
                    )

                    actionBtn.clearClickListener()
                }
                LeagueAction.REGISTRATION_CLOSED -> {

                    actionBtn.setTextColor(
                        ContextCompat.getColor(context, R.color.colorAppRed)
                    )

                    actionBtn.setBackgroundResource(
                        R.drawable.bg_league_cycle_closed
                    )

                    actionBtn.clearClickListener()
                }
                LeagueAction.ONGOING -> {
                    actionBtn.hideView()

                    actionBtn.setTextColor(
                        ContextCompat.getColor(context, R.color.greenColor)
                    )

                    actionBtn.setBackgroundResource(
                        R.drawable.bg_league_cycle_ongoing
                    )

                    actionBtn.clearClickListener()
                }

                LeagueAction.CLOSED -> {
                    actionBtn.setTextColor(
                        ContextCompat.getColor(context, R.color.colorPrimary)
                    )

                    actionBtn.setBackgroundResource(
                        R.drawable.bg_league_cycle_joined
                    )

                    // This handler asserts the league is non-null when tapped, so it depends on
                    // setOverviewData having run first.
                    actionBtn.setOnThrottledClickListener { listener?.onCycleDetailsClicked(league!!, currentCycle.id) }
                }

                LeagueAction.PAYMENT_IN_PROGRESS -> {

                    actionBtn.setTextColor(
                        ContextCompat.getColor(context, R.color.greenColor)
                    )

                    actionBtn.setBackgroundResource(
                        R.drawable.bg_league_cycle_ongoing
                    )

                    actionBtn.clearClickListener()
                }

                LeagueAction.PENDING_PAYMENT -> {
                    actionBtn.setTextColor(
                        ContextCompat.getColor(context, R.color.colorAppOrange)
                    )

                    actionBtn.setBackgroundResource(
                        R.drawable.bg_league_cycle_pending
                    )

                    actionBtn.clearClickListener()
                }

                else -> {
                    logger.warn(TAG, "Unknown")
                }
            }
        } else {
            // Clearing the listener as well as hiding keeps a recycled button from firing an
            // earlier row's action.
            actionBtn.hideView()

            actionBtn.clearClickListener()
        }
    }


    /**
     * Binds finished cycles; it never shows the registration or mid-point labels.
     */
    inner class PastCycleViewHolder(private val binding: RoundItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private fun onItemClick(
            adapter: RoundsAdapter,
            item: LeagueRound.CyclePast,
            view: View
        ) {
            // Both the league and the row's cycle are asserted non-null, so a tap before
            // setOverviewData, or on a row without a cycle, throws.
            adapter.listener?.onCycleDetailsClicked(adapter.league!!, item.cycle!!.id)
        }

        fun bindPastCycle(item: LeagueRound.CyclePast) {

            val adapter = this@RoundsAdapter
            binding.roundTitleTv.text = item.leagueRoundOverview?.roundName
            binding.roundsDateTv.text = item.leagueRoundOverview?.dateInfo
            // Only the mid-point label is hidden here, so the registration-close label keeps
            // whatever visibility the recycled view had.
            binding.midPoint.hideView()
            item.leagueRoundOverview?.let { overview ->
                binding.actionBtn.showView()
                // The button is shown first, then configureActionButton may hide it again for
                // NONE, ONGOING or waiting-list and withdraw actions.
                adapter.configureActionButton(overview.action, (binding.actionBtn), item.cycle!!)
            } ?: run {
                binding.actionBtn.hideView()
            }


            binding.root.setOnClickListener { onItemClick(adapter, item, it) }
        }
    }

    /**
     * Binds cycles that have not started; for box competitions in production it also shows the
     * join-by and mid-point dates.
     */
    inner class FutureCycleViewHolder(private val binding: RoundItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private fun onItemClick(adapter: RoundsAdapter, item: LeagueRound.CycleFuture, view: View) {
            adapter.listener?.onCycleClicked(adapter.league, item.cycle)
        }

        fun bindFutureCycle(item: LeagueRound.CycleFuture) {

            val adapter = this@RoundsAdapter
            binding.roundTitleTv.text = item.leagueRoundOverview?.roundName
            binding.roundsDateTv.text = item.leagueRoundOverview?.dateInfo
            val cycle = item.cycle
            val competitionType = cycle?.competitionType?.value()
            // The same type and environment check as the ongoing holder, but here both date labels
            // are filled and shown.
            if (
              competitionType.toString().
              equals( CompetitionType.BOX.value(), ignoreCase = true ) &&
              AppUtils.isProduction()
            ) {
                // The registration text is built as "(" + join-by prefix + space + short date +
                // ")".
                binding.roundsRegistrationCloseDateTv.text = "(" + context.resources.getString(R.string.join_by) +
                  " " +
                  DateFormatter.formatShortDate(
                      context,
                      cycle!!.registrationCloseDate
                  ) + ")"

                binding.midPoint.text = context.resources.getString(R.string.mid_point) + " " + DateFormatter.formatShortDate(
                    context,
                    cycle.midPointDate
                )
                binding.roundsRegistrationCloseDateTv.showView()
                binding.midPoint.showView()
            }else{
                binding.roundsRegistrationCloseDateTv.hideView()
                binding.midPoint.hideView()
            }

            item.leagueRoundOverview?.let { overview ->
                binding.actionBtn.showView()

                // The cycle is asserted non-null only when an overview exists; a row with neither
                // just hides its button.
                adapter.configureActionButton(overview.action, (binding.actionBtn), cycle!!)
            } ?: run {
                binding.actionBtn.hideView()
            }
            binding.root.setOnClickListener { onItemClick(adapter, item, it) }
        }
    }

    /**
     * Stores the values only and does not refresh rows, so it must run before rows are submitted
     * or bound for the buttons to reflect it.
     */
    fun setOverviewData(leagueOverview: LeagueOverview, waitingListInfo: WaitingListInfo?) {
        this.league = leagueOverview.league
        this.waitingListInfo = waitingListInfo
    }

    /**
     * The diff must be calculated while items still holds the old rows; replacing the list
     * first would compare the new rows with themselves and dispatch no updates.
     */
    fun submitRounds(items: List<LeagueRound>) {
        // The callback is built from the current backing list and the incoming list.
        val diffResult = DiffUtil.calculateDiff(
            RoundsDiffCallback(
                this.items,
                items
            )
        )

        with(this.items) {
            clear()
            addAll(items)
        }

        // Dispatching after the swap means RecyclerView rebinds against the new rows.
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Reads the backing list directly; getItemViewType relies on it to pick a row's layout.
     */
    private fun getRoundItem(position: Int) =
        items[position]

    /**
     * Each cast matches the holder built for that position's view type, so a row whose roundsType
     * disagrees with its subtype throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is LabelViewHolder   -> holder.bindLabel(getItem(position) as LeagueRound.Label)
            is OngoingCycleViewHolder -> holder.bindOngoingCycle(getItem(position) as LeagueRound.CycleOngoing)
            is FutureCycleViewHolder -> holder.bindFutureCycle(getItem(position) as LeagueRound.CycleFuture)
            is PastCycleViewHolder   -> holder.bindPastCycle(getItem(position) as LeagueRound.CyclePast)
        }
    }

    /**
     * Both checks use equality, so any changed row is reported as a removal plus an insertion
     * rather than an in-place change.
     */
    class RoundsDiffCallback(
        private val oldList: List<LeagueRound>,
        private val newList: List<LeagueRound>
    ) : DiffUtil.Callback() {

        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        /**
         * Identity and content use the same test, so two equal rows in different positions count
         * as the same item.
         */
        override fun areItemsTheSame(oldPosition: Int, newPosition: Int) =
            oldList[oldPosition] == newList[newPosition]

        override fun areContentsTheSame(oldPosition: Int, newPosition: Int) =
            oldList[oldPosition] == newList[newPosition]
    }

    /**
     * The enum ordinal is the view type, so reordering the enum changes the values but stays
     * consistent with onCreateViewHolder as long as both use the same enum.
     */
    override fun getItemViewType(position: Int) =
        getRoundItem(position).roundsType.ordinal

    override fun getItemCount() = items.size

    /**
     * Four view types share two layouts: the label layout, and one round layout reused by the
     * ongoing, future and past holders.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        if (viewType == RoundViewType.LABEL.ordinal) {

            val binding = LeagueLabelBinding.inflate(LayoutInflater.from(parent.context), parent, false )

            return LabelViewHolder(binding)

        } else if (viewType == RoundViewType.ONGOING_ROUNDS.ordinal) {

            val binding = RoundItemBinding.inflate(LayoutInflater.from(parent.context), parent, false )

            return OngoingCycleViewHolder(binding)

        } else if (viewType == RoundViewType.FUTURE_ROUNDS.ordinal) {

            val binding = RoundItemBinding.inflate(LayoutInflater.from(parent.context), parent, false )

            return FutureCycleViewHolder(binding)

        } else if (viewType == RoundViewType.PAST_ROUNDS.ordinal) {

            val binding = RoundItemBinding.inflate(LayoutInflater.from(parent.context), parent, false )

            return PastCycleViewHolder(binding)

        } else {

            // Any ordinal outside the four handled types fails fast here instead of producing an
            // empty row.
            throw RuntimeException("LeaguesDetailsRoundAdapter: unknown viewType: $viewType")
        }
    }
}
