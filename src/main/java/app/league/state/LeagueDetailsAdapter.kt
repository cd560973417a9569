/*
 * Renders a league's details screen as a RecyclerView with three row kinds: a text label, a
 * compact league summary, and an expanded summary that lists every round. setData diffs the new
 * LeagueContent list against the held one. getItemViewType turns each item's type into an ordinal,
 * and onCreateViewHolder maps that ordinal back to a layout and holder. Both summary holders
 * extend BaseLeagueViewHolder, which fills the info widgets, the waiting-list text and the action
 * button; each holder also owns nested adapters for rounds and rules. User actions from buttons
 * and from the nested rounds adapter reach the host only through the optional listener, and the
 * "view all"/"view less" links swap the row at position 0 between the two summary kinds in place.
 */
package app.league.state

import android.content.Context
import android.graphics.Typeface
import android.text.Spanned
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.leagues3.LeagueRulesAdapter
import app.log.Logger
import app.settings2.DateUtils2
import app.ui.helpers.SportLabels
import app.ui.helpers.clearClickListener
import app.ui.helpers.hideView
import app.ui.helpers.isViewVisible
import app.ui.helpers.setOnThrottledClickListener
import app.ui.helpers.showView
import com.quadevik.domain.entities.leagues.CompetitionType
import com.quadevik.domain.entities.leagues.Cycle
import com.quadevik.domain.entities.leagues.CycleId
import com.quadevik.domain.entities.leagues.League
import com.quadevik.domain.entities.leagues.LeagueType
import com.quadevik.domain.entities.places.City
import com.quadevik.domain.entities.sport.SportType
import com.quadevik.presentation.BuildConfig
import com.quadevik.presentation.R
import com.quadevik.presentation.widgets.InfoWidget
import kotlin.random.Random
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ui.diff.ListItemDiffCallback

/**
 * Koin-aware adapter. baseContext supplies string lookups in click handlers and action buttons,
 * while colors and labels come from each holder's itemView context.
 */
class LeagueDetailsAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), KoinComponent {
    private val baseContext: Context = context
    /**
     * Resolved lazily by Koin on first use, as the KoinComponent inject delegate does.
     */
    private val logger: Logger by inject()

    /**
     * Backing list shared by every holder. setData replaces its contents wholesale, and the
     * summary holders' "view all"/"view less" handlers edit index 0 directly.
     */
    private val items: MutableList<LeagueContent> = mutableListOf()
    /**
     * Receives every user action from rows and nested round lists; while it is null, clicks are
     * silently dropped because every call goes through the safe-call operator.
     */
    var listener: LeagueDetailsListener? = null
    var context: Context? = null

    /**
     * Uses the single cityName when the cities list is null or empty; otherwise it concatenates
     * each city's name in list order onto an initially empty string.
     */
    private fun buildCityText(leagueOverview: LeagueOverview): String {
        var city = ""
        if(leagueOverview.cities.isNullOrEmpty()) {
            city = leagueOverview.cityName
        } else {
            leagueOverview.cities.forEach {
                city += it.name
            }
        }
        return city
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside items, as the underlying list does.
     */
    fun getItem(position: Int): LeagueContent {
        return items[position]
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The ordinal of the item's LeagueContentType is the view type, so onCreateViewHolder must
     * compare against the same ordinals; both sides read ordinal at run time, so reordering the
     * enum keeps them consistent.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).type.ordinal
    }

