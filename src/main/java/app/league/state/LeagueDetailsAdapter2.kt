/*
 * Drives the league details screen as one RecyclerView list built from a flat list of
 * LeagueContent rows, which are labels, round info, boxes, ladder boxes, players, teams and an
 * empty state. Each row's type ordinal picks both the layout that is inflated and the view holder
 * that binds it. setData diffs the new list against the held one and dispatches only the changes.
 * View holders style round action buttons, opponent-count selectors and waiting-list text from the
 * row data, and they pass user taps to the single optional LeagueDetailsListener. The
 * opponent-count buttons also change the round held in the row and rebind that row.
 */
package app.league.state

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.extensions.isCurrent
import app.log.Logger
import app.settings2.DateUtils2
import app.ui.helpers.clearClickListener
import app.ui.helpers.hideView
import app.ui.helpers.makeInvisible
import app.ui.helpers.setOnThrottledClickListener
import app.ui.helpers.showView
import app.ui.support.AppUtils
import app.ui.support.ImageLoader
import com.quadevik.domain.entities.leagues.Box
import com.quadevik.domain.entities.leagues.CompetitionType
import com.quadevik.domain.entities.leagues.Cycle
import com.quadevik.domain.entities.leagues.CycleId
import com.quadevik.domain.entities.leagues.CycleStatus
import com.quadevik.domain.entities.leagues.League
import com.quadevik.domain.entities.players.IPlayer
import com.quadevik.domain.entities.players.Team
import com.quadevik.domain.entities.sport.SportType
import com.quadevik.presentation.R
import com.quadevik.presentation.widgets.ContentInfoWidget
import com.quadevik.presentation.widgets.ScalaUserWidget
import com.quadevik.presentation.widgets.leagues.RoundWidget
import com.quadevik.presentation.widgets.leagues.box.BoxWidget
import com.quadevik.presentation.widgets.leagues.ladder.LadderBoxWidget
import de.hdodenhof.circleimageview.CircleImageView
import java.util.Calendar
import java.util.Date
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ui.diff.ListItemDiffCallback

/**
 * Inner view holders read this adapter's listener, items and logger directly. The logger is
 * injected through Koin, which is why the adapter implements KoinComponent.
 */
class LeagueDetailsAdapter2(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), KoinComponent {

    /**
     * Resolved lazily by Koin on first use. It is used only to log the action bound to a round
     * button and to log unknown actions.
     */
    private val logger: Logger by inject()

    /**
     * Backing list owned by the adapter. setData is the only place that replaces its contents, so
     * it always holds exactly the rows the RecyclerView was last told about.
     */
    private val items = mutableListOf<LeagueContent>()

    /**
     * Optional receiver for every tap in the list. While it is null, each tap handler still runs
     * its local work, such as the opponent-count rebind, but nothing is reported.
     */
    var listener: LeagueDetailsListener? = null

    /**
     * The enum ordinal doubles as the view type. onCreateViewHolder maps the same ordinals back to
     * layouts, so adding or reordering LeagueContentType values keeps the two in step as long as
     * every value has a branch there.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).type.ordinal
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * No bounds check: a position outside 0 until items.size throws IndexOutOfBoundsException.
     */
    fun getItem(position: Int): LeagueContent {
        return items[position]
    }

    /**
     * The holder was created from this item's type ordinal, so each cast relies on every
     * LeagueContent subclass reporting the matching type. If it does not, the cast throws
     * ClassCastException. Holder types with no branch are left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is LabelViewHolder -> {
                holder.bind(getItem(position) as LeagueContent.Label)
            }
            is RoundInfoViewHolder -> {
                // The round holder receives the same item twice, once as the general row and once
                // cast to LeagueInfo. Only the cast copy is read when binding.
                holder.bind(getItem(position), getItem(position) as LeagueContent.LeagueInfo)
            }
            is BoxViewHolder -> {
                holder.bind(getItem(position) as LeagueContent.LeagueBox)
            }
            is LadderBoxViewHolder -> {
                holder.bind(getItem(position) as LeagueContent.LeagueBoxLadder)
            }
            is PlayerViewHolder -> {
                holder.bind(getItem(position) as LeagueContent.ParticipantPlayer)
            }
            is TeamViewHolder -> {
                holder.bind(getItem(position) as LeagueContent.ParticipantTeam)
            }
            is NoParticipantsViewHolder -> {
                holder.bind(getItem(position) as LeagueContent.NoParticipants)
            }
        }
    }

    /**
     * Each branch inflates its layout without attaching it to the parent, since RecyclerView
     * attaches it. Any view type with no branch, for example one returned by an enum value added
     * later, makes the adapter throw.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            LeagueContentType.LABEL.ordinal -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_league_label, parent, false)
                LabelViewHolder(view)
            }
            LeagueContentType.INFO.ordinal -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_round_info, parent, false)
                RoundInfoViewHolder(view)
            }
            LeagueContentType.BOX.ordinal -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_league_box, parent, false)
                BoxViewHolder(view)
            }
            LeagueContentType.BOX_LADDER.ordinal -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_league_box_ladder, parent, false)
                LadderBoxViewHolder(view)
            }
            LeagueContentType.PARTICIPANT_PLAYER.ordinal -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_user_connected, parent, false)
                PlayerViewHolder(view)
            }
            LeagueContentType.PARTICIPANT_TEAM.ordinal -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_league_team, parent, false)
                TeamViewHolder(view)
            }
            LeagueContentType.NO_PARTICIPANTS.ordinal -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_league_no_joined_participants, parent, false)
                NoParticipantsViewHolder(view)
            }
            else -> throw RuntimeException("LeaguesAdapter: unknown viewType: $viewType")
        }
    }

    /**
     * The caller's list is copied into the adapter's own list, so later changes to the caller's
     * list do not reach the adapter until setData is called again.
     */
    fun setData(items: List<LeagueContent>) {
        // The diff has to be computed while this.items still holds the old rows. oldList is the
        // very list that is cleared just after this, so changing the order of these steps would
        // diff against an empty list.
        val diffResult = DiffUtil.calculateDiff(
            ListItemDiffCallback(
                oldList = this.items,
                newList = items
            )
        )

        this.items.clear()
        this.items.addAll(items)

        // Dispatching after the list has been replaced lets RecyclerView rebind changed positions
        // from the new data. Insert, remove and move animations follow the item identity rules of
        // ListItemDiffCallback.
        diffResult.dispatchUpdatesTo(this)
    }

