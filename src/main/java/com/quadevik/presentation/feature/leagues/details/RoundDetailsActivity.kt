/*
 * Shows one round (cycle) of a league. It reads a league id and a cycle id from the launching
 * intent, observes the view model's state and effect flows, and feeds the adapter the list items
 * built from that state. Taps in the list reach this class as listener callbacks, go to the view
 * model as LeagueDetailsAction3 values, and come back as LeagueDetailsEffect values. showEffect
 * turns those into dialogs, navigation or box-list updates. Paid joins open a checkout screen
 * through joinLauncher, join screens return through onActivityResult with request code 1011, and
 * both paths set resultReceived so that leaving reports RESULT_OK.
 */
package com.quadevik.presentation.feature.leagues.details

import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import app.league.state.LeagueOverview
import app.league.state.LeagueDetailsAdapter2
import analytics.ScreenName
import analytics.AnalyticsLogger
import app.data.PreferencesProvider
import app.binding.RoundDetailsBinding
import com.facebook.appevents.AppEventsLogger
import app.extensions.findLeaguePrice
import app.extensions.hasPrice
import app.ui.helpers.FlowObserver
import app.ui.helpers.setOnThrottledClickListener
import app.ui.helpers.showDialog
import app.ui.helpers.showToastText
import app.matchjoin.MatchJoinAction
import app.matchresult.SuccessfulJoinedDialog
import app.scroll.ToolbarScrollHider
import app.spacing.ItemTypeSpacingDecoration
import app.league.details.LeagueDetailsState
import app.ui.support.AppUtils
import app.ui.support.DateFormatter
import app.ui.support.DialogUtils
import app.ui.support.DisplayUtils
import app.ui.support.MatchState
import com.quadevik.domain.entities.leagues.Box
import com.quadevik.domain.entities.leagues.CompetitionType
import com.quadevik.domain.entities.leagues.Cycle
import com.quadevik.domain.entities.leagues.CycleId
import com.quadevik.domain.entities.leagues.CycleStatus
import com.quadevik.domain.entities.leagues.League
import com.quadevik.domain.entities.leagues.LeagueId
import com.quadevik.domain.entities.leagues.LeagueType
import com.quadevik.domain.entities.players.IPlayer
import com.quadevik.domain.entities.players.Team
import com.quadevik.presentation.R
import com.quadevik.presentation.core.NotificationBaseActivity
import com.quadevik.presentation.dialog.team.TeamDialog
import com.quadevik.presentation.feature.connections.profile.UserProfileActivity
import com.quadevik.presentation.feature.leagues.info.LeagueInfoActivity
import com.quadevik.presentation.feature.leagues.join.JoinLeagueActivity
import com.quadevik.presentation.feature.leagues.results.ResultsScheduleTabsActivity
import com.quadevik.presentation.feature.leagues.standings.LeagueStandingsActivity
import paging.PaginationScrollListener
import com.quadevik.presentation.feature.settings.UserSettingsActivity
import com.quadevik.presentation.feature.web.PayAndJoinActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

/**
 * Implements both the adapter's listener and the joined dialog's invite listener, so list taps and
 * invite taps arrive as methods of this class.
 */