    /**
     * Dispatches on the holder's class and casts the item to the matching LeagueContent subtype.
     * This relies on the item at position having the type whose ordinal created that holder;
     * otherwise the cast throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is LabelViewHolder -> {
                holder.bindLabel(getItem(position) as LeagueContent.Label)
            }

            is LeagueInfoViewHolder -> {
                // Both arguments are the same item, the second already cast to the subtype the
                // holder reads.
                holder.bindInfo(getItem(position), getItem(position) as LeagueContent.LeagueInfo)
            }

            is FullLeagueInfoViewHolder -> {
                holder.bindFullInfo(getItem(position), getItem(position) as LeagueContent.LeagueInfoFull)
            }

        }
    }

    /**
     * Inflates a fresh layout per view type without attaching it to parent, leaving RecyclerView
     * to add it. Any ordinal not handled here throws, so a new content type needs a branch here
     * and in onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {

            LeagueContentType.LABEL.ordinal -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_league_label, parent, false)
                LabelViewHolder(view)
            }

            LeagueContentType.INFO.ordinal -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_league_info, parent, false)
                LeagueInfoViewHolder(view)
            }

            LeagueContentType.INFO_FULL.ordinal -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_league_info_full, parent, false)
                FullLeagueInfoViewHolder(view)
            }


            else -> {
                throw RuntimeException("LeaguesAdapter: unknown viewType: $viewType")
            }
        }
    }

    /**
     * Maps a league's competition format to its icon; any type other than SINGLES or DOUBLES gets
     * the unknown icon.
     */
    fun iconForLeagueType(leagueType: LeagueType) = when(leagueType) {
        LeagueType.SINGLES -> R.drawable.ic_league_singles
        LeagueType.DOUBLES -> R.drawable.ic_league_doubles
        else -> R.drawable.ic_league_type_unknown
    }

    /**
     * Same mapping for competition type: BOX and LADDER have icons, and everything else falls back
     * to the unknown icon.
     */
    fun iconForCompetitionType(competitionType: CompetitionType) = when(competitionType) {
        CompetitionType.BOX -> { R.drawable.ic_league_box }
        CompetitionType.LADDER -> { R.drawable.ic_league_ladder }
        else -> { R.drawable.ic_league_type_unknown }
    }