    inner class LabelViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val labelTextView: TextView = itemView.findViewById(R.id.labelTv)

        fun bind(item: LeagueContent.Label) {
            labelTextView.setText(item.value)
        }
    }

    /**
     * Shared base for holders that show a league round. It is inner, so its helpers can reach the
     * adapter's listener, items and notifyItemChanged.
     */
    abstract inner class LeagueViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Shows the round widget only when an overview exists, and otherwise hides the whole
         * widget. The registration-close and mid-point dates are added only for box competitions
         * in production builds. The action button is then bound for the round's cycle.
         */
        protected fun bindRound(
            league: League,
            leagueRoundOverview: LeagueRoundOverview?,
            roundWidget: RoundWidget,
            cycle: Cycle
        ) {
            if (leagueRoundOverview != null) {
                roundWidget.setInfo(
                    leagueRoundOverview.dateInfo,
                    leagueRoundOverview.roundName
                )

                // Competition types are matched by their value() strings, ignoring case, rather
                // than by identity.
                if (league.competitionType.value().equals(CompetitionType.BOX.value(), ignoreCase = true)
                    && AppUtils.isProduction()
                ) {
                    // The boolean passed alongside the registration close date is true only when
                    // the round's action is ONGOING. Every other action, including a null action,
                    // passes false.
                    if (leagueRoundOverview.action?.action == LeagueAction.ONGOING) {
                        roundWidget.setRegistrationCloseDate(
                            leagueRoundOverview.registrationCloseDate, true
                        )
                    } else {
                        roundWidget.setRegistrationCloseDate(
                            leagueRoundOverview.registrationCloseDate, false
                        )
                    }
                    roundWidget.setMidPointDated(leagueRoundOverview.midPointDate)
                }

                // binding button
                bindAction(league, leagueRoundOverview.action, roundWidget.actionBtn, leagueRoundOverview.cycleId.value, cycle)

                // Shown last, after its info and button are set, so the widget never appears with
                // stale content from a recycled row.
                roundWidget.showView()
            } else {
                roundWidget.hideView()
            }
        }

        /**
         * Sets the button's text, colour, background and tap target from one LeagueAction. Because
         * buttons are recycled, every passive state clears the click listener, so an earlier row's
         * join or withdraw handler cannot fire on a status-only button. A null action or NONE
         * hides the button.
         */
        protected fun bindAction(
            league: League,
            leagueOverviewAction: LeagueOverviewAction?,
            button: AppCompatButton,
            cycleId: Int,
            cycle: Cycle
        ) {
            // A null action and NONE are treated the same way: the button is hidden and its
            // listener cleared in the else branch below.
            if (leagueOverviewAction != null && leagueOverviewAction.action != LeagueAction.NONE) {
                button.showView()
                button.setText(leagueOverviewAction.text)

                // Logs every bound action at warning level, so this fires for each round bind.
                logger.logWarning("TAG", "LEAGUE_ACTION: ${leagueOverviewAction.action}")

                when (leagueOverviewAction.action) {

                    // Free join. This uses the same listener call as the paid join, with isPayJoin
                    // set to false.
                    LeagueAction.JOIN_COMPETITION -> {

                        button.setTextColor(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.white
                            )
                        )
                        button.setBackgroundResource(R.drawable.btn_primary_dark_solid_corners_16dp)

                        button.setOnThrottledClickListener {

                            listener?.onPayAndJoinClick(cycleId, cycle, false)
                        }

                    }
                    // Paid join. The only difference from JOIN_COMPETITION is isPayJoin = true,
                    // which leaves it to the listener to decide whether to start a payment.
                    LeagueAction.PAY_AND_JOIN_COMPETITION -> {

                        button.setTextColor(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.white
                            )
                        )
                        button.setBackgroundResource(R.drawable.btn_primary_dark_solid_corners_16dp)
                        //add on click
                        button.setOnThrottledClickListener()
                        {
                            listener?.onPayAndJoinClick(cycleId, cycle, true)
                        }
                    }

                    // Joining the waiting list passes the whole league, not the cycle id, so it
                    // does not depend on which round is shown.
                    LeagueAction.JOIN_WAITING_LIST -> {
                        button.setTextColor(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.white
                            )
                        )
                        button.setBackgroundResource(R.drawable.btn_primary_dark_solid_corners_16dp)

                        button.setOnThrottledClickListener {
                            listener?.onWaitingListJoin(league)
                        }
                    }

                    // Negative styling marks this as the leave action. A tap reports
                    // onWaitingListLeave for the league.
                    LeagueAction.ON_WAITING_LIST -> {
                        button.setTextColor(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.white
                            )
                        )
                        button.setBackgroundResource(R.drawable.btn_negative_solid_corners_16dp)

                        button.setOnThrottledClickListener() {
                            listener?.onWaitingListLeave(league)
                        }
                    }

                    // JOINED is status only: the colours show membership and the listener is
                    // cleared so a tap does nothing.
                    LeagueAction.JOINED -> {
                        button.setTextColor(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.colorPrimary
                            )
                        )

                        button.setBackgroundResource(R.drawable.bg_league_cycle_joined)

                        button.clearClickListener()
                    }

                    /**
                     *  Leave/withdraw flow
                     */
                    LeagueAction.WITHDRAW -> {
                        // Withdraw reports only the numeric cycle id. Whether to confirm before
                        // leaving is up to the listener.
                        button.setTextColor(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.white
                            )
                        )
                        button.setBackgroundResource(R.drawable.btn_negative_solid_corners_16dp)
                        button.setOnThrottledClickListener() {
                            listener?.onWithdrawClick(cycleId)
                        }
                    }

                    LeagueAction.WITHDRAWN -> {
                        button.setTextColor(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.colorAppRed
                            )
                        )
                        button.setBackgroundResource(R.drawable.bg_league_cycle_closed)
                        button.clearClickListener()
                    }
                    /**
                     * End leave/withdraw flow
                     */

                    LeagueAction.REGISTRATION_CLOSED -> {
                        // REGISTRATION_CLOSED and WITHDRAWN share the red text and closed
                        // background. Both are inert.
                        button.setTextColor(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.colorAppRed
                            )
                        )

                        button.setBackgroundResource(R.drawable.bg_league_cycle_closed)
                        button.clearClickListener()
                    }
                    // ONGOING and PAYMENT_IN_PROGRESS share the green ongoing look, and CLOSED
                    // reuses the JOINED look. All three clear the listener.
                    LeagueAction.ONGOING -> {

                        button.setTextColor(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.greenColor
                            )
                        )

                        button.setBackgroundResource(R.drawable.bg_league_cycle_ongoing)
                        button.clearClickListener()
                    }
                    LeagueAction.CLOSED -> {
                        button.setTextColor(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.colorPrimary
                            )
                        )

                        button.setBackgroundResource(R.drawable.bg_league_cycle_joined)
                        button.clearClickListener()
                    }
                    LeagueAction.PAYMENT_IN_PROGRESS -> {
                        button.setTextColor(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.greenColor
                            )
                        )
                        button.setBackgroundResource(R.drawable.bg_league_cycle_ongoing)
                        button.clearClickListener()
                    }
                    LeagueAction.PENDING_PAYMENT -> {
                        button.setTextColor(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.colorAppOrange
                            )
                        )
                        button.setBackgroundResource(R.drawable.bg_league_cycle_pending)
                        button.clearClickListener()
                    }
                    else -> {
                        // For an action with no branch, the button stays visible with its new
                        // text, but keeps the colour, background and listener left from its
                        // previous binding.
                        logger.logWarning("LeagueDetailsAdp", "Unknown")
                    }
                }
            } else {
                // Clearing the listener as well as hiding the button keeps an old handler from
                // surviving if a later bind shows the button again without giving it a new one.
                button.hideView()

                button.clearClickListener()


            }

        }

        /**
         * Marks one of three buttons for the ladder matches-per-round count 0, 1 or 2 as selected
         * and sets the two info texts to match. The click handlers attached at the end write the
         * new count into the row's round and rebind it, and only then notify the listener.
         */
        protected fun bindOpponentCounts(
            matchCount: Int?,
            btn0: AppCompatButton,
            btn1: AppCompatButton,
            btn2: AppCompatButton,
            infoTextView: TextView,
            bottomInfoTextView: TextView,
            cycleId: CycleId
        ) {
            // Selection is exclusive: the chosen button gets the selected background and white
            // text, and the other two get the unselected background and secondary colour.
            when (matchCount) {
                0 -> {
                    btn0.setBackgroundResource(R.drawable.ic_league_round_zero_selected)
                    btn0.setTextColor(ContextCompat.getColor(btn0.context, R.color.white))

                    btn1.setBackgroundResource(R.drawable.ic_league_round_zero_unselected)
                    btn1.setTextColor(
                        ContextCompat.getColor(
                            btn1.context,
                            R.color.colorIconSecondaryColor
                        )
                    )

                    btn2.setBackgroundResource(R.drawable.ic_league_round_zero_unselected)
                    btn2.setTextColor(
                        ContextCompat.getColor(
                            btn2.context,
                            R.color.colorIconSecondaryColor
                        )
                    )


                    // Only the count-0 info string is formatted with a number argument. Counts 1
                    // and 2 use fixed strings.
                    infoTextView.text = infoTextView.context.getString(
                        R.string.label_leagues_opponents_count, 0
                    )

                    bottomInfoTextView.text =
                        bottomInfoTextView.context.getString(R.string.label_leagues_opponents_count_0)
                }
                1 -> {
                    btn0.setBackgroundResource(R.drawable.ic_league_round_zero_unselected)
                    btn0.setTextColor(
                        ContextCompat.getColor(
                            btn0.context,
                            R.color.colorIconSecondaryColor
                        )
                    )


                    btn1.setBackgroundResource(R.drawable.ic_league_round_zero_selected)
                    btn1.setTextColor(ContextCompat.getColor(btn0.context, R.color.white))


                    btn2.setBackgroundResource(R.drawable.ic_league_round_zero_unselected)
                    btn2.setTextColor(
                        ContextCompat.getColor(
                            btn2.context,
                            R.color.colorIconSecondaryColor
                        )
                    )

                    infoTextView.text =
                        btn0.context.getString(R.string.label_leagues_opponents_num_1)

                    bottomInfoTextView.text =
                        btn0.context.getString(R.string.label_leagues_opponents_count_1)
                }
                2 -> {
                    btn0.setBackgroundResource(R.drawable.ic_league_round_zero_unselected)
                    btn0.setTextColor(
                        ContextCompat.getColor(
                            btn0.context,
                            R.color.colorIconSecondaryColor
                        )
                    )

                    btn1.setBackgroundResource(R.drawable.ic_league_round_zero_unselected)
                    btn1.setTextColor(
                        ContextCompat.getColor(
                            btn1.context,
                            R.color.colorIconSecondaryColor
                        )
                    )

                    btn2.setBackgroundResource(R.drawable.ic_league_round_zero_selected)
                    btn2.setTextColor(ContextCompat.getColor(btn2.context, R.color.white))

                    infoTextView.text =
                        infoTextView.context.getString(R.string.label_leagues_opponents_num_2)

                    bottomInfoTextView.text =
                        bottomInfoTextView.context.getString(R.string.label_leagues_opponents_count_2)
                }
                else -> {
                    // Any other count, including null, falls here and is shown as 1 without
                    // changing the row or notifying the listener.
                    bindOpponentCounts(1, btn0, btn1, btn2, infoTextView, bottomInfoTextView, cycleId)
                }
            }

            // Handlers are attached again on every bind, and each rereads the item at the current
            // bindingAdapterPosition rather than a captured one, so they act on whatever row the
            // holder shows when tapped. Rows that are not LeagueInfo are ignored.
            btn0.setOnClickListener {
                if (getItem(bindingAdapterPosition) is LeagueContent.LeagueInfo) {
                    val infoItem = getItem(bindingAdapterPosition) as LeagueContent.LeagueInfo
                    val rounds = infoItem.leagueOverview.rounds
                    if (rounds is LeagueRoundsState.LadderRound) {
                        // The count is written straight into round1 of the row held in items. No
                        // new list goes through setData, so the change lives only in this
                        // adapter's copy until the next setData.
                        rounds.round1?.matchesPerRound = 0
                    }
                    // Rebinding this position reruns bindOpponentCounts with the new
                    // matchesPerRound, which moves the selection. For a non-ladder row nothing
                    // changed, but the row is still rebound.
                    notifyItemChanged(bindingAdapterPosition)

                    // The listener hears about the change after the local update, with the row's
                    // league, the chosen count and the cycle id captured when the holder was
                    // bound.
                    listener?.onOpponentCountChanged(
                        (getItem(bindingAdapterPosition) as LeagueContent.LeagueInfo).leagueOverview.league,
                        0, cycleId
                    )
                }
            }

            btn1.setOnClickListener {
                if (getItem(bindingAdapterPosition) is LeagueContent.LeagueInfo) {
                    val infoItem = getItem(bindingAdapterPosition) as LeagueContent.LeagueInfo
                    val rounds = infoItem.leagueOverview.rounds
                    if (rounds is LeagueRoundsState.LadderRound) {
                        rounds.round1?.matchesPerRound = 1
                    }
                    notifyItemChanged(bindingAdapterPosition)

                    listener?.onOpponentCountChanged(
                        (getItem(bindingAdapterPosition) as LeagueContent.LeagueInfo).leagueOverview.league,
                        1, cycleId
                    )
                }
            }

            btn2.setOnClickListener {
                if (getItem(bindingAdapterPosition) is LeagueContent.LeagueInfo) {
                    val infoItem = getItem(bindingAdapterPosition) as LeagueContent.LeagueInfo
                    val rounds = infoItem.leagueOverview.rounds
                    if (rounds is LeagueRoundsState.LadderRound) {
                        rounds.round1?.matchesPerRound = 2
                    }
                    notifyItemChanged(bindingAdapterPosition)

                    listener?.onOpponentCountChanged(
                        (getItem(bindingAdapterPosition) as LeagueContent.LeagueInfo).leagueOverview.league,
                        2, cycleId
                    )
                }
            }
        }

        /**
         * The waiting-list button is hidden in both branches. The info text is shown only when
         * waiting-list info exists. Its text is rewritten only when toChangeWaitingInfoText is
         * true, and otherwise keeps whatever was last set on that TextView.
         */
        protected fun bindWaitingList(
            league: League,
            waitingListInfo: WaitingListInfo?,
            toChangeWaitingInfoText: Boolean,
            getOnWaitingListInfoTv: TextView,
            getOnWaitingListBtn: AppCompatButton
        ) {
            if (waitingListInfo != null) {
                // When false, the text view is shown with its existing text. For round rows, that
                // is the opponent-count text written into the same view by bindOpponentCounts.
                if (toChangeWaitingInfoText) {
                    var date = ""
                    // The next cycle start date takes precedence. Only when it is missing is a
                    // date computed from the current cycle start. With neither date, the text is
                    // formatted with an empty date.
                    if (league.nextCycleStartDate != null)
                        date = DateUtils2.formatDateTime(
                            league.nextCycleStartDate!!,
                            "MMM d"
                        )
                    else if (league.currentCycleStartDate != null) {
                        // Indexed by Calendar.MONTH, which is zero-based, so January maps to index
                        // 0 and December to index 11.
                        val months = arrayOf(
                            "Jan",
                            "Feb",
                            "Mar",
                            "Apr",
                            "May",
                            "Jun",
                            "Jul",
                            "Aug",
                            "Sep",
                            "Oct",
                            "Nov",
                            "Dec"
                        )
                        val d: Date =
                            Date(league.currentCycleStartDate!!.dateTimeMs)
                        val instance = Calendar.getInstance()
                        instance.time = d
                        // Adds 14 days through Calendar, so month ends roll over. For example, a
                        // current cycle starting on Jan 25 gives Feb 8, shown as "Feb 8".
                        instance.add(Calendar.DATE, 14)
                        date = "${months[instance.get(Calendar.MONTH)]} ${instance.get(
                            Calendar.DATE
                        )}"
                    }

                    if (date.isNotEmpty()) {
                        // The info string is used as a format pattern with the date as its single
                        // argument. If the pattern has no placeholder, the date does not appear
                        // and no bold span is added.
                        val formatted = String.format(waitingListInfo.info, date)
                        // Bolds the first occurrence of the date in the result. For example, "Next
                        // round starts %s" with "Apr 3" gives "Next round starts Apr 3", and
                        // indices 18 to 23 are bolded.
                        val start = formatted.indexOf(date)
                        val spannableString = SpannableString(formatted)
                        if (start >= 0) {
                            spannableString.setSpan(
                                StyleSpan(Typeface.BOLD),
                                start,
                                start + date.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                        getOnWaitingListInfoTv.text = spannableString

                    } else {
                        // Formatting with an empty string still fills the pattern's placeholder,
                        // so the text shows without any date and without a span.
                        getOnWaitingListInfoTv.text = String.format(waitingListInfo.info, "")
                    }
                }
                // Shown in both cases above, even when the text was left unchanged.
                getOnWaitingListInfoTv.showView()
                getOnWaitingListBtn.hideView()

            } else {
                getOnWaitingListInfoTv.hideView()
                getOnWaitingListBtn.hideView()
            }
        }
    }


    /**
     * Binds one LeagueInfo row: the round widget, the ladder opponent-count selector and the
     * waiting-list text. The order inside bind matters because the waiting-list step reads the
     * opponent layout's visibility, which is set earlier.
     */
    inner class RoundInfoViewHolder(view: View) : LeagueViewHolder(view) {
        private val roundWidget: RoundWidget = itemView.findViewById(R.id.roundInfoRw)
        private val opponentInfoLayout: View = itemView.findViewById(R.id.opponentInfoLayout)

        private val btn0 =
            opponentInfoLayout.findViewById(R.id.btn_0) as AppCompatButton
        private val btn1 =
            opponentInfoLayout.findViewById(R.id.btn_1) as AppCompatButton
        private val btn2 =
            opponentInfoLayout.findViewById(R.id.btn_2) as AppCompatButton
        private val infoTextView =
            opponentInfoLayout.findViewById(R.id.infoTv) as TextView
        /**
         * This view is passed to bindOpponentCounts as its bottom info text and to bindWaitingList
         * as the waiting-list text, so both helpers write into the same TextView.
         */
        private val waitingInfoTextView = itemView.findViewById(R.id.infoGetOnWaitingListInfoTv) as TextView
        private val waitingInfoButton =
            itemView.findViewById(R.id.infoGetOnWaitingListBtn) as AppCompatButton

        /**
         * Box and ladder rounds each look up the Cycle whose id matches round1's cycle id. When
         * showNoRounds is false, both round1 and a matching cycle are required, or the non-null
         * assertions throw.
         */
        fun bind(leagueItem: LeagueContent, item: LeagueContent.LeagueInfo) {
            val leagueOverview = item.leagueOverview
            val rounds = leagueOverview.rounds
            when (rounds) {
                is LeagueRoundsState.BoxRounds -> {
                    if (rounds.showNoRounds.not()) {
                        // round1 and its cycleId are asserted non-null inside the lambda, so a box
                        // round with no round1 throws here rather than hiding the widget.
                        val cycle = leagueOverview.league.cycles.find { it.id.value == rounds.round1?.cycleId!!.value }
                        bindRound(leagueOverview.league, rounds.round1, roundWidget, cycle!!)

                        // Closed cycles hide the invite button. Any other status shows it and
                        // rebinds its handler for this row's cycle.
                        if (rounds.round1?.cycleStatus == CycleStatus.CLOSED) {
                            roundWidget.hideInviteBtn()
                        } else {
                            roundWidget.showInviteBtn()
                            // Production builds send the invite with the found cycle. Other builds
                            // open the round details instead.
                            roundWidget.inviteBtn.setOnClickListener {
                                if (AppUtils.isProduction()) {
                                    listener?.onInviteClick(leagueOverview, cycle)
                                } else {
                                    listener?.onRoundDetailsClick(leagueOverview)
                                }

                            }
                        }
                    } else {
                        roundWidget.hideView()
                    }
                }
                is LeagueRoundsState.LadderRound -> {
                    if (rounds.showNoRounds.not()) {
                        var isJoined = false
                        isJoined = rounds.round1!!.isJoined
                        // The opponent-count selector is shown only to members of the ladder
                        // round. This visibility later decides whether bindWaitingList rewrites
                        // the shared text view.
                        if (isJoined) {
                            opponentInfoLayout.showView()
                        } else opponentInfoLayout.hideView()

                        // Runs whether or not the layout is visible, so the bottom text is always
                        // set from the count first. A null matchesPerRound is shown as 1.
                        bindOpponentCounts(
                            rounds.round1?.matchesPerRound,
                            btn0,
                            btn1,
                            btn2,
                            infoTextView,
                            waitingInfoTextView,
                            rounds.round1.cycleId
                        )


                        val cycle =
                            leagueOverview.league.cycles.find { it.id.value == rounds.round1.cycleId.value }
                        // Ladder rounds use the same round, action and invite binding as box
                        // rounds. round1 is already asserted non-null above.
                        bindRound(leagueOverview.league, rounds.round1, roundWidget, cycle!!)

                        if (rounds.round1.cycleStatus == CycleStatus.CLOSED) {
                            roundWidget.hideInviteBtn()
                        } else {
                            roundWidget.showInviteBtn()
                            roundWidget.inviteBtn.setOnClickListener {
                                if (AppUtils.isProduction()) {
                                    listener?.onInviteClick(leagueOverview, cycle)
                                } else {
                                    listener?.onRoundDetailsClick(leagueOverview)
                                }

                            }
                        }
                    } else {
                        // With no round to show, both the widget and the selector are hidden, so
                        // the waiting-list text below is rewritten.
                        roundWidget.hideView()
                        opponentInfoLayout.hideView()
                    }

                }
                is LeagueRoundsState.NoRounds -> {
                    roundWidget.hideView()
                    opponentInfoLayout.hideView()
                }
            }

            // Rewrites the waiting text only while the opponent selector is hidden. For example, a
            // joined ladder member keeps the count text, while a box round or a non-member gets
            // the formatted waiting-list info.
            bindWaitingList(
                leagueOverview.league,
                rounds.waitingListInfo,
                opponentInfoLayout.visibility != View.VISIBLE,
                waitingInfoTextView,
                waitingInfoButton
            )
        }
    }

    /**
     * Shows a box standings widget with its results button, and forwards player, team and results
     * taps to the adapter listener along with this row's league and box.
     */
    inner class BoxViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val boxWidget: BoxWidget = itemView.findViewById(R.id.box)

        fun bind(item: LeagueContent.LeagueBox) {
            boxWidget.setBox(item.box, item.league.sportType)
            // The results button is enabled on every bind, since the widget may be recycled from
            // another row.
            boxWidget.showResultsButton(true)

            // A new widget listener is set on each bind so its callbacks capture the current item
            // rather than one from an earlier row.
            boxWidget.listener = (object : BoxWidget.BoxWidgetListener {
                override fun onPlayerClick(player: IPlayer) {
                    listener?.onPlayerClick(player)
                }

                override fun onTeamClick(team: Team) {
                    listener?.onTeamClick(team)
                }

                override fun onResultsClick() {
                    listener?.onResultsClick(item.league, item.box)
                }
            })
        }
    }

    /**
     * Shows a ladder box under a title built from the current cycle's date range, unless the box
     * has its own name. The same range string is passed to onShowMoreClick.
     */
    inner class LadderBoxViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val ladderBox: LadderBoxWidget = itemView.findViewById(R.id.ladderBox)

        fun bind(item: LeagueContent.LeagueBoxLadder) {
            // Stays empty when the league has no current cycle start date. The standings label and
            // the show-more callback then get an empty range.
            var date = ""
            if (item.league.currentCycleStartDate != null) {
                val months =
                    arrayOf(
                        "Jan",
                        "Feb",
                        "Mar",
                        "Apr",
                        "May",
                        "Jun",
                        "Jul",
                        "Aug",
                        "Sep",
                        "Oct",
                        "Nov",
                        "Dec"
                    )
                val d: Date =
                    Date(item.league.currentCycleStartDate!!.dateTimeMs)
                val instance = Calendar.getInstance()
                instance.time = d
                // The range end is start plus 13 days. For example, a start on Mar 1 ends on Mar
                // 14, giving a fourteen-day span counted inclusively.
                instance.add(Calendar.DATE, 13)

                // Builds "<label> <start> - <end>". The start is formatted by DateUtils2 with the
                // pattern MMM d, the end from the months table, and the label is label_rounds with
                // "Rounds" replaced by "Round".
                date =
                    "${itemView.context.getString(R.string.label_rounds).replace("Rounds", "Round")} ${DateUtils2.formatDateTime(
                        item.league.currentCycleStartDate!!, "MMM d"
                    )} - ${months[instance.get(Calendar.MONTH)]} ${instance.get(
                        Calendar.DATE
                    )}"
            }

            // A non-empty box name is used as is. Otherwise the standings string is formatted with
            // the date range, which may be empty.
            val boxName = if (!item.box.name.isNullOrEmpty())
                item.box.name!!
            else
                itemView.context.getString(R.string.label_ladder_standings, date)

            ladderBox.setBox(item.box, boxName, item.league.sportType)

            ladderBox.listener = (object : LadderBoxWidget.Listener {
                override fun onPlayerClick(player: IPlayer) {
                    listener?.onPlayerClick(player)
                }

                override fun onTeamClick(team: Team) {
                    listener?.onTeamClick(team)
                }

                override fun onResultsClick() {
                    listener?.onResultsClick(item.league, item.box)
                }

                // Show more passes the computed range string along with the league and box.
                override fun onShowMoreClick() {
                    listener?.onShowMoreClick(item.league, item.box, date)
                }
            })
        }
    }

    /**
     * Shows a participant's ratings for the row's sport. Both branches clear the widget's action.
     * Only other players are tappable.
     */
    inner class PlayerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val userWidget: ScalaUserWidget = itemView.findViewById(R.id.scalaUserWidget)

        fun bind(item: LeagueContent.ParticipantPlayer) {
            userWidget.setPlayerRatings(item.player, item.sportType)

            // The current user's own row has its click listener removed, so a recycled holder that
            // showed another player stops opening a profile.
            if (item.player.isCurrent()) {
                userWidget.setAction(null, null, null, null)
                userWidget.setOnClickListener(null)
            } else {
                userWidget.setAction(null, null, null, null)

                userWidget.setOnThrottledClickListener() {
                    listener?.onPlayerClick(item.player)
                }
            }
        }
    }

    /**
     * Shows a doubles team's two avatars, names and a combined rating badge. The whole row reports
     * taps as team clicks.
     */
    inner class TeamViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val player1Avatar: CircleImageView =
            itemView.findViewById(R.id.teamPlayer1AvatarIv)
        private val player2Avatar: CircleImageView =
            itemView.findViewById(R.id.teamPlayer2AvatarIv)
        private val player1Name: TextView = itemView.findViewById(R.id.teamPlayer1Nametv)
        private val player2Name: TextView = itemView.findViewById(R.id.teamPlayer2Nametv)
        private val rankText: TextView = itemView.findViewById(R.id.teamRankTv)

        fun bind(item: LeagueContent.ParticipantTeam) {
            // Gender is compared as a string, ignoring case. "female" gets the female placeholder,
            // and anything else, including "male" and a missing gender, gets the male placeholder
            // while the thumbnail loads.
            if (item.team.player1.profile()?.gender.toString().equals("female",true)) {
                ImageLoader.loadImage(
                    item.team.player1.profile()!!.avatarUrlThumb,
                    player1Avatar,
                    R.drawable.gender_female_placeholder
                )
            } else
                if (item.team.player1.profile()?.gender.toString().equals("male",true)) {
                    ImageLoader.loadImage(
                        item.team.player1.profile()!!.avatarUrlThumb,
                        player1Avatar,
                        R.drawable.gender_male_placeholder
                    )
                } else {
                    ImageLoader.loadImage(item.team.player1.profile()!!.avatarUrlThumb, player1Avatar, R.drawable.gender_male_placeholder)
                }

            // The current user is shown as the label_you string instead of a first name. The same
            // check runs for the second player below.
            if (item.team.player1.isCurrent()) {
                player1Name.setText(R.string.label_you)
            } else {
                player1Name.text = item.team.player1.profile()!!.firstName
            }

            if (item.team.player2.profile()?.gender.toString().equals("female",true)) {
                ImageLoader.loadImage(
                    item.team.player2.profile()!!.avatarUrlThumb,
                    player2Avatar,
                    R.drawable.gender_female_placeholder
                )
            } else
                if (item.team.player2.profile()?.gender.toString().equals("male",true)) {
                    ImageLoader.loadImage(
                        item.team.player2.profile()!!.avatarUrlThumb,
                        player2Avatar,
                        R.drawable.gender_male_placeholder
                    )
                }else
                {
                    ImageLoader.loadImage(item.team.player2.profile()!!.avatarUrlThumb, player2Avatar, R.drawable.gender_male_placeholder)
                }

            if (item.team.player2.isCurrent()) {
                player2Name.setText(R.string.label_you)
            } else {
                player2Name.text = item.team.player2.profile()!!.firstName
            }

            // Padel teams show the padel doubles rating only outside production builds. In
            // production, every sport, padel included, goes through the tennis ranking path below.
            if (item.sportType == SportType.PADEL && !AppUtils.isProduction()) {
                rankText.text = item.team.padelDoubleRating().value.toString()

                rankText.setBackgroundResource(R.drawable.bg_paddle_rating_square)
            } else {
                if (AppUtils.isProduction()) {
                    // Uses == false, so the badge is hidden only when either player's wtnVerified
                    // is explicitly false. A null value counts the same as verified.
                    if (item.team.player1.profile()!!.wtnVerified == false
                        || item.team.player2.profile()!!.wtnVerified == false
                    ) {
                        // makeInvisible is used rather than hiding, so the badge keeps its space
                        // and the names do not shift.
                        rankText.makeInvisible()
                    } else {
                        rankText.text = item.team.tennisDoubleRanking().value.toString()

                        rankText.setBackgroundResource(R.drawable.bg_tennis_doubles_rating_square)
                        rankText.showView()
                    }
                } else {
                    rankText.text = item.team.tennisDoubleRanking().value.toString()

                    rankText.setBackgroundResource(R.drawable.bg_tennis_doubles_rating_square)
                }
            }

            // Rebound on every bind so the row always reports its current team.
            itemView.setOnThrottledClickListener {
                listener?.onTeamClick(item.team)
            }
        }
    }

    /**
     * Private and not inner, since it needs neither the listener nor the item list. It only passes
     * the row's content type to the info widget.
     */
    private class NoParticipantsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val contentInfoWidget: ContentInfoWidget =
            itemView.findViewById(R.id.content_info_widget)

        fun bind(item: LeagueContent.NoParticipants) {
            contentInfoWidget.setContentType(item.contentInfoType)
        }
    }

    /**
     * Callbacks for every user action in the list. Each is called only while the adapter's
     * listener is set.
     */
    interface LeagueDetailsListener {
        fun onWaitingListLeave(league: League)
        fun onWithdrawClick(cycleId: Int)

        fun onPlayerClick(player: IPlayer)
        fun onTeamClick(team: Team)
        fun onRoundDetailsClick(item: LeagueOverview)

        //Ladder box
        fun onShowMoreClick(league: League, box: Box, day: String)

        /**
         * Called after the adapter has already written the new count into the row and rebound it.
         * The receiver gets the row's league, the count 0, 1 or 2, and the cycle id.
         */
        fun onOpponentCountChanged(league: League, count: Int, cycleId: CycleId)
        fun onResultsClick(league: League, box: Box)
        fun onInviteClick(item: LeagueOverview?, cycle: Cycle?)
        fun onWaitingListJoin(league: League)
        /**
         * Shared by free and paid joins. isPayJoin tells the two apart, and the cycle passed is
         * the one found for the round that was bound.
         */
        fun onPayAndJoinClick(cycleId: Int, cycle: Cycle, isPayJoin: Boolean)
    }
}