class RoundDetailsActivity : NotificationBaseActivity(), LeagueDetailsAdapter2.LeagueDetailsListener,
    SuccessfulJoinedDialog.InviteListener {

    /**
     * Holds the binding between onCreate and onDestroy; reading the binding getter before
     * inflation or after onDestroy clears this field throws.
     */
    private var _binding: RoundDetailsBinding? = null
    private val binding get() = _binding!!

    /**
     * Cycle index sent with the singles join that joinLauncher replays after checkout; set when a
     * join or withdraw is confirmed.
     */
    private var cycleIndex: Int = 0
    /**
     * Makes the state observer request the first standings page only once per resume; onResume
     * clears it.
     */
    private var isRefreshing = false
    /**
     * One-based standings page number; onResume resets it to 1 and the scroll listener increments
     * it before each request.
     */
    private var currentPage = 1
    /**
     * Set when a standings effect brings an empty box list. The scroll listener reads it as
     * isLastPage, so paging stops until onResume clears it.
     */
    private var isBoxSelected = false
    private var visibleThreshold = 3
    /**
     * Once set, the box seeding block in the state observer is skipped; nothing in this class
     * clears it again.
     */
    private var isBoxesLoaded: Boolean = false
    /**
     * Collects boxes across standings pages; it is merged with each new page and deduplicated
     * before being given to the cycle.
     */
    private val selectedBoxArray = ArrayList<Box>()
    private var selectedBox: Box? = null
    /**
     * Set when the signed-in user is a player in the cycle's first box; cleared after a ladder
     * page is applied.
     */
    private var isReplaceBox : Boolean = false
    /**
     * True from a scroll-triggered page request until either a non-loading view state or a
     * standings effect arrives, so the listener cannot request the same page twice.
     */
    private var isPageLoading = false

    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the activity reaches STARTED. It handles the return from the checkout
     * screen that openCheckout starts; any result other than RESULT_OK leaves the screen
     * unchanged.
     */
    private val joinLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // Makes the back callback report RESULT_OK to the caller.
            resultReceived = true
            binding.loadingWidget.applyLoading(true)
            // league is lateinit and may not be set yet, so the check avoids an
            // uninitialized-property exception and falls back to clearing the pending action.
            if (this::league.isInitialized) {
                if (league.leagueType == LeagueType.SINGLES) {
                    // A stored waiting-list mode replays the waiting-list add after payment;
                    // otherwise the singles join is dispatched again with the stored cycle index.
                    if (joinMode != null && joinMode == MatchJoinAction.ADD_TO_WAITING_LIST) {
                        viewModel.dispatch(LeagueDetailsAction3.OnAddToLadderWaitingListClick(league))
                    } else {
                        viewModel.dispatch(LeagueDetailsAction3.OnJoinToLeagueSinglesClick(
                            league, cycleIndex
                        ))
                    }
                } else {
                    if (league.leagueType == LeagueType.DOUBLES) {
                        sessionRepository.logWarning(tagName, "PAID_URL -> DOUBLE")
                        // -1 marks an unset league id; with a real id the league is reloaded,
                        // otherwise the pending action is cleared.
                        val leagueId =
                            (if (this::leagueId.isInitialized) leagueId.value else -1)
                        if (leagueId != -1) {
                            viewModel.dispatch(LeagueDetailsAction3.GetLeague(LeagueId(leagueId)))
                        } else {
                            viewModel.dispatch(LeagueDetailsAction3.ClearAction)
                        }
                        // In this launcher, only the doubles branch logs the purchase event.
                        showBoughtTrackingEvent()
                    } else {
                        viewModel.dispatch(LeagueDetailsAction3.ClearAction)
                    }
                }
            } else {
                viewModel.dispatch(LeagueDetailsAction3.ClearAction)
            }
        }
    }

    /**
     * Enabled from creation and registered in onCreate. When any join, withdraw or payment path
     * has set resultReceived, it returns RESULT_OK with an empty intent; it finishes in every
     * case.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (resultReceived) {
                val intent = Intent()
                setResult(RESULT_OK, intent)
            }
            finish()
        }
    }

    /**
     * Shown for the NavigateBack effect. It reads the lateinit league for the title, so league
     * must already be assigned; OK starts a delayed reload.
     */
    private fun showProcessingDialog() {
        DialogUtils.showChoice(
            this,
            league.name,
            getString(R.string.label_processing_msg),
            getString(R.string.action_ok),
            { dialog, _ ->
                runOnUiThread {
                    delayRefresh()
                }
            },
            null,
            null,
        )
    }

    /**
     * Shows the loading overlay, then after 5000 ms dispatches GetLeague for the current league.
     * league is read when the task runs, not when it is scheduled.
     */
    private fun delayRefresh() {
        binding.loadingWidget.applyLoading(true)
        val timer = Timer()
        timer.schedule(
            object : TimerTask() {
                override fun run() {
                    // Its one task has started, so the timer's thread ends once this run returns.
                    timer.cancel()
                    viewModel.dispatch(LeagueDetailsAction3.GetLeague(league.id))
                }
            },
            5000L,
        )
    }

    /**
     * For ladders, gives the last cycle's start date only while that cycle is not ONGOING; a
     * ladder with cycles [ONGOING] gives an empty string. For other types, gives the "soon" text
     * when there are no cycles. The league must be non-null in the non-ladder branch because both
     * branches assert it with !!.
     */
    private fun getRegistrationDeadlineText(league: League?, selectedCycle: Cycle?): String {
        return if (league?.competitionType == CompetitionType.LADDER) {
            if (league!!.cycles.isNotEmpty() && league.cycles[league.cycles.size - 1].status != CycleStatus.ONGOING) {
                String.format(
                    resources.getString(R.string.the_registration_deadline),
                    DateFormatter.formatDateMillis(
                        league.cycles[league.cycles.size - 1].date.startDate.dateTimeMs,
                    ),
                )
            } else {
                ""
            }
        } else {
            if (league!!.cycles.isNullOrEmpty()) {
                resources.getString(R.string.registration_deadline_soon)
            } else {
                // In production the deadline comes from selectedCycle's start date, or the last
                // cycle's when none is given; elsewhere the last cycle's is used.
                if (AppUtils.isProduction()) {
                    String.format(
                        resources.getString(R.string.the_registration_deadline),
                        DateFormatter.formatDateMillis(
                            (selectedCycle ?: league.cycles[league.cycles.size - 1]).date.startDate.dateTimeMs,
                        ),
                    )
                } else {
                    String.format(
                        resources.getString(R.string.the_registration_deadline),
                        DateFormatter.formatDateMillis(
                            league.cycles[league.cycles.size - 1].date.startDate.dateTimeMs,
                        ),
                    )
                }
            }
        }
    }

    /**
     * With no clubs, returns clubName. Otherwise each club name is followed by a newline, so clubs
     * A and B give "A\nB\n", trailing newline included.
     */
    private fun getWaitingListText(league: LeagueOverview): String {
        var waitingListText = ""
        return if (league.clubs.isNullOrEmpty()) {
            league.clubName
        } else {
            for (club in league.clubs) {
                waitingListText += club.name + "\n"
            }
            waitingListText
        }
    }

    /**
     * Follows the same ladder and non-ladder rules as getRegistrationDeadlineText but uses the
     * registration_deadline string and always the last cycle; it feeds the joined-success dialog.
     */
    private fun getDeadlineText(league: League?): String {
        return if (league?.competitionType == CompetitionType.LADDER) {
            if (league!!.cycles.isNotEmpty() && league.cycles[league.cycles.size - 1].status != CycleStatus.ONGOING) {
                String.format(
                    resources.getString(R.string.registration_deadline),
                    DateFormatter.formatDateMillis(
                        league.cycles[league.cycles.size - 1].date.startDate.dateTimeMs,
                    ),
                )
            } else {
                ""
            }
        } else {
            if (league!!.cycles.isNullOrEmpty()) {
                resources.getString(R.string.registration_deadline_soon)
            } else {
                String.format(
                    resources.getString(R.string.registration_deadline),
                    DateFormatter.formatDateMillis(
                        league.cycles[league.cycles.size - 1].date.startDate.dateTimeMs,
                    ),
                )
            }
        }
    }

    /**
     * Keys boxes by id value in insertion order, and later duplicates replace the earlier value.
     * For example, [A(id 1), B(id 2), A'(id 1)] gives [A', B].
     */
    private fun deduplicateBoxes(boxesArray: ArrayList<Box>): ArrayList<Box> {
        val uniqueBoxes = LinkedHashMap<Int?, Box>()
        for (box in boxesArray) {
            uniqueBoxes[box.id.value] = box
        }
        return ArrayList(uniqueBoxes.values)
    }

    /**
     * Builds one bundle and logs it under the same event name to both the app events logger and
     * AnalyticsLogger. It reads the lateinit league, so league must be set. With no league price,
     * the currency is empty and the price is "0".
     */
    private fun showBoughtTrackingEvent() {
        val bundle = Bundle()
        bundle.putString("application", "SCALA")
        bundle.putString("content_type", "round")
        bundle.putString(
            "fb_currency",
            if (league.findLeaguePrice() != null) league.findLeaguePrice()?.currencySymbol else ""
        )
        bundle.putString(
            "fb_price",
            if (league.findLeaguePrice() != null) league.findLeaguePrice()?.price else "0"
        )
        // With no stored user, the safe-call chain yields null and toString() turns it into the
        // text "null".
        bundle.putString(
            "user_id",
            PreferencesProvider.preferencesStore.getUser(this)?.id?.value.toString()
        )
        val eventName = "scala_sports" + ScreenName.FB_MOBILE_PURCHASE.moduleName
        AppEventsLogger.newLogger(this).logEvent(eventName, bundle)
        AnalyticsLogger.logEvent(this, eventName, bundle)
    }

    /**
     * Set by the waiting-list effects and read by joinLauncher to choose between the waiting-list
     * add and the singles join.
     */
    private var joinMode: MatchJoinAction? = null
    private val viewModel: RoundsDetailsViewModel by viewModel()
    private lateinit var toolbarShadowOnScrollController: ToolbarScrollHider

    private lateinit var leagueAdapter: LeagueDetailsAdapter2
    /**
     * The most recent view state, assigned by the observer. It is lateinit until the first
     * emission, so onResume checks it and the invite handlers assume it exists.
     */
    private lateinit var leagueDetailsView: LeagueDetailsState

    private var leagueName: String = ""

    /**
     * Handles only request 1011, which the join screens use; every other request code goes to
     * super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        sessionRepository.logWarning(tagName, "onActivityResult -> requestCode: $requestCode, resultCode: $resultCode")
        if (requestCode == 1011) {
            // Set for any result of request 1011, so back reports RESULT_OK even when the join
            // screen was cancelled.
            resultReceived = true
            if (resultCode == RESULT_OK && data != null) {
                if (data.hasExtra("com.quadevik.scala.ACTION")) {
                    val action = data.getIntExtra("com.quadevik.scala.ACTION", -1)
                    // When the returned action is 4000, dataLoaded is set so that the next view
                    // state shows the joined dialog.
                    if (action == 4000) {
                        dataLoaded = true
                        leagueName =  getString(R.string.competition)
                        val leagueId = (if (this::leagueId.isInitialized) leagueId.value else -1)
                        if (leagueId == -1) {
                            if (this::league.isInitialized) {
                                viewModel.dispatch(LeagueDetailsAction3.GetLeague(league.id))
                            } else {
                                viewModel.dispatch(LeagueDetailsAction3.GetLeague(LeagueId(leagueId)))
                            }
                        }
                    }
                    // The purchase event is logged whenever the result carries the action extra,
                    // whatever its value.
                    showBoughtTrackingEvent()
                }
                // A returned checkout URL opens the checkout screen through joinLauncher; the !!
                // asserts that the extra holds a string.
                if (data.hasExtra("com.quadevik.scala.EXTRAS_LEAGUE_PAYMENT_CHECKOUT_URL")) {
                    val url =
                        data.getStringExtra("com.quadevik.scala.EXTRAS_LEAGUE_PAYMENT_CHECKOUT_URL")
                    openCheckout(url!!)
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = RoundDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed.
        this.onBackPressedDispatcher.addCallback(this, backCallback)

        // 8 dp converted to pixels is the scroll distance that ToolbarScrollHider uses for the
        // toolbar.
        val px = DisplayUtils.dpToPx(this, 8f).toInt()
        toolbarShadowOnScrollController =
            ToolbarScrollHider(binding.toolbarLayout, binding.leagueList, scrollDelta = px)

        binding.backArrow.setOnThrottledClickListener {
            // Goes through the back dispatcher, so backCallback sets the result before finishing.
            onBackPressed()
        }

        leagueAdapter = LeagueDetailsAdapter2(this)
        leagueAdapter.listener = this
        binding.leagueList.addItemDecoration(ItemTypeSpacingDecoration(this))
        binding.leagueList.layoutManager = LinearLayoutManager(this)
        binding.leagueList.adapter = leagueAdapter
        // The cast below relies on the LinearLayoutManager set just above.
        val layoutManager = binding.leagueList.layoutManager
        // isLoading holds while a page request is pending and an empty page marks the last one;
        // otherwise, when the list nears its end (3 items ahead) the next page is requested.
        // currentPage is incremented before dispatch, so the first scroll load
        // asks for page 2; page 1 comes from the view-state observer.
        binding.leagueList.addOnScrollListener(object :
            PaginationScrollListener(layoutManager as LinearLayoutManager, visibleThreshold) {
            override val isLastPage: Boolean
                get() = isBoxSelected
            override val isLoading: Boolean
                get() = isPageLoading

            override fun loadNextPage() {
                isPageLoading = true
                currentPage += 1
                viewModel.dispatch(
                    LeagueDetailsAction3.GetCycleStanding(
                        cycleId = cycleIdV,
                        leagueType = leagueDetailsView.league?.leagueType?.value().toString(),
                        pageNo = currentPage
                    )
                )
            }

        })

        // Ids and observers are set up only when the league id extra is present; without it no
        // flow is observed and onResume dispatches nothing. A league id extra implies a cycle id
        // extra, which the !! asserts.
        if (intent.hasExtra("com.quadevik.scala.EXTRA_LEAGUE_ID")) {
            // API 33 added the typed getParcelableExtra; older versions use the deprecated untyped
            // form.
            leagueId = if (Build.VERSION.SDK_INT >= 33) {
                intent.getParcelableExtra(
                    "com.quadevik.scala.EXTRA_LEAGUE_ID",
                    LeagueId::class.java
                )!!
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<LeagueId>(
                    "com.quadevik.scala.EXTRA_LEAGUE_ID"
                )!!
            }
            cycleIdV = if (Build.VERSION.SDK_INT >= 33) {
                intent.getParcelableExtra(
                    "com.quadevik.scala.EXTRA_CYCLE_ID",
                    CycleId::class.java
                )!!
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<CycleId>(
                    "com.quadevik.scala.EXTRA_CYCLE_ID"
                )!!
            }

            FlowObserver.observe(this, viewModel.viewState) { viewState ->
                binding.loadingWidget.applyLoading(viewState.isLoading)
                // Any non-loading state ends a pending page load, even one with no new standings.
                if (!viewState.isLoading) isPageLoading = false
                viewState.league?.let { stateLeague ->
                    binding.titleTv.text = stateLeague.name
                    // Caches the league so the lateinit users (dialogs, tracking, launcher) can
                    // read it.
                    league = stateLeague
                    binding.leagueInfo.setOnClickListener {
                        LeagueInfoActivity.start(this, stateLeague.id)
                    }
                }
                if (viewState.cycle != null) {
                    // Runs once, the first time the cycle has boxes and nothing is selected. If
                    // the signed-in user plays in the first box, all boxes become the selection
                    // and the replace flag is set; the first box becomes selectedBox either way.
                    if (viewState.cycle!!.boxes.isNotEmpty() && getSelectedBoxes().size == 0 && !isBoxesLoaded) {
                        isBoxesLoaded = true
                        for (player in viewState.cycle!!.boxes[0].players) {
                            val currentUserId =
                                PreferencesProvider.preferencesStore.getUser(this)?.id?.value
                            // Ids are compared as strings ignoring case; with no stored user the
                            // right side is the text "null".
                            if (player.id.value.toString().equals(currentUserId.toString(), true)) {
                                getSelectedBoxes().addAll(viewState.cycle!!.boxes)
                                setReplaceBoxes(true)
                                break
                            }
                        }
                        setSelectedBox(viewState.cycle!!.boxes[0])
                    }
                }
                // Stored before the dataLoaded and paging checks below, which read it.
                leagueDetailsView = viewState
                // An empty or null item list leaves the adapter's previous items in place.
                if (!viewState.getLeagueDetailsItems().isNullOrEmpty()) {
                    leagueAdapter.setData(viewState.getLeagueDetailsItems())
                }
                // dataLoaded is consumed once. It shows the joined dialog, preferring the cached
                // league over the state's.
                if (dataLoaded) {
                    if (this::league.isInitialized) {
                        showDialog(SuccessfulJoinedDialog.create(getString(R.string.league), getDeadlineText(league)))
                    } else if (leagueDetailsView.league != null) {
                        showDialog(SuccessfulJoinedDialog.create(
                                getString(R.string.league),
                                getDeadlineText(leagueDetailsView.league)
                            ))
                    }
                    dataLoaded = false
                }
                // Requests page currentPage (1 after a resume) once the state carries a league;
                // isRefreshing blocks repeats until the next onResume.
                if (!isRefreshing) {
                    if (leagueDetailsView.league != null) {
                        isRefreshing = true
                        viewModel.dispatch(
                            LeagueDetailsAction3.GetCycleStanding(
                                cycleId = cycleIdV,
                                leagueType = leagueDetailsView.league?.leagueType?.value().toString(),
                                pageNo = currentPage
                            )
                        )
                    }
                }
            }

            FlowObserver.observe(this, viewModel.effects) {
                showEffect(it)
            }
        }

        handleIntent(intent)
    }

    /**
     * Returns false only after showing the under-18 message. That needs the league flagged adult,
     * the production condition to hold and a birth date that AppUtils.isAdult rejects. A missing
     * birth date is passed as the text "null".
     */
    private fun checkIsAdult(league: League): Boolean {
        var dob: String? = null
        if (league.is_adult == true) {
            if (AppUtils.isProduction() || "production".equals("ustaproduction", true)) {
                PreferencesProvider.preferencesStore.getUser(this)?.let { user ->
                    dob = user.profile()?.birthDate
                }
                if (!AppUtils.isAdult(dob.toString())) {
                    DialogUtils.showMessage(
                        this,
                        league.name,
                        getString(R.string.under_18_description)
                    )
                    return false
                }
            }
        }
        return true
    }

    /**
     * Dispatches each effect from the view model; effect types without a branch fall through to
     * Unit.
     */
    private fun showEffect(it: LeagueDetailsEffect) {
        when (it) {
            is LeagueDetailsEffect.ShowToast -> showToastText(it.message)
            is LeagueDetailsEffect.CycleStandingsDetails -> {
                binding.loadingWidget.applyLoading(false)
                // Ends the page load, and an empty page marks the last page for the scroll
                // listener.
                isPageLoading = false
                if (it.boxes.isEmpty()) isBoxSelected = true
                if (leagueDetailsView.league != null) {
                    // competitionType is compared by its value against "ladder", ignoring case;
                    // the !! asserts that a type is present.
                    if (leagueDetailsView.league?.competitionType?.value()!!
                            .equals("ladder", true)
                    ) {
                        // Ladder pages keep only the page's first box as the selection. That
                        // selection replaces the cycle's boxes, and re-selecting the cycle
                        // rebuilds the list items.
                        if (it.boxes.isNotEmpty()) {
                            selectedBoxArray.clear()
                            if (isReplaceBoxes()) {
                                selectedBoxArray.add(it.boxes[0])
                            } else {
                                selectedBoxArray.add(it.boxes[0])
                            }
                            leagueDetailsView.cycle?.boxes = emptyList()
                            leagueDetailsView.cycle?.boxes = selectedBoxArray
                            leagueDetailsView.cycle?.let { cycle2 ->
                                viewModel.onLeagueCycleSelected(
                                    leagueDetailsView.league!!,
                                    cycle2
                                )
                            }
                            setReplaceBoxes(false)
                        }
                    } else {
                        // For each incoming box, the inner loop looks only at the first selected
                        // box: it adds the incoming box when the ids differ, then breaks. Breaking
                        // right after add stops the ArrayList iterator before it can throw
                        // ConcurrentModificationException. For example, selected [A1, B2] and page
                        // [B2', C3] grow to [A1, B2, B2', C3], which dedup turns into [A1, B2',
                        // C3].
                        if (it.boxes.size > 1) {
                            if (selectedBoxArray.size > 0) {
                                for (box2 in it.boxes) {
                                    for (selectedBox2 in selectedBoxArray) {
                                        if (selectedBox2.id != box2.id) {
                                            selectedBoxArray.add(box2)
                                            break
                                        }
                                    }
                                }
                            } else {
                                selectedBoxArray.addAll(it.boxes)
                            }
                            val boxData = deduplicateBoxes(selectedBoxArray)
                            leagueDetailsView.cycle?.boxes = emptyList()
                            leagueDetailsView.cycle?.boxes = boxData
                            leagueDetailsView.cycle?.let { cycle2 ->
                                viewModel.onLeagueCycleSelected(
                                    leagueDetailsView.league!!,
                                    cycle2
                                )
                            }
                        } else {
                            // Pages with one box or none walk the selection. A matching id writes
                            // the incoming box into slot 0 and stops; otherwise the box is added
                            // if the list does not already contain it, and the walk stops. For
                            // example, [A1] with page [A1'] becomes [A1'].
                            if (selectedBoxArray.size > 0) {
                                for (box2 in it.boxes) {
                                    for (selectedBox2 in selectedBoxArray) {
                                        if (selectedBox2.id == box2.id) {
                                            selectedBoxArray[0] = box2
                                            break
                                        }
                                        if (!selectedBoxArray.contains(box2)) {
                                            selectedBoxArray.add(box2)
                                            break
                                        }
                                    }
                                }
                            } else {
                                selectedBoxArray.addAll(it.boxes)
                            }
                            val boxData = deduplicateBoxes(selectedBoxArray)
                            leagueDetailsView.cycle?.boxes = emptyList()
                            leagueDetailsView.cycle?.boxes = boxData
                            leagueDetailsView.cycle?.let { cycle2 ->
                                viewModel.onLeagueCycleSelected(
                                    leagueDetailsView.league!!,
                                    cycle2
                                )
                            }
                        }
                    }
                }
            }
            is LeagueDetailsEffect.ShowDialog -> DialogUtils.showMessage(this, it.title, it.message)
            is LeagueDetailsEffect.ShowJoinLeagueSinglesDialog -> {
                // The !! requires the effect to carry a cycle; only its recursivePayment flag is
                // read.
                val cycle = it.cycle!!
                // The age gate runs before any dialog; a rejected user sees only the under-18
                // message.
                if (!checkIsAdult(it.league)) return
                // Paid joins choose the text by recurring payment and production build; free joins
                // use the plain join text.
                val message = if (it.isPayJoin) {
                    sessionRepository.logWarning(tagName, "RECURSIVE_PAYMENT... ${cycle.recursivePayment}")
                    if (cycle.recursivePayment) {
                        getString(if (AppUtils.isProduction()) R.string.info_league_popup_pay_lta else R.string.info_league_popup_pay)
                    } else if (AppUtils.isProduction()) {
                        getString(R.string.info_league_popup_pay_2_lta)
                    } else {
                        getString(R.string.info_league_popup_pay_2)
                    }
                } else {
                    getString(R.string.info_league_join)
                }
                val actionLabel = if (it.isPayJoin) R.string.action_ok else R.string.action_join
                // Confirming stores the league and cycle index for joinLauncher, marks a result
                // for back navigation and dispatches the singles join; cancel does nothing.
                DialogUtils.showChoice(this, it.league.name, message, getString(actionLabel), { _, _ ->
                        this.league = it.league
                        this.cycleIndex = it.cycleId
                        resultReceived = true
                        viewModel.dispatch(
                            LeagueDetailsAction3.OnJoinToLeagueSinglesClick(it.league, it.cycleId)
                        )
                    }, getString(R.string.action_cancel), null)
            }
            is LeagueDetailsEffect.ShowSetupSportRatingDialog -> showSetupDialog(
                it.title,
                it.message
            )
            is LeagueDetailsEffect.ShowJoinLeagueDoublesScreen -> {
                val cycle = it.cycle!!
                if (!checkIsAdult(it.league)) return
                // Stored before the join screen opens, so the 1011 result and joinLauncher can
                // read them.
                this.league = it.league
                this.cycleIndex = it.cycleId
                // Paid doubles joins need a confirmation first; free ones open the join screen
                // directly. Both use request code 1011.
                if (it.isPayJoin) {
                    val msgId = if (cycle.recursivePayment) {
                        if (AppUtils.isProduction()) R.string.info_league_popup_pay_lta else R.string.info_league_popup_pay
                    } else {
                        if (AppUtils.isProduction()) R.string.info_league_popup_pay_2_lta else R.string.info_league_popup_pay_2
                    }
                    DialogUtils.showChoice(this, it.league.name, getString(msgId), getString(R.string.action_ok), { _, _ ->
                            JoinLeagueActivity.startForResult(
                                this,
                                it.league.name,
                                it.league.id,
                                it.league.sportType,
                                MatchJoinAction.JOIN,
                                1011,
                                it.cycleId
                            )
                        }, getString(R.string.action_cancel), null)
                } else {
                    JoinLeagueActivity.startForResult(
                        this,
                        it.league.name,
                        it.league.id,
                        it.league.sportType,
                        MatchJoinAction.JOIN,
                        1011,
                        it.cycleId
                    )
                }
            }
            is LeagueDetailsEffect.ShowJoinLadderWaitingListDialog -> {
                // The mode is kept so joinLauncher can replay the waiting-list add after a
                // checkout.
                this.joinMode = it.mode
                this.showJoinDialog(it.league)
            }
            is LeagueDetailsEffect.ShowAddToWaitingListDoublesScreen -> {
                this.joinMode = it.mode
                this.openJoinLeague(it.league, it.mode)
            }
            is LeagueDetailsEffect.ShowJoinToLeagueFailureDialog -> showMessage(it.message)
            is LeagueDetailsEffect.Retry -> {
                sessionRepository.logWarning(tagName, "Waiting Delay")
                // Reloads by league id (-1 when unset) and shows the joined dialog at once,
                // without waiting for the reload.
                if (intent.hasExtra("com.quadevik.scala.EXTRA_LEAGUE_ID")) {
                    val leagueId = (if (this::leagueId.isInitialized) leagueId.value else -1)
                    viewModel.dispatch(LeagueDetailsAction3.GetLeague(LeagueId(leagueId)))
                    if (this::league.isInitialized) {
                        showDialog(SuccessfulJoinedDialog.create(getString(R.string.league), getDeadlineText(league)))
                    } else if (leagueDetailsView.league != null) {
                        showDialog(SuccessfulJoinedDialog.create(
                                getString(R.string.league),
                                getDeadlineText(leagueDetailsView.league)
                            ))
                    }
                }
            }
            is LeagueDetailsEffect.NavigateBack -> {
                sessionRepository.logWarning(tagName, "Waiting Delay")
                // Handled by the processing dialog, whose OK reloads the league after five
                // seconds.
                showProcessingDialog()
            }
            is LeagueDetailsEffect.OnJoinToPainLeagueSingles -> openCheckout(it.checkoutUrl.value)
            is LeagueDetailsEffect.ShowWithdrawConfirmDialog -> confirmWithdrawLeague(
                it.league, it.cycleId
            )
            is LeagueDetailsEffect.NavigateToLeagueStandings -> LeagueStandingsActivity.start(
                this,
                it.day,
                it.box
            )
            is LeagueDetailsEffect.NavigateToLeagueResults -> ResultsScheduleTabsActivity.launch(
                this,
                it.league,
                it.box
            )
            is LeagueDetailsEffect.NavigateToTeamProfile -> { showDialog(TeamDialog.newInstance()) }
            is LeagueDetailsEffect.ShowJoinedToLeagueDialog -> viewModel.dispatch(LeagueDetailsAction3.ClearAction)
            is LeagueDetailsEffect.Reload -> this.payPending = true
            else -> Unit
        }
    }

    /**
     * Opens the join screen without a cycle; its result comes back through onActivityResult with
     * request code 1011.
     */
    private fun openJoinLeague(league: League, mode: MatchJoinAction) {
        this.joinMode = mode
        this.league = league
        JoinLeagueActivity.startForResultWithoutCycle(
            this,
            league.name,
            league.id,
            league.sportType,
            mode,
            1011
        )
    }

    private fun confirmWithdrawLeague(league: League, cycleId: Int) {
        DialogUtils.showDialog(this, league.name, getString(R.string.info_league_withdraw_message), getString(R.string.action_league_withdraw), { _, _ -> onWithdrawConfirmed(league, cycleId) }, getString(R.string.action_cancel), null, true)
    }

    /**
     * Storing the league and cycle and setting resultReceived makes back navigation report
     * RESULT_OK after a withdraw.
     */
    private fun onWithdrawConfirmed(league: League, cycleId: Int) {
        this.league = league
        this.cycleIndex = cycleId
        resultReceived = true
        viewModel.dispatch(LeagueDetailsAction3.OnWithdrawConfirmedClick(cycleId))
    }

    private fun confirmLeaveWaitingList(league: League) {
        DialogUtils.showDialog(this, league.name, getString(R.string.info_league_withdraw), getString(R.string.action_league_withdraw), { _, _ ->
                viewModel.dispatch(LeagueDetailsAction3.OnWithDrawWaitingList(league))
            }, getString(R.string.action_cancel), null, true)
    }

    /**
     * Priced leagues get the payment text and an OK label, others the join text; confirming adds
     * the user to the waiting list.
     */
    private fun showJoinDialog(league: League) {
        val message =
            if (league.hasPrice()) getString(if (AppUtils.isProduction()) R.string.info_league_popup_pay_lta else R.string.info_league_popup_pay)
            else getString(
                R.string.info_league_join
            )
        val actionLabel =
            if (league.hasPrice()) R.string.action_ok else R.string.action_join
        DialogUtils.showChoice(this, league.name, message, getString(actionLabel), { dialog, _ -> onJoinLeagueConfirmed(league, dialog) }, getString(R.string.action_cancel), null)
    }

    private fun onJoinLeagueConfirmed(league: League, dialog: DialogInterface) {
        // Stored so joinLauncher can find the league if a checkout follows.
        this.league = league
        viewModel.dispatch(LeagueDetailsAction3.OnAddToLadderWaitingListClick(league))
    }

    private fun showSetupDialog(title: String, message: String) {
        DialogUtils.showDialog(this, title, message, getString(R.string.action_setup), { dialog, _ -> onSetupConfirmed(dialog) }, getString(R.string.action_cancel), null, true)
    }

    private fun onSetupConfirmed(dialog: DialogInterface) {
        UserSettingsActivity.startForResult(this, 7000, 1005)
    }

    private fun showMessage(message: String) {
        // Shown without a title.
        DialogUtils.showMessage(this, "", message)
    }

    /**
     * Called from onCreate after the observers are registered and again from onNewIntent. The
     * action extra is parsed by MatchState.fromValue, and its !! requires it to be a string. A
     * payment fallback with a league id sets dataLoaded, so the next state shows the joined
     * dialog, and reloads the league.
     */
    private fun handleIntent(intent: Intent) {
        sessionRepository.logWarning(tagName, "handleActivityIntent...")
        if (intent.hasExtra("com.quadevik.scala.ACTION")) {
            val action = MatchState.fromValue(
                intent.getStringExtra(
                    "com.quadevik.scala.ACTION"
                )!!
            )
            sessionRepository.logWarning(tagName, "handleActivityIntent -> action: ${action.name}")
            if (action == MatchState.LEAGUE_PAYMENT_FALLBACK &&
                intent.hasExtra("com.quadevik.scala.EXTRA_LEAGUE_ID")
            ) {
                // The id comes from the leagueId field set in onCreate, not from the intent passed
                // here; that intent's league id extra is only checked for presence.
                val leagueId = LeagueId(
                    (if (this::leagueId.isInitialized) leagueId.value else -1)
                )
                sessionRepository.logWarning(tagName, "handleActivityIntent -> leagueId: $leagueId")
                dataLoaded = true
                leagueName =  getString(R.string.league)
                viewModel.dispatch(LeagueDetailsAction3.GetLeague(leagueId))
            }
        } else {
            sessionRepository.logWarning(tagName, "handleActivityIntent -> checkDynamicLink...")
        }
    }

    /**
     * The result is handled by joinLauncher, not by onActivityResult.
     */
    private fun openCheckout(checkoutUrl: String) {
        val intent = Intent(this, PayAndJoinActivity::class.java)
        intent.putExtra("PayAndJoin", checkoutUrl)
        joinLauncher.launch(intent)
    }

    override fun onDestroy() {
        // Releases the scroll controller while the binding still exists; the binding is cleared
        // only after super.onDestroy.
        toolbarShadowOnScrollController.release()
        super.onDestroy()
        _binding = null
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        sessionRepository.logWarning(tagName, "onNewIntent...")
        handleIntent(intent)
    }

    override fun onPlayerClick(player: IPlayer) {
        UserProfileActivity.start(this, player.id())
    }

    /**
     * Resets cached view state, the view model's box cache and paging flags so the next emission
     * starts at page 1. InitiateLeague is dispatched only when both ids were read in onCreate.
     */
    override fun onResume() {
        super.onResume()
        isRefreshing = false
        if (this::leagueDetailsView.isInitialized) {
            leagueDetailsView.league = null
            leagueDetailsView.cycle?.boxes = emptyList()
            leagueDetailsView.cycle = null
        }
        viewModel.boxes.clear()
        viewModel.selectedRound = ""
        viewModel.refreshing = false
        currentPage = 1
        isBoxSelected = false
        isPageLoading = false
        if (this::leagueId.isInitialized && this::cycleIdV.isInitialized) {
            viewModel.dispatch(LeagueDetailsAction3.InitiateLeague(leagueId, cycleIdV))
        }
    }

    override fun onStart() {
        // Attaches before super.onStart; onStop detaches after super.onStop, so the controller
        // covers the whole started period.
        toolbarShadowOnScrollController.attach()
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        toolbarShadowOnScrollController.detach()
    }

    override fun onTeamClick(team: Team) {
        viewModel.dispatch(LeagueDetailsAction3.OnTeamProfile(team))
    }

    override fun onResultsClick(league: League, box: Box) {
        viewModel.dispatch(LeagueDetailsAction3.OnResultsClick(league, box))
    }

    /**
     * isPayJoin goes to the view model unchanged and comes back in the join effects to choose the
     * dialog text.
     */
    override fun onPayAndJoinClick(cycleId: Int, cycle: Cycle, isPayJoin: Boolean) {
        viewModel.dispatch(LeagueDetailsAction3.OnJoinClick(cycleId, cycle, isPayJoin))
    }

    override fun onOpponentCountChanged(league: League, count: Int, cycleId: CycleId) {
        viewModel.dispatch(LeagueDetailsAction3.OnChangeOpponentCountClick(league, count, cycleId))
    }

    override fun onWithdrawClick(cycleId: Int) {
        viewModel.dispatch(LeagueDetailsAction3.OnWithdrawClick(cycleId))
    }

    override fun onShowMoreClick(league: League, box: Box, day: String) {
        viewModel.dispatch(LeagueDetailsAction3.OnShowMoreClick(league, box, day))
    }

    /**
     * Priced doubles leagues first show a payment confirmation whose OK dispatches NoneAction;
     * every other case dispatches NoneAction directly.
     */
    override fun onWaitingListJoin(league: League) {
        if (league!!.hasPrice() && league.leagueType == LeagueType.DOUBLES) {
            DialogUtils.showChoice(this, league.name, getString(if (AppUtils.isProduction()) R.string.info_league_popup_pay_lta else R.string.info_league_popup_pay), getString(R.string.action_ok), { dialog, _ -> onDoublesPaymentConfirmed(dialog) }, getString(R.string.action_cancel), null)
        } else {
            viewModel.dispatch(LeagueDetailsAction3.NoneAction)
        }
    }

    private fun onDoublesPaymentConfirmed(dialog: DialogInterface) {
        viewModel.dispatch(LeagueDetailsAction3.NoneAction)
    }

    override fun onWaitingListLeave(league: League) {
        // Asks for confirmation before leaving the waiting list.
        confirmLeaveWaitingList(league!!)
    }

    override fun getSnackbarRootView(): View {
        return binding.root
    }

    /**
     * Called from the joined dialog. The share text is the invite string formatted with the league
     * name and a "competition at" club phrase (empty with no club name), then the last cycle's
     * deadline and the app link. It needs a league in the last view state because of the !!.
     */
    override fun onInvite(eventType: String) {
        val shareSubject: String?
        val competitionAt =
            if (leagueDetailsView.league?.club?.name.isNullOrEmpty()) "" else getString(R.string.competition_at) + " " + leagueDetailsView.league?.club?.name
        shareSubject = String.format(
            resources.getString(R.string.invite_via_intent),
            leagueDetailsView.league?.name, competitionAt
        )
        val appLink = getString(R.string.sign_up_scala_sports) +
            " https://play.google.com/store/apps/details?id=com.quadevik.scala"
        val sharingIntent = Intent()
        sharingIntent.action = Intent.ACTION_SEND
        sharingIntent.putExtra(
            Intent.EXTRA_TEXT,
            shareSubject + " " + getRegistrationDeadlineText(leagueDetailsView.league!!, null) + " " + appLink
        )
        sharingIntent.putExtra(
            Intent.EXTRA_TITLE,
            "https://play.google.com/store/apps/details?id=com.quadevik.scala"
        )
        sharingIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        sharingIntent.type = "text/*"
        startActivity(Intent.createChooser(sharingIntent, null))
    }

    /**
     * Same share text as onInvite, except that in production the deadline uses the given cycle
     * when one is passed.
     */
    override fun onInviteClick(item: LeagueOverview?, cycle: Cycle?) {
        val shareSubject: String?
        val competitionAt =
            if (leagueDetailsView.league?.club?.name.isNullOrEmpty()) "" else getString(R.string.competition_at) + " " + leagueDetailsView.league?.club?.name
        shareSubject = String.format(
            resources.getString(R.string.invite_via_intent),
            leagueDetailsView.league?.name, competitionAt
        )
        val appLink = getString(R.string.sign_up_scala_sports) +
            " https://play.google.com/store/apps/details?id=com.quadevik.scala"
        val sharingIntent = Intent()
        sharingIntent.action = Intent.ACTION_SEND
        sharingIntent.putExtra(
            Intent.EXTRA_TEXT,
            shareSubject + " " + getRegistrationDeadlineText(leagueDetailsView.league!!, cycle) + " " + appLink
        )
        sharingIntent.putExtra(
            Intent.EXTRA_TITLE,
            "https://play.google.com/store/apps/details?id=com.quadevik.scala"
        )
        sharingIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        sharingIntent.type = "text/*"
        startActivity(Intent.createChooser(sharingIntent, null))
    }

    override fun onRoundDetailsClick(item: LeagueOverview) {
        // Uses the clubs text unless it is empty or contains the "any" label; in those cases a
        // single space is used.
        val clubsText = if (getWaitingListText(item).isNotEmpty()) {
            if (!getWaitingListText(item).contains(getString(R.string.label_any))) {
                getWaitingListText(item)
            } else {
                " "
            }
        } else {
            " "
        }
        val shareSubject = String.format(
            resources.getString(R.string.invite_via_intent),
            item.league.name, clubsText
        )
        val appLink = getString(R.string.sign_up_scala_sports) +
            " https://play.google.com/store/apps/details?id=com.quadevik.scala"
        val sharingIntent = Intent()
        sharingIntent.action = Intent.ACTION_SEND
        sharingIntent.putExtra(
            Intent.EXTRA_TEXT,
            shareSubject + " " + getRegistrationDeadlineText(item.league, null) + " " + appLink
        )
        sharingIntent.putExtra(
            Intent.EXTRA_TITLE,
            "https://play.google.com/store/apps/details?id=com.quadevik.scala"
        )
        sharingIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        sharingIntent.type = "text/*"
        startActivity(Intent.createChooser(sharingIntent, null))
    }

    /**
     * Accessors for the selection state that the seeding block in the state observer reads and
     * writes.
     */
    fun getSelectedBoxes(): ArrayList<Box> {
        return selectedBoxArray
    }

    fun isReplaceBoxes(): Boolean {
        return isReplaceBox
    }

    fun setSelectedBox(selectedBox: Box?) {
        this@RoundDetailsActivity.selectedBox = selectedBox
    }

    fun setReplaceBoxes(replaceBoxes: Boolean) {
        this@RoundDetailsActivity.isReplaceBox = replaceBoxes
    }

    private var resultReceived = false

    /**
     * Set from view states and from join effects. Some readers check isInitialized;
     * showProcessingDialog, delayRefresh and showBoughtTrackingEvent assume it is set.
     */
    private lateinit var league: League
    /**
     * Set in onCreate only when the league id extra is present; onResume and handleIntent check it
     * first.
     */
    private lateinit var leagueId: LeagueId
    private lateinit var cycleIdV: CycleId
    /**
     * One-shot flag: the next view state shows the joined dialog and clears it.
     */
    private var dataLoaded = false
    private var payPending = false
}