    /**
     * The callback receives this.items itself, not a copy, so the diff must be calculated before
     * the list is cleared and refilled; afterwards it would compare the new list with itself and
     * dispatch no changes.
     */
    fun setData(items: List<LeagueContent>) {
        val diffCallback = ListItemDiffCallback(this.items, items)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        // Refilled in place so the holders, which edit items directly, keep referring to the same
        // list object.
        this.items.clear()
        this.items.addAll(items)
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Shared binding logic for the two summary rows; as an inner class it reaches the adapter's
     * listener, baseContext and logger.
     */
    abstract inner class BaseLeagueViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * A null action or NONE hides the button and removes its click handler. Otherwise the
         * button is shown with action.text, and each action then sets its text color and
         * background. Only JOIN_WAITING_LIST, ON_WAITING_LIST and WITHDRAW attach a throttled
         * click that calls the listener, and the two waiting-list actions also replace the text
         * with a fixed string resource. Unlisted actions only log a warning and keep the text
         * already set.
         */
        private fun updateActionButton(league: League, action: LeagueOverviewAction?, actionButton: AppCompatButton, cycleId: Int) {
            if(action == null || action.action == LeagueAction.NONE) {
                actionButton.hideView()
                actionButton.clearClickListener()
                return
            } else {
                actionButton.showView()
                actionButton.text = action.text
                when(action.action) {
                    LeagueAction.JOIN_COMPETITION -> {
                        actionButton.setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
                        actionButton.setBackgroundResource(R.drawable.btn_primary_dark_solid_corners_16dp)
                    }
                    LeagueAction.PAY_AND_JOIN_COMPETITION -> {
                        actionButton.setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
                        actionButton.setBackgroundResource(R.drawable.btn_primary_dark_solid_corners_16dp)
                    }

                    LeagueAction.JOIN_WAITING_LIST -> {
                        actionButton.text = baseContext.getString(R.string.action_get_on_waiting_list)
                        actionButton.setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
                        actionButton.setBackgroundResource(R.drawable.btn_primary_dark_solid_corners_16dp)
                        actionButton.setOnThrottledClickListener {
                            // Passes null as the cycle because this button sits at league level,
                            // not on a round.
                            listener?.onJoinWaitingList(league, null)
                        }
                    }
                    LeagueAction.ON_WAITING_LIST -> {
                        actionButton.text = baseContext.getString(R.string.label_you_on_waiting_list)
                        actionButton.setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
                        actionButton.setBackgroundResource(R.drawable.btn_negative_solid_corners_16dp)
                        actionButton.setOnThrottledClickListener {
                            listener?.onWaitingListLeave(league)
                        }
                    }
                    LeagueAction.JOINED -> {
                        actionButton.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorPrimary))
                        actionButton.setBackgroundResource(R.drawable.bg_league_cycle_joined)
                        actionButton.clearClickListener()
                    }
                    LeagueAction.WITHDRAW -> {
                        actionButton.hideView()
                        actionButton.setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
                        actionButton.setBackgroundResource(R.drawable.btn_negative_solid_corners_16dp)
                        actionButton.setOnThrottledClickListener {
                            // cycleId is whatever the caller passed; bindWaitingList passes 0.
                            listener?.onWithdraw(cycleId)
                        }
                    }

                    LeagueAction.WITHDRAWN -> {
                        actionButton.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorAppRed))
                        actionButton.setBackgroundResource(R.drawable.bg_league_cycle_closed)
                        actionButton.clearClickListener()
                    }
                    LeagueAction.REGISTRATION_CLOSED -> {
                        actionButton.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorAppRed))
                        actionButton.setBackgroundResource(R.drawable.bg_league_cycle_closed)
                        actionButton.clearClickListener()
                    }
                    LeagueAction.ONGOING -> {
                        actionButton.hideView()
                        actionButton.setTextColor(ContextCompat.getColor(itemView.context, R.color.greenColor))
                        actionButton.setBackgroundResource(R.drawable.bg_league_cycle_ongoing)
                        actionButton.clearClickListener()
                    }
                    LeagueAction.CLOSED -> {
                        actionButton.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorPrimary))
                        actionButton.setBackgroundResource(R.drawable.bg_league_cycle_joined)
                        actionButton.clearClickListener()
                    }
                    LeagueAction.PAYMENT_IN_PROGRESS -> {
                        actionButton.setTextColor(ContextCompat.getColor(itemView.context, R.color.greenColor))
                        actionButton.setBackgroundResource(R.drawable.bg_league_cycle_ongoing)
                        actionButton.clearClickListener()
                    }
                    LeagueAction.PENDING_PAYMENT -> {
                        actionButton.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorAppOrange))
                        actionButton.setBackgroundResource(R.drawable.bg_league_cycle_pending)
                        actionButton.clearClickListener()
                    }
                    else -> {
                        logger.logWarning("LeagueDetailsAdp", "Unknown")
                    }
                }
            }
        }

        /**
         * Fills the nine info widgets of a summary row from one overview. When the league has no
         * level, the sport goes into infoSportIw and the level widget is hidden. With a level, the
         * level widget shows it and the sport moves to infoSportIwMore, so only one sport widget
         * is visible at a time.
         */
        protected fun bindLeagueInfo(
            leagueOverview: LeagueOverview,
            infoLevelIw: InfoWidget,
            infoTypeFormatIw: InfoWidget,
            infoCostIw:InfoWidget,
            infoSportIw:InfoWidget,
            infoCityIw: InfoWidget,
            infoClubIw: InfoWidget,
            infoGenderIw: InfoWidget,
            infoSportIwMore: InfoWidget
        ) {
            val league = leagueOverview.league

            if(league.level.isNullOrEmpty()) {
                infoLevelIw.hideView()
                infoSportIw.showView()
                infoSportIwMore.hideView()
                // PADEL selects the paddle icon and "Padel"; every other sport type is shown as
                // tennis.
                infoSportIw.setIcon(if(leagueOverview.sportType == SportType.PADEL) R.drawable.ic_paddle else R.drawable.ic_tennis)
                infoSportIw.setData(if(leagueOverview.sportType == SportType.PADEL) "Padel" else "Tennis")
            } else {
                infoLevelIw.showView()
                infoSportIw.hideView()
                infoSportIwMore.showView()
                infoLevelIw.setMaxLines()
                infoLevelIw.setIcon(R.drawable.beginner_league_ic)
                infoLevelIw.setData("${league.level}")
                // Both -1 and 0 act as "no value" for either bound, so the range appears only when
                // both bounds are real. For example, min 3.5 and max 6.0 give "WTN:3.5 - 6.0",
                // while min 0 and max 6.0 show no range.
                if (league.maxRatingScale != -1.0f && league.minRatingScale != -1.0f && league.maxRatingScale != 0.0f && league.minRatingScale != 0.0f) {
                    infoLevelIw.setLevelRange("WTN:${league.minRatingScale} - ${league.maxRatingScale}")
                }
                infoSportIwMore.setIcon(if(leagueOverview.sportType == SportType.PADEL) R.drawable.ic_paddle else R.drawable.ic_tennis)
                infoSportIwMore.setData(if(leagueOverview.sportType == SportType.PADEL) "Padel" else "Tennis")
            }

            infoTypeFormatIw.setIcon(iconForCompetitionType(leagueOverview.competitionType))
            infoTypeFormatIw.setData(SportLabels.getCompetitionTypeLabel(itemView.context, leagueOverview.competitionType))
            infoCostIw.setData(leagueOverview.cost)
            infoCostIw.setIcon(R.drawable.ic_cost)

            // The city and club widgets are given the same text from buildCityText.
            infoCityIw.setData(buildCityText(leagueOverview))
            // The more button and click handler are added only when there are at least two cities;
            // the click hands the whole list to the listener.
            if (!leagueOverview.cities.isNullOrEmpty() && leagueOverview.cities.size > 1) {
                infoCityIw.setMoreButton()
                infoCityIw.setOnClickListener {
                    listener?.onCitiesClicked(leagueOverview.cities)
                }
            }

            infoClubIw.setData(buildCityText(leagueOverview))
            if (!leagueOverview.cities.isNullOrEmpty() && leagueOverview.cities.size > 1) {
                infoClubIw.setMoreButton()
                infoClubIw.setOnClickListener {
                    listener?.onCitiesClicked(leagueOverview.cities)
                }
            }

            infoGenderIw.setIcon(iconForLeagueType(leagueOverview.competitionFormat))
            // Only the exact values "male" and "female" produce a prefix, "- Men's" or "-
            // Women's"; any other value gives an empty prefix.
            val genderLabel = if (league.gender.value() == "male") {
                "- " + league.gender.value().replace("male", "Men's")
            } else if (league.gender.value() == "female") {
                "- " + league.gender.value().replace("female", "Women's")
            } else {
                ""
            }
            // Prefix and league type label are joined by two spaces, e.g. "- Men's" followed by
            // two spaces and the type label. With no prefix, the text starts with those two
            // spaces.
            infoGenderIw.setData("${genderLabel}  ${SportLabels.getLeagueTypeLabel(itemView.context, leagueOverview.competitionFormat)}")
        }

        /**
         * With no waiting-list info, both views are hidden. Otherwise the info text is optionally
         * rebuilt, the button is styled through updateActionButton, and the info text is shown;
         * the button's visibility is left to updateActionButton.
         */
        protected fun bindWaitingList(leagueItem: LeagueContent, league: League, waitingListInfo: WaitingListInfo?, toChangeWaitingInfoText: Boolean, getOnWaitingListInfoTv: TextView, getOnWaitingListBtn: AppCompatButton) {
            if (waitingListInfo != null) {
                if (toChangeWaitingInfoText) {
                    // Prefers the current cycle's start date and falls back to the next cycle's;
                    // either is formatted as abbreviated month and day.
                    val cycleStartText = if (league.currentCycleStartDate != null) {
                        DateUtils2.formatDateTime(league.currentCycleStartDate!!, "MMM d")
                    } else if (league.nextCycleStartDate != null) {
                        DateUtils2.formatDateTime(league.nextCycleStartDate!!, "MMM d")
                    } else {
                        ""
                    }

                    if (cycleStartText.isNotEmpty()) {
                        // waitingListInfo.info is used as a format string whose first argument
                        // receives the date text.
                        val formatted = String.format(waitingListInfo.info, cycleStartText)
                        val spannable = SpannableString(formatted)
                        // Bolds the first place the date text appears. If the format string never
                        // inserts it, indexOf returns -1 and no span is set. For example, "Opens
                        // %s" with a 5-character date places it at index 6, so the bold span
                        // covers 6 to 11.
                        val start = formatted.indexOf(cycleStartText)
                        if (start >= 0) {
                            spannable.setSpan(StyleSpan(Typeface.BOLD), start, start + cycleStartText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                        getOnWaitingListInfoTv.text = spannable
                    } else {
                        // Without a date, the placeholder is filled with an empty string.
                        getOnWaitingListInfoTv.text = String.format(waitingListInfo.info, "")
                    }
                }


                // The waiting-list button has no cycle, so 0 is passed as the cycle id.
                updateActionButton(league, waitingListInfo.action, getOnWaitingListBtn, cycleId = 0)
                getOnWaitingListInfoTv.showView()

            } else {
                getOnWaitingListInfoTv.hideView()
                getOnWaitingListBtn.hideView()
            }
        }
    }

    /*View holders*/

    inner class FullLeagueInfoViewHolder(view: View) : BaseLeagueViewHolder(view), RoundsAdapter.RoundActionListener {

        /**
         * Views are looked up once per holder and reused across binds. Each id must exist in the
         * layout, because a null result assigned to these non-null properties throws during
         * construction.
         */
        private val infoLabelTv: TextView = itemView.findViewById(R.id.infoLabelTv)
        private val levelInfo: InfoWidget =  itemView.findViewById(R.id.infoLevelIw)
        private val typeInfo:InfoWidget = itemView.findViewById(R.id.infoTypeIw)
        private val costInfo:InfoWidget = itemView.findViewById(R.id.infoCostIw)
        private val sportInfo:InfoWidget = itemView.findViewById(R.id.infoSportIw)
        private val cityInfo:InfoWidget = itemView.findViewById(R.id.infoCityIw)
        private val clubInfo:InfoWidget = itemView.findViewById(R.id.infoClubIw)
        private val genderInfo: InfoWidget = itemView.findViewById(R.id.infoGenderIw)
        private val sportMoreInfo: InfoWidget = itemView.findViewById(R.id.infoSportIwMore)

        private val reviewBannerImg: ImageView = itemView.findViewById(R.id.userReviewBannerImg)
        private val moreInfoTv: TextView = itemView.findViewById(R.id.moreInfoTextView)
        private val categories2Layout: LinearLayout = itemView.findViewById(R.id.categories2Layout)
        private val categories3Layout: LinearLayout = itemView.findViewById(R.id.categories3Layout)
        private val viewLessRoundsTv: TextView = itemView.findViewById(R.id.viewLessRoundsTv)

        private val waitingListButton: AppCompatButton = itemView.findViewById(R.id.infoGetOnWaitingListBtn)
        private val waitingListInfoTv: TextView = itemView.findViewById(R.id.joinWaitingListInfoTv)

        private val roundsRecycler: RecyclerView = itemView.findViewById(R.id.roundsRecyclerView)
        private val rulesRecycler: RecyclerView = itemView.findViewById(R.id.rulesRv)

        /**
         * Each holder owns its own layout managers and nested adapters, created once and
         * reattached on every bind. A layout manager can serve only one RecyclerView, so each
         * holder needs its own.
         */
        private val roundsLayoutManager: RecyclerView.LayoutManager = LinearLayoutManager(view.context)
        private val rulesLayoutManager: RecyclerView.LayoutManager = LinearLayoutManager(view.context)
        private val roundsAdapter = RoundsAdapter(view.context)
        private val rulesAdapter = LeagueRulesAdapter()

        /**
         * These RoundActionListener callbacks relay round-level events to the adapter's listener;
         * joins unwrap the cycle id to its Int value.
         */
        override fun onJoinCycle(cycle: Cycle, isPayJoin: Boolean) {
            listener?.onJoinCycle(cycle.id.value, cycle, isPayJoin)
        }

        override fun onWithdrawWaitingList(league: League?) {
            listener?.onWaitingListLeave(league)
        }

        override fun onWithdrawCycle(cycleId: Int) {
            listener?.onWithdraw(cycleId)
        }

        override fun onCycleClicked(league: League?, cycle: Cycle?) {
            listener?.onCycleSelected(league, cycle)
        }

        override fun onCycleDetailsClicked(league: League, cycleId: CycleId) {
            listener?.onCycleDetails(league, cycleId)
        }

        override fun onJoinWaitingList(league: League?, cycle: Cycle) {
            listener?.onJoinWaitingList(league, cycle)
        }

        /**
         * Called by the rounds adapter; hides this row's league-level waiting-list text and
         * button.
         */
        override fun onWaitingListRequested() {
            waitingListInfoTv.hideView()
            waitingListButton.hideView()
        }

        /**
         * Binds the expanded summary in order: banner, shared info widgets, collapsed description
         * with hidden rules, the more-info toggle, the complete rounds list, the waiting-list
         * block, and finally the "view less" link.
         */
        fun bindFullInfo(leagueItem: LeagueContent, item: LeagueContent.LeagueInfoFull) {
            val leagueOverview = item.leagueOverview
            val state = leagueOverview.rounds

            // Only the partnerproduction flavor, compared ignoring case, shows a review banner.
            // nextInt(5) yields 0 to 4, one index per drawable, so a different image may be picked
            // on each bind.
            if(BuildConfig.BUILD_FLAVOR.equals("partnerproduction", true)) {
                val drawables = arrayOf(R.drawable.user_review_1, R.drawable.user_review_2, R.drawable.user_review_3, R.drawable.user_review_4, R.drawable.user_review_5)
                reviewBannerImg.setImageResource(drawables[Random.nextInt(5)])
                reviewBannerImg.showView()
            }

            bindLeagueInfo(leagueOverview, levelInfo, typeInfo, costInfo, sportInfo, cityInfo, clubInfo, genderInfo, sportMoreInfo)

            // Each bind starts collapsed: the description is limited to two lines ending in an
            // ellipsis, and the rules are hidden.
            infoLabelTv.text = leagueOverview.league.description
            infoLabelTv.maxLines = 2
            infoLabelTv.ellipsize = TextUtils.TruncateAt.END

            rulesRecycler.hideView()
            rulesRecycler.layoutManager = rulesLayoutManager
            rulesRecycler.setHasFixedSize(true)
            rulesRecycler.adapter = rulesAdapter
            rulesAdapter.setData(leagueOverview.leagueRules)

            // Toggles between collapsed and expanded, using categories2Layout's visibility as the
            // current state. Expanding lifts the line limit and shows both category blocks and the
            // rules; collapsing restores the two-line limit and hides them.
            moreInfoTv.setOnThrottledClickListener {
                if (categories2Layout.isViewVisible()) {
                    categories2Layout.hideView()
                    categories3Layout.hideView()
                    moreInfoTv.text = baseContext.getString(R.string.action_more_info)
                    infoLabelTv.maxLines = 2
                    infoLabelTv.ellipsize = TextUtils.TruncateAt.END
                    rulesRecycler.hideView()
                } else {
                    categories2Layout.showView()
                    categories3Layout.showView()
                    moreInfoTv.text = baseContext.getString(R.string.label_less_info)
                    infoLabelTv.maxLines = Integer.MAX_VALUE
                    infoLabelTv.ellipsize = TextUtils.TruncateAt.END
                    rulesRecycler.showView()
                }
            }

            //Rounds
            roundsAdapter.listener = this
            // This holder registered itself as the rounds adapter's listener just above, so round
            // events come back through the overrides above.
            roundsRecycler.layoutManager = roundsLayoutManager
            roundsRecycler.setHasFixedSize(true)
            roundsRecycler.adapter = roundsAdapter

            // Ladder and box states both feed leagueRoundsListFull, the complete list, and the
            // adapter receives new data only when that list has entries. NoRounds binds nothing
            // here.
            if(state is LeagueRoundsState.LadderRound) {
                if(!state.showNoRounds) {
                    // only asserts that the first round carries its joined state; the value is not used
                    state.round1?.isJoined!!
                }
                if(state.leagueRoundsListFull.isNotEmpty()) {
                    roundsAdapter.setOverviewData(leagueOverview, state.waitingListInfo)
                    roundsAdapter.submitRounds(state.leagueRoundsListFull)
                }
            } else if(state is LeagueRoundsState.BoxRounds) {
                if (state.leagueRoundsListFull.isNotEmpty()) {
                    roundsAdapter.setOverviewData(leagueOverview, state.waitingListInfo)
                    roundsAdapter.submitRounds(state.leagueRoundsListFull)
                }
            } else if(state is LeagueRoundsState.NoRounds) {

            }

            // waitingListInfo is read from the state as declared, so every rounds-state kind
            // supplies it.
            bindWaitingList(leagueItem, item.leagueOverview.league, state.waitingListInfo, true, waitingListInfoTv, waitingListButton)

            // Swaps the row at index 0 back to a compact LeagueInfo for the same overview and
            // notifies a change. Because the item's view type changes, RecyclerView binds it with
            // a LeagueInfoViewHolder. This bypasses DiffUtil, so the next setData diffs against
            // this edited list.
            viewLessRoundsTv.setOnThrottledClickListener {
                items.removeAt(0)
                items.add(0, LeagueContent.LeagueInfo(item.leagueOverview))
                this@LeagueDetailsAdapter.notifyItemChanged(0)
            }
        }
    }

    /**
     * Compact summary row with the same info widgets and waiting-list block as the expanded row;
     * it shows the short rounds list and offers "view all".
     */
    inner class LeagueInfoViewHolder(view: View) : BaseLeagueViewHolder(view), RoundsAdapter.RoundActionListener {

        private val infoLabelTv: TextView = itemView.findViewById(R.id.infoLabelTv)
        private val levelInfo: InfoWidget =  itemView.findViewById(R.id.infoLevelIw)
        private val typeInfo:InfoWidget = itemView.findViewById(R.id.infoTypeIw)
        private val costInfo:InfoWidget = itemView.findViewById(R.id.infoCostIw)
        private val sportInfo:InfoWidget = itemView.findViewById(R.id.infoSportIw)
        private val cityInfo:InfoWidget = itemView.findViewById(R.id.infoCityIw)
        private val clubInfo:InfoWidget = itemView.findViewById(R.id.infoClubIw)
        private val genderInfo: InfoWidget = itemView.findViewById(R.id.infoGenderIw)
        private val sportMoreInfo: InfoWidget = itemView.findViewById(R.id.infoSportIwMore)

        private val reviewBannerImg: ImageView = itemView.findViewById(R.id.userReviewBannerImg)
        private val categories2Layout: LinearLayout = itemView.findViewById<LinearLayout>(R.id.categories2Layout)
        private val categories3Layout: LinearLayout = itemView.findViewById<LinearLayout>(R.id.categories3Layout)
        private val moreInfoTv: TextView = itemView.findViewById(R.id.moreInfoTextView)
        private val waitingListInfoTv: TextView = itemView.findViewById(R.id.joinWaitingListInfoTv)
        private val waitingListButton: AppCompatButton = itemView.findViewById(R.id.infoGetOnWaitingListBtn)
        private val viewAllRoundsTv: TextView = itemView.findViewById(R.id.viewAllRoundsTv)
        private val roundsRecycler: RecyclerView = itemView.findViewById(R.id.roundsRecyclerView)
        private val rulesRecycler: RecyclerView = itemView.findViewById(R.id.rulesRv)

        private val roundsLayoutManager: RecyclerView.LayoutManager = LinearLayoutManager(view.context)
        private val rulesLayoutManager: RecyclerView.LayoutManager = LinearLayoutManager(view.context)
        private val roundsAdapter = RoundsAdapter(view.context)
        private val rulesAdapter = LeagueRulesAdapter()

        /**
         * Same relays as in the expanded row, so both row kinds raise identical listener calls.
         */
        override fun onJoinCycle(cycle: Cycle, isPayJoin: Boolean) {
            listener?.onJoinCycle(cycle.id.value, cycle, isPayJoin)
        }

        override fun onWithdrawWaitingList(league: League?) {
            listener?.onWaitingListLeave(league)
        }

        override fun onWithdrawCycle(cycleId: Int) {
            listener?.onWithdraw(cycleId)
        }

        override fun onCycleClicked(league: League?, cycle: Cycle?) {
            listener?.onCycleSelected(league, cycle)
        }

        override fun onCycleDetailsClicked(league: League, cycleId: CycleId) {
            listener?.onCycleDetails(league, cycleId)
        }

        override fun onJoinWaitingList(league: League?, cycle: Cycle) {
            listener?.onJoinWaitingList(league, cycle)
        }

        /**
         * Called by the rounds adapter; hides this row's waiting-list text and button.
         */
        override fun onWaitingListRequested() {
            waitingListInfoTv.hideView()
            waitingListButton.hideView()
        }


        /**
         * Mirrors bindFullInfo, except rounds come from the shorter leagueRoundsList and are
         * skipped for either state kind when showNoRounds is set.
         */
        fun bindInfo(leagueItem: LeagueContent, item: LeagueContent.LeagueInfo) {
            val leagueOverview = item.leagueOverview
            val state = leagueOverview.rounds

            if(BuildConfig.BUILD_FLAVOR.equals("partnerproduction", true)) {
                val drawables = arrayOf(R.drawable.user_review_1, R.drawable.user_review_2, R.drawable.user_review_3, R.drawable.user_review_4, R.drawable.user_review_5)
                reviewBannerImg.setImageResource(drawables[Random.nextInt(5)])
                reviewBannerImg.showView()
            }

            bindLeagueInfo(leagueOverview, levelInfo, typeInfo, costInfo, sportInfo, cityInfo, clubInfo, genderInfo, sportMoreInfo)

            infoLabelTv.text = leagueOverview.league.description
            infoLabelTv.maxLines = 2
            infoLabelTv.ellipsize = TextUtils.TruncateAt.END

            rulesRecycler.hideView()
            rulesRecycler.layoutManager = rulesLayoutManager
            rulesRecycler.setHasFixedSize(true)
            rulesRecycler.adapter = rulesAdapter

            rulesAdapter.setData(leagueOverview.leagueRules)

            moreInfoTv.setOnThrottledClickListener {
                if (categories2Layout.isViewVisible()) {
                    categories2Layout.hideView()
                    categories3Layout.hideView()
                    moreInfoTv.text = baseContext.getString(R.string.action_more_info)
                    infoLabelTv.maxLines = 2
                    infoLabelTv.ellipsize = TextUtils.TruncateAt.END
                    rulesRecycler.hideView()
                } else {
                    categories2Layout.showView()
                    categories3Layout.showView()
                    moreInfoTv.text = baseContext.getString(R.string.label_less_info)
                    infoLabelTv.maxLines = Integer.MAX_VALUE
                    infoLabelTv.ellipsize = TextUtils.TruncateAt.END
                    rulesRecycler.showView()
                }
            }

            //Rounds
            roundsAdapter.listener = this
            roundsRecycler.layoutManager = roundsLayoutManager
            roundsRecycler.setHasFixedSize(true)
            roundsRecycler.adapter = roundsAdapter
            // Logs the rounds label at warning level on every bind.
            logger.logWarning("LEAGUE_DETAILS", "LABEL: ${leagueOverview.roundsLabel}")
            // The adapter receives data only when showNoRounds is false and the list has entries.
            if(state is LeagueRoundsState.LadderRound) {
                if(!state.showNoRounds) {
                    if(state.leagueRoundsList.isNotEmpty()) {
                        roundsAdapter.setOverviewData(leagueOverview, state.waitingListInfo)
                        roundsAdapter.submitRounds(state.leagueRoundsList)
                    }
                }
            } else if(state is LeagueRoundsState.BoxRounds) {
                if (!state.showNoRounds) {
                    if(state.leagueRoundsList.isNotEmpty()) {
                        roundsAdapter.setOverviewData(leagueOverview, state.waitingListInfo)
                        roundsAdapter.submitRounds(state.leagueRoundsList)
                    }
                }
            } else if(state is LeagueRoundsState.NoRounds) {

            }

            bindWaitingList(leagueItem, item.leagueOverview.league, state.waitingListInfo, true, waitingListInfoTv, waitingListButton)

            // Replaces index 0 with a LeagueInfoFull for the same overview. The changed view type
            // makes RecyclerView rebind the row with a FullLeagueInfoViewHolder that shows all
            // rounds.
            viewAllRoundsTv.setOnThrottledClickListener {
                items.removeAt(0)
                items.add(0, LeagueContent.LeagueInfoFull(item.leagueOverview))
                this@LeagueDetailsAdapter.notifyItemChanged(0)
            }

        }



    }

    /**
     * Plain text row that shows the label item's value.
     */
    inner class LabelViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val labelView: TextView = itemView.findViewById(R.id.labelTv)

        fun bindLabel(item: LeagueContent.Label) {
            labelView.text = item.value
        }
    }

    /**
     * Callbacks the adapter raises for user actions. Nullable League and Cycle parameters carry
     * null when the originating view has none, as the league-level waiting-list button does for
     * the cycle.
     */
    interface LeagueDetailsListener {
        fun onCitiesClicked(cities: List<City>)
        fun onWaitingListLeave(league: League?)
        fun onWithdraw(cycleId: Int)
        fun onCycleSelected(league: League?, cycle: Cycle?)
        fun onCycleDetails(league: League, cycleId: CycleId)
        /**
         * cycleId repeats the Int value of cycle.id, unwrapped by the holders before calling.
         */
        fun onJoinCycle(cycleId: Int, cycle: Cycle, isPayJoin: Boolean)
        fun onJoinWaitingList(league: League?, cycle: Cycle?)
    }

}
