/*
 * Shows one league's details in a list and runs the join, waiting-list, payment and withdraw flows
 * for it. Taps arrive from LeagueDetailsAdapter through the listener callbacks, and most of them
 * dispatch a LeagueDetailsAction to the view model. The view model answers in two ways: viewState
 * refills the list and stores the current league, and effects open dialogs, child screens or the
 * checkout page. Several flows span other screens, so the activity keeps league, cycleId,
 * joinMode, waitingListMode and shouldRefresh in fields that later results and effects read back.
 * Results return through onActivityResult under request code 1011 or through the two registered
 * launchers, and most successful paths reload the league by the launch intent's id before showing
 * SuccessfulJoinedDialog.
 */
package com.quadevik.presentation.feature.leagues.details

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.quadevik.domain.entities.leagues.CompetitionType
import com.quadevik.domain.entities.leagues.Cycle
import com.quadevik.domain.entities.leagues.CycleId
import com.quadevik.domain.entities.leagues.CycleStatus
import com.quadevik.domain.entities.leagues.League
import com.quadevik.domain.entities.leagues.LeagueId
import com.quadevik.domain.entities.leagues.LeagueType
import com.quadevik.domain.entities.places.City
import com.quadevik.domain.entities.user.User
import com.quadevik.presentation.R
import com.quadevik.presentation.core.NotificationBaseActivity
import com.quadevik.presentation.dialog.team.TeamDialog
import com.quadevik.presentation.feature.leagues.info.LeagueInfoActivity
import com.quadevik.presentation.feature.leagues.join.JoinLeagueActivity
import com.quadevik.presentation.feature.leagues.results.BoxLadderResultsActivity
import com.quadevik.presentation.feature.leagues.results.ResultsScheduleTabsActivity
import com.quadevik.presentation.feature.leagues.standings.LeagueStandingsActivity
import com.quadevik.presentation.feature.main.MainActivity
import com.quadevik.presentation.feature.settings.UserSettingsActivity
import com.quadevik.presentation.feature.web.PayAndJoinActivity
import app.league.state.LeagueDetailsAdapter
import analytics.AnalyticsLogger
import analytics.ScreenName
import app.binding.LeagueDetailsBinding
import app.matchresult.CitiesClubsDialog
import app.matchresult.SuccessfulJoinedDialog
import com.facebook.appevents.AppEventsLogger
import app.extensions.findLeaguePrice
import app.extensions.hasPrice
import app.ui.helpers.observe
import app.ui.helpers.setOnThrottledClickListener
import app.ui.helpers.showDialog
import app.ui.helpers.showToastText
import app.matchjoin.MatchJoinAction
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.data.PreferencesProvider
import app.scroll.ToolbarScrollHider
import app.spacing.ItemTypeSpacingDecoration
import app.ui.support.AppUtils
import app.ui.support.DateFormatter
import app.ui.support.DialogUtils
import app.ui.support.DisplayUtils
import app.ui.support.MatchState
import app.league.details.LeagueDetailsState
import java.util.Timer
import java.util.TimerTask

/**
 * Implements the adapter's listener for taps in the league list and the invite callback of
 * SuccessfulJoinedDialog, so both send their events straight to this screen.
 */
class LeagueDetailsActivity :
    NotificationBaseActivity(),
    LeagueDetailsAdapter.LeagueDetailsListener,
    SuccessfulJoinedDialog.InviteListener {

    companion object {
        /**
         * Opens the screen for a league id stored as an Int extra. Without the notification flag,
         * back closes the screen normally.
         */
        fun start(activity: Activity, leagueId: LeagueId) {
            val intent = Intent(
                activity,
                LeagueDetailsActivity::class.java,
            ).apply {
                putExtra("com.quadevik.scala.LEAGUE_ID", leagueId.value)
            }
            activity.startActivity(intent)
        }

        /**
         * Adds the FROM_NOTIFICATION flag. Both onBackPressed and the back arrow read this flag
         * and open MainActivity instead of only closing this screen.
         */
        fun startFromNotification(activity: Activity, leagueId: LeagueId, isFromNotification: Boolean) {
            val intent = Intent(
                activity,
                LeagueDetailsActivity::class.java,
            ).apply {
                putExtra("com.quadevik.scala.LEAGUE_ID", leagueId.value)
                putExtra("com.quadevik.scala.FROM_NOTIFICATION", isFromNotification)
            }
            activity.startActivity(intent)
        }

        /**
         * Builds the same intent as start without launching it, for callers that start or wrap it
         * themselves.
         */
        fun createIntent(context: Context, leagueId: LeagueId): Intent = Intent(
            context,
            LeagueDetailsActivity::class.java,
        ).apply {
            putExtra("com.quadevik.scala.LEAGUE_ID", leagueId.value)
        }

        /**
         * Carries an action string that handleIntent parses with MatchState.fromValue. When
         * leagueId is null no LEAGUE_ID extra is written. In that case onCreate registers no
         * observers and dispatches GetLeague with id -1, and the payment fallback in handleIntent
         * does nothing.
         */
        fun startWithAction(activity: Activity, action: String, leagueId: Int?) {
            val intent = Intent(
                activity,
                LeagueDetailsActivity::class.java,
            ).apply {
                putExtra("com.quadevik.scala.ACTION", action)
                leagueId?.let { putExtra("com.quadevik.scala.LEAGUE_ID", leagueId) }
            }
            activity.startActivity(intent)
        }
    }

    private val viewModel: LeagueDetailsViewModel by viewModel()
    /**
     * The last state seen from viewState, set on every emission once observation starts. Reading
     * it before the first emission throws, which is why onInvite checks isInitialized first.
     */
    private lateinit var leagueDetailsView: LeagueDetailsState
    /**
     * Set just before a reload is dispatched. The next viewState emission reads it, may show the
     * joined dialog, and then clears it.
     */
    private var shouldRefresh: Boolean = false
    private var isLeagueJoined: Boolean = false

    /**
     * Null before onCreate inflates the layout and after onDestroy; the rest of the class reads it
     * through leagueDetailsBinding.
     */
    private var binding: LeagueDetailsBinding? = null

    private lateinit var toolbarShadowOnScrollController: ToolbarScrollHider
    private lateinit var leagueAdapter: LeagueDetailsAdapter

    /**
     * The current league. It is written by viewState and by the flows that start a join or a
     * withdraw. It is lateinit, so paths that may run before it is set check isInitialized or fall
     * back to leagueDetailsView.league.
     */
    private lateinit var league: League
    /**
     * Mode of the join flow in progress. It decides whether a finished join shows the joined
     * dialog or the waiting-list message. It also decides whether a returning checkout adds the
     * user to the waiting list or sends the singles join again.
     */
    private var joinMode: MatchJoinAction? = null
    /**
     * Cycle chosen for the flow in progress, 0 until one is chosen; payAndJoinLauncher sends it
     * again after checkout.
     */
    private var cycleId = 0
    private var screenTitle: String = ""
    /**
     * Has three states: null when unknown, false after onJoinDialogConfirmed or a false EXTRA_MODE
     * result, and true from a true EXTRA_MODE result. Only false changes the message in the
     * ShowJoinedToLeagueDialog branch.
     */
    private var waitingListMode: Boolean? = null

    /**
     * Throws when binding is null, so every caller must run between the inflate in onCreate and
     * the reset in onDestroy.
     */
    private val leagueDetailsBinding: LeagueDetailsBinding get() = binding!!
    /**
     * Builds the deadline line for the invite text from the start date of the last cycle in the
     * list. For a ladder with no cycles or whose last cycle is ONGOING it returns an empty string. For a non-ladder
     * league with no cycles it returns the "deadline soon" text.
     */
    private fun buildDeadlineText(league: League): String = if (league.competitionType ==
        CompetitionType.LADDER
    ) {
        // The last cycle is read by index size - 1, so with three cycles it reads cycles[2]. The
        // dated text fills the_registration_deadline with that cycle's start date, formatted by
        // DateFormatter.formatDateMillis.
        if (league.cycles.isEmpty() || league.cycles[league.cycles.size - 1].status ==
            CycleStatus.ONGOING
        ) {
            ""
        } else {
            String.format(
                resources.getString(R.string.the_registration_deadline),
                DateFormatter
                    .formatDateMillis(
                        league.cycles[league.cycles.size - 1]
                            .date
                            .startDate
                            .dateTimeMs,
                    ),
            )
        }
    } else {
        // Unlike the ladder branch, this branch does not check the last cycle's status, so an
        // ONGOING last cycle still gives a dated deadline.
        if (league.cycles.isEmpty()) {
            resources.getString(R.string.registration_deadline_soon)
        } else {
            String.format(
                resources.getString(
                    R.string.the_registration_deadline,
                ),
                DateFormatter
                    .formatDateMillis(league.cycles[league.cycles.size - 1].date.startDate.dateTimeMs),
            )
        }
    }

    /**
     * Acts only on LEAGUE_PAYMENT_FALLBACK when a league id is present: it sets shouldRefresh and
     * reloads that league, so the next state emission may show the joined dialog. Every other
     * action, and an intent with no action, only logs. It is called from onCreate with the launch
     * intent and from onNewIntent.
     */
    private fun handleIntent(intent: Intent) {
        sessionRepository.logWarning(tagName, "handleActivityIntent...")
        if (intent.hasExtra("com.quadevik.scala.ACTION")) {
            val action = MatchState.fromValue(intent.getStringExtra("com.quadevik.scala.ACTION")!!)
            sessionRepository.logWarning(tagName, "handleActivityIntent -> action: ${action.name}")
            when (action) {
                MatchState.LEAGUE_PAYMENT_FALLBACK -> {
                    if (intent.hasExtra("com.quadevik.scala.LEAGUE_ID")) {
                        // The id is read as an Int, matching how the companion functions store it.
                        val leagueId = LeagueId(intent.getIntExtra("com.quadevik.scala.LEAGUE_ID", -1))
                        sessionRepository.logWarning(tagName, "handleActivityIntent -> leagueId: $leagueId")
                        shouldRefresh = true
                        screenTitle = resources.getString(R.string.league)
                        viewModel.dispatch(LeagueDetailsAction.GetLeague(leagueId))
                    }
                }

                else -> {
                }
            }
        } else {
            sessionRepository.logWarning(tagName, "handleActivityIntent -> checkDynamicLink...")
        }
    }

    /**
     * Handles only the new intent's action. setIntent is not called, so later reads of intent,
     * such as the reloads by LEAGUE_ID, still see the launch intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        sessionRepository.logWarning(tagName, "onNewIntent...")
        handleIntent(intent)
    }

    /**
     * Last step of the cycle withdraw flow. onWithdraw dispatches OnWithdrawClick, and the
     * ShowWithdrawConfirmDialog effect calls confirmWithdraw, whose positive button lands here.
     * This method stores league and cycle before dispatching the confirmed action.
     */
    private fun onWithdrawConfirmed(league: League, cycleId: Int, dialog: DialogInterface, which: Int) {
        this.league = league
        this.cycleId = cycleId
        viewModel.dispatch(LeagueDetailsAction.OnWithdrawConfirmedClick(cycleId))
    }

    /**
     * The cancel button passes a null listener, so dismissing the dialog dispatches nothing.
     */
    private fun confirmWithdraw(league: League, cycleId: Int) {
        DialogUtils.showDialog(
            this,
            league.name,
            getString(R.string.info_league_withdraw_message),
            getString(R.string.action_league_withdraw),
            { dialog, which ->
                onWithdrawConfirmed(league, cycleId, dialog, which)
            },
            getString(R.string.action_cancel),
            null,
            true,
        )
    }

    /**
     * Sends the same event name and parameters to the Facebook App Events logger and to
     * AnalyticsLogger. It uses the league field when set, and otherwise the league from the last
     * state, which must then be non-null.
     */
    private fun logPurchaseEvent() {
        if (!::league.isInitialized) {
            league = leagueDetailsView.league!!
        }
        val parameters = Bundle()
        parameters.putString("application", "SCALA")
        parameters.putString(
            "content_type",
            "round",
        )
        // With no league price, the currency is sent as an empty string and the price as "0".
        // Otherwise both values come from findLeaguePrice.
        parameters.putString(
            "fb_currency",
            if (league.findLeaguePrice() != null) {
                league.findLeaguePrice()?.currencySymbol
            } else {
                ""
            },
        )
        parameters.putString(
            "fb_price",
            if (league.findLeaguePrice() != null
            ) {
                league.findLeaguePrice()?.price
            } else {
                "0"
            },
        )
        // If no user is stored, the safe call yields null and toString turns it into the text
        // "null".
        parameters.putString("user_id", PreferencesProvider.preferencesStore.getUser(this)?.id?.value.toString())
        // The name is the fixed prefix followed directly by the moduleName of FB_MOBILE_PURCHASE,
        // with no separator.
        val eventName = "scala_sports${ScreenName.FB_MOBILE_PURCHASE.moduleName}"
        AppEventsLogger.newLogger(this).logEvent(
            eventName,
            parameters,
        )

        AnalyticsLogger.logEvent(
            this,
            eventName,
            parameters,
        )
    }

    private fun onPayConfirmed(cycle: Cycle?, dialog: DialogInterface, which: Int) {
        viewModel.dispatch(LeagueDetailsAction.OnAddToWaitingListClick(cycle))
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        sessionRepository.logWarning(tagName, "onActivityResult -> requestCode: $requestCode, resultCode: $resultCode")

        // EXTRA_MODE is read for every request code and result code, before the request code is
        // checked, so any returning screen that sets it changes waitingListMode.
        if (data != null && data.hasExtra("com.quadevik.scala.EXTRA_MODE")) {
            waitingListMode = data.getBooleanExtra("com.quadevik.scala.EXTRA_MODE", false)
        }

        // Only request code 1011 is handled here. Every other code, such as 1005 from the settings
        // screen, goes to the superclass.
        when (requestCode) {
            // 1011 is the request code used by every JoinLeagueActivity start in this class. Only
            // RESULT_OK with data is handled; other results under 1011 are dropped and not passed
            // to super.
            1011 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // When the result's Int ACTION equals 4000, the league is reloaded and a
                    // purchase event is logged. If the result also says the league was joined, the
                    // joined dialog is shown.
                    if (data.hasExtra("com.quadevik.scala.ACTION") && data.getIntExtra("com.quadevik.scala.ACTION", -1) == 4000) {
                        shouldRefresh = true
                        screenTitle = resources.getString(R.string.competition)
                        // The id comes from this screen's own launch intent, not from the result
                        // data; -1 if absent.
                        val leagueId = intent.getIntExtra("com.quadevik.scala.LEAGUE_ID", -1)
                        viewModel.dispatch(
                            LeagueDetailsAction.GetLeague(LeagueId(leagueId)),
                        )
                        logPurchaseEvent()
                        if (data.hasExtra("com.quadevik.scala.EXTRAS_IS_LEAGUE_JOINED") &&
                            data.getBooleanExtra("com.quadevik.scala.EXTRAS_IS_LEAGUE_JOINED", false)
                        ) {
                            // The league field may still be unset if no emitted state has carried
                            // a league yet. In that case the state's league is used and must be
                            // non-null.
                            if (::league.isInitialized) {
                                showDialog(SuccessfulJoinedDialog.create(
                                        resources.getString(R.string.league),
                                        buildRegistrationDeadline(league),
                                    ))
                            } else {
                                showDialog(SuccessfulJoinedDialog.create(
                                        resources.getString(R.string.league),
                                        buildRegistrationDeadline(leagueDetailsView.league!!),
                                    ))
                            }
                        }
                    }
                    // Independent of the 4000 branch: a result with a checkout URL opens the
                    // checkout page, and that page's result returns through payAndJoinLauncher.
                    if (data.hasExtra("com.quadevik.scala.EXTRAS_LEAGUE_PAYMENT_CHECKOUT_URL")) {
                        val checkoutUrl = data.getStringExtra("com.quadevik.scala.EXTRAS_LEAGUE_PAYMENT_CHECKOUT_URL")!!
                        openCheckoutPage(checkoutUrl)
                    }
                }
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Receives the checkout screen's result. It is registered as a property initializer, so
     * registration happens while the activity is constructed, before it starts, as the result API
     * requires. A result other than OK does nothing.
     */
    private val payAndJoinLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            leagueDetailsBinding.loadingWidget.applyLoading(true)
            // For singles, joinMode chooses between two actions. One adds the user to the ladder
            // waiting list. The other sends the join again for the league and cycleId stored by
            // onPayAndJoinConfirmed.
            if (league.leagueType == LeagueType.SINGLES) {
                if (joinMode != null && joinMode == MatchJoinAction.ADD_TO_WAITING_LIST) {
                    if (::league.isInitialized) {
                        viewModel.dispatch(LeagueDetailsAction.OnAddToLadderWaitingListClick(league))
                    } else if (leagueDetailsView.league != null) {
                        viewModel.dispatch(LeagueDetailsAction.OnAddToLadderWaitingListClick(leagueDetailsView.league!!))
                    }
                } else if (::league.isInitialized) {
                    // A paid singles join is sent again once the checkout returns.
                    viewModel.dispatch(LeagueDetailsAction.OnJoinToLeagueSinglesClick(league, cycleId))
                }
            } else if (league.leagueType == LeagueType.DOUBLES) {
                sessionRepository.logWarning(tagName, "PAID_URL -> DOUBLE")
                // Doubles reload by the launch intent's id. -1 means the screen was started
                // without an id, and then Idle is dispatched instead.
                var leagueId = intent.getIntExtra("com.quadevik.scala.LEAGUE_ID", -1)
                if (leagueId != -1) {
                    viewModel.dispatch(
                        LeagueDetailsAction.GetLeague(LeagueId(leagueId)),
                    )
                } else {
                    viewModel.dispatch(LeagueDetailsAction.Idle)
                }
                // The purchase event is logged for doubles even when the id was missing.
                logPurchaseEvent()
            } else {
                viewModel.dispatch(LeagueDetailsAction.Idle)
            }
        }
    }

    /**
     * On an OK result from the round details screen, shows loading and dispatches Idle; other
     * results change nothing.
     */
    private val roundDetailsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            leagueDetailsBinding.loadingWidget.applyLoading(true)
            viewModel.dispatch(LeagueDetailsAction.Idle)
        }
    }

    /**
     * Stores joinMode and league before starting JoinLeagueActivity without a cycle. That way the
     * 1011 result and later effects such as ShowJoinedToLeagueDialog see this flow's mode.
     */
    private fun joinLeague(league: League, m: MatchJoinAction) {
        joinMode = m
        this.league = league
        JoinLeagueActivity.startForResultWithoutCycle(this, league.name, league.id, league.sportType, m, 1011)
    }

    private fun showJoinDialog(league: League, cycle: Cycle?) {
        val title = league.name

        // A priced league with a cycle whose recursivePayment is true shows info_league_popup_pay,
        // or its _lta form in production. With recursivePayment false, the popup_pay_2 pair is
        // used. A priced league with no cycle, and any free league, falls back to info_league_join
        // for ladders and info_league_join_league otherwise.
        val mess = if (league.hasPrice()) {
            if (cycle != null) {
                if (cycle.recursivePayment) {
                    getString(
                        if (AppUtils.isProduction()) {
                            R.string.info_league_popup_pay_lta
                        } else {
                            R.string.info_league_popup_pay
                        },
                    )
                } else {
                    if (AppUtils.isProduction()) {
                        getString(R.string.info_league_popup_pay_2_lta)
                    } else {
                        getString(R.string.info_league_popup_pay_2)
                    }
                }
            } else {
                getString(
                    if (league.competitionType != CompetitionType.LADDER) {
                        R.string.info_league_join_league
                    } else {
                        R.string.info_league_join
                    },
                )
            }
        } else {
            getString(
                if (league.competitionType != CompetitionType.LADDER) {
                    R.string.info_league_join_league
                } else {
                    R.string.info_league_join
                },
            )
        }

        // Priced leagues get an OK button and free ones a Join button; both lead to
        // onJoinDialogConfirmed.
        val positiveText = if (league.hasPrice()) {
            R.string.action_ok
        } else {
            R.string.action_join
        }

        DialogUtils.showChoice(
            this,
            title,
            mess,
            getString(positiveText),
            { dialog, which -> onJoinDialogConfirmed(league, dialog, which) },
            getString(R.string.action_cancel),
            null,
        )
    }

    /**
     * Always dispatches the ladder waiting-list action, whatever the league type, and sets
     * waitingListMode to false. Later, in the ShowJoinedToLeagueDialog branch, if joinMode is not
     * one of the three waiting-list modes, that false shows the waiting-list message instead of
     * the joined dialog.
     */
    private fun onJoinDialogConfirmed(league: League, dialog: DialogInterface, which: Int) {
        this.league = league
        viewModel.dispatch(LeagueDetailsAction.OnAddToLadderWaitingListClick(league))
        waitingListMode = false
    }

    /**
     * The age check runs only when is_adult is true and AppUtils.isProduction() holds. Null or
     * false skips it.
     */
    private fun joinLeagueWithAgeCheck(league: League, cycleId: Int, cycle: Cycle, isPayJoin: Boolean) {
        // The age gate returns early with the under-18 message, so a blocked user never has league
        // or cycleId stored.
        val adult = league.is_adult
        if (adult != null) {
            if (adult) {
                // The flavor check compares the inlined build flavor name
                if (AppUtils.isProduction() || "production".equals("ustaproduction", ignoreCase = true)) {
                    val currentUser: User? = PreferencesProvider.preferencesStore.getUser(this)
                    // A missing user or birth date becomes the text "null" through toString before
                    // AppUtils.isAdult sees it.
                    val birthDate: String = currentUser?.profile()?.birthDate.toString()
                    if (!AppUtils.isAdult(birthDate)) {
                        DialogUtils.showMessage(this, league.name, getString(R.string.under_18_description))
                        return
                    }
                }
            }
        }
        // Stored before either branch, so a later 1011 result or checkout reuses this league and
        // cycle.
        this.league = league
        this.cycleId = cycleId

        // Paid joins ask for confirmation first, while free joins open JoinLeagueActivity at once.
        // Both paths end in the same start with JOIN and request code 1011.
        if (isPayJoin) {
            val title = league.name

            // The message follows the same rule as showJoinDialog for a priced cycle: recursive
            // payments use the popup_pay pair and others the popup_pay_2 pair, each in its _lta
            // form in production.
            val mess =
                if (cycle.recursivePayment) {
                    getString(
                        if (AppUtils.isProduction()) {
                            R.string.info_league_popup_pay_lta
                        } else {
                            R.string.info_league_popup_pay
                        },
                    )
                } else {
                    getString(
                        if (AppUtils.isProduction()) {
                            R.string.info_league_popup_pay_2_lta
                        } else {
                            R.string.info_league_popup_pay_2
                        },
                    )
                }

            val positiveText = R.string.action_ok

            DialogUtils.showChoice(
                this,
                title,
                mess,
                getString(positiveText),
                { dialog, which -> onPayJoinConfirmed(league, cycleId, dialog, which) },
                getString(R.string.action_cancel),
                null,
            )
        } else {
            JoinLeagueActivity.startForResult(this, league.name, league.id, league.sportType, MatchJoinAction.JOIN, 1011, cycleId)
        }
    }

    /**
     * Starts the join screen for the chosen cycle; its result returns to onActivityResult under
     * 1011.
     */
    private fun onPayJoinConfirmed(league: League, cycleId: Int, dialog: DialogInterface, which: Int) {
        JoinLeagueActivity.startForResult(this, league.name, league.id, league.sportType, MatchJoinAction.JOIN, 1011, cycleId)
    }

    /**
     * Reached from the ShowJoinLeagueSinglesDialog effect. It applies the same age gate as
     * joinLeagueWithAgeCheck and then always shows a confirmation. Unlike that function, it stores
     * nothing until the user confirms.
     */
    private fun payAndJoinWithAgeCheck(league: League, cycleId: Int, cycle: Cycle, isPayJoin: Boolean) {
        val adult = league.is_adult
        if (adult != null) {
            if (adult) {
                // The flavor check compares the inlined build flavor name
                if (AppUtils.isProduction() || "production".equals("ustaproduction", ignoreCase = true)) {
                    val currentUser: User? = PreferencesProvider.preferencesStore.getUser(this)
                    val birthDate: String = currentUser?.profile()?.birthDate.toString()
                    if (!AppUtils.isAdult(birthDate)) {
                        DialogUtils.showMessage(this, league.name, getString(R.string.under_18_description))
                        return
                    }
                }
            }
        }
        val title = league.name

        // A free join uses info_league_join whatever the competition type, unlike showJoinDialog,
        // which picks by ladder or not.
        val mess =
            if (isPayJoin) {
                sessionRepository.logWarning(tagName, "RECURSIVE_PAYMENT... ${cycle.recursivePayment}")
                if (cycle.recursivePayment) {
                    getString(
                        if (AppUtils.isProduction()) {
                            R.string.info_league_popup_pay_lta
                        } else {
                            R.string.info_league_popup_pay
                        },
                    )
                } else {
                    if (AppUtils.isProduction()) {
                        getString(R.string.info_league_popup_pay_2_lta)
                    } else {
                        getString(R.string.info_league_popup_pay_2)
                    }
                }
            } else {
                getString(R.string.info_league_join)
            }

        val positiveText = if (isPayJoin) {
            R.string.action_ok
        } else {
            R.string.action_join
        }

        DialogUtils.showChoice(
            this,
            title,
            mess,
            getString(positiveText),
            { dialog, which -> onPayAndJoinConfirmed(league, cycleId, dialog, which) },
            getString(R.string.action_cancel),
            null,
        )
    }

    /**
     * Stores league and cycleId so payAndJoinLauncher can send OnJoinToLeagueSinglesClick again
     * after checkout, then dispatches the join now.
     */
    private fun onPayAndJoinConfirmed(league: League, cycleId: Int, dialog: DialogInterface, which: Int) {
        this.league = league
        this.cycleId = cycleId
        viewModel.dispatch(LeagueDetailsAction.OnJoinToLeagueSinglesClick(league, cycleId))
    }

    /**
     * Shows the message in a dialog with an empty title.
     */
    private fun showErrorMessage(message: String) {
        DialogUtils.showMessage(this, "", message)
    }

    /**
     * Passes the checkout URL under the "PayAndJoin" extra, and the result comes back to
     * payAndJoinLauncher. It is reached from a checkout URL in onActivityResult and from the
     * OnJoinToPainLeagueSingles effect.
     */
    private fun openCheckoutPage(checkoutUrl: String) {
        val intent = Intent(this, PayAndJoinActivity::class.java).apply {
            putExtra("PayAndJoin", checkoutUrl)
        }
        payAndJoinLauncher.launch(intent)
    }

    /**
     * Shown for the ShowSetupSportRatingDialog effect; the Setup button opens the user settings
     * screen.
     */
    private fun showSetupDialog(title: String, message: String) {
        DialogUtils.showDialog(
            this,
            title,
            message,
            getString(R.string.action_setup),
            { dlg, which -> onSetupConfirmed(dlg, which) },
            getString(R.string.action_cancel),
            null,
            true,
        )
    }

    private fun onSetupConfirmed(dlg: DialogInterface, which: Int) {
        // A result under request code 1005 reaches onActivityResult and is passed to the
        // superclass there.
        UserSettingsActivity.startForResult(this, 7000, 1005)
    }

    /**
     * Leaving a waiting list dispatches OnWithDrawWaitingList with the whole league, while
     * withdrawing from a cycle works by cycle id.
     */
    private fun onLeagueWithdrawConfirmed(league: League, dialog: DialogInterface, which: Int) {
        viewModel.dispatch(LeagueDetailsAction.OnWithDrawWaitingList(league))
    }

    private fun showLeagueWithdrawDialog(league: League) {
        DialogUtils.showDialog(
            this,
            league.name,
            getString(R.string.info_league_withdraw),
            getString(R.string.action_league_withdraw),
            { dialog, which ->
                onLeagueWithdrawConfirmed(league, dialog, which)
            },
            getString(R.string.action_cancel),
            null,
            true,
        )
    }

    /**
     * Called from SuccessfulJoinedDialog, and does nothing before the first state arrives. It
     * builds share text from the state league's name, an optional club suffix and the deadline
     * from buildDeadlineText, then opens the system share chooser.
     */
    override fun onInvite(eventType: String) {
        if (::leagueDetailsView.isInitialized) {
            val clubName = leagueDetailsView.league?.club?.name

            // A null or empty club name gives an empty suffix, so the message has no club part.
            val sClub = if (!clubName.isNullOrEmpty()) {
                "${resources.getString(R.string.competition_at)} ${leagueDetailsView.league?.club?.name}"
            } else {
                ""
            }

            val mess = String.format(
                resources.getString(R.string.invite_via_intent),
                leagueDetailsView.league?.name,
                sClub,
            )

            val url = getString(R.string.sign_up_scala_sports) + " https://play.google.com/store/apps/details?id=com.quadevik.scala"

            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            // The parts are joined with single spaces: message, deadline, then sign-up text and
            // store link. An empty deadline, as for a ladder whose last cycle is ONGOING, leaves
            // two spaces in a row. The state's league must be non-null here.
            sendIntent.putExtra(Intent.EXTRA_TEXT, mess + " " + buildDeadlineText(leagueDetailsView.league!!) + " " + url)
            sendIntent.putExtra(Intent.EXTRA_TITLE, "https://play.google.com/store/apps/details?id=com.quadevik.scala")
            sendIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION

            sendIntent.type = "text/*"

            // A null title lets the system use its default chooser title.
            val shareIntent = Intent.createChooser(sendIntent, null)
            startActivity(shareIntent)
        }
    }

    /**
     * Gives the base class the root view, so it needs binding and works only between onCreate and
     * onDestroy.
     */
    override fun getSnackbarRootView(): View = leagueDetailsBinding.root

    /**
     * Picks the cycle and handles empty cases like buildDeadlineText, but fills
     * registration_deadline and is used for the text of SuccessfulJoinedDialog. For example, a
     * non-ladder league with two cycles uses cycles[1].date.startDate, and one with no cycles
     * returns registration_deadline_soon without a date.
     */
    private fun buildRegistrationDeadline(league: League): String {
        return if (league.competitionType ==
            CompetitionType.LADDER
        ) {
            if (league.cycles.isEmpty() || league.cycles[league.cycles.size - 1].status == CycleStatus.ONGOING) {
                ""
            } else {
                String.format(
                    resources.getString(R.string.registration_deadline),
                    DateFormatter
                        .formatDateMillis(
                            league.cycles[league.cycles.size - 1]
                                .date
                                .startDate
                                .dateTimeMs,
                        ),
                )
            }
        } else {
            if (league.cycles.isEmpty()) {
                resources.getString(R.string.registration_deadline_soon)
            } else {
                String.format(
                    resources.getString(R.string.registration_deadline),
                    DateFormatter
                        .formatDateMillis(league.cycles[league.cycles.size - 1].date.startDate.dateTimeMs),
                )
            }
        }
    }

    /**
     * Shown for the NavigateBack effect. It has only a positive button, and it reads the league
     * field, which must already be set.
     */
    private fun showDelayedRefreshDialog() {
        DialogUtils.showChoice(
            this,
            league.name,
            getString(R.string.label_processing_msg),
            getString(R.string.action_ok),
            { dialog, which ->
                onDelayedRefreshConfirmed(dialog, which)
            },
            null,
            null,
        )
    }

    /**
     * Confirming is the only way to start the delayed reload.
     */
    private fun onDelayedRefreshConfirmed(dialog: DialogInterface, which: Int) {
        runOnUiThread {
            startDelayedRefresh()
        }
    }

    private fun startDelayedRefresh() {
        // Loading stays on until a later state emission sets it from isLoading.
        leagueDetailsBinding.loadingWidget.applyLoading(true)

        // Reloads the league after a delay and then shows the joined dialog
        val timer = Timer()
        // The 5000 ms delay runs once; nothing retries if the reload brings no change.
        timer.schedule(
            object : TimerTask() {
                override fun run() {
                    // Its one task has started, so the timer's thread ends once this run returns.
                    timer.cancel()
                    // Falls back to -1 when the launch intent has no id.
                    val leagueId = intent.getIntExtra("com.quadevik.scala.LEAGUE_ID", -1)
                    viewModel.dispatch(LeagueDetailsAction.GetLeague(LeagueId(leagueId)))
                    // The timer runs on its own thread; the dialog is shown on the main thread.
                    runOnUiThread {
                        // The deadline comes from leagueDetailsView.league, which must be non-null
                        // when the task runs.
                        this@LeagueDetailsActivity.showDialog(SuccessfulJoinedDialog.create(
                            getString(R.string.league),
                            buildRegistrationDeadline(
                                leagueDetailsView.league!!,
                            ),
                        ))
                    }
                }
            },
            5000L,
        )
    }
    /**
     * Passes the league and cycle ids as extras, each null when its argument is null, and waits
     * for the result in roundDetailsLauncher.
     */
    override fun onCycleSelected(league: League?, cycle: Cycle?) {
        val intent = Intent(this, RoundDetailsActivity::class.java)
        intent.putExtra("com.quadevik.scala.EXTRA_LEAGUE_ID", league?.id)
        intent.putExtra("com.quadevik.scala.EXTRA_CYCLE_ID", cycle?.id)
        roundDetailsLauncher.launch(intent)
    }
    /**
     * Copies only the names, in list order; an empty list opens the dialog with no entries.
     */
    override fun onCitiesClicked(cities: List<City>) {
        val sCities = ArrayList<String>()
        cities.forEach { item ->
            sCities.add(item.name)
        }
        showDialog(CitiesClubsDialog.create(sCities, "com.quadevik.scala.ARGUMENT_CITY"))
    }

    /**
     * Throws if the adapter passes a null league; otherwise asks for confirmation before leaving
     * the waiting list.
     */
    override fun onWaitingListLeave(league: League?) {
        showLeagueWithdrawDialog(league!!)
    }

    override fun onWithdraw(cycleId: Int) {
        // The confirmation dialog appears only after the ShowWithdrawConfirmDialog effect arrives.
        viewModel.dispatch(LeagueDetailsAction.OnWithdrawClick(cycleId))
    }

    override fun onCycleDetails(league: League, cycleId: CycleId) {
        // Opens the results screen directly, without going through the view model.
        BoxLadderResultsActivity.start(this, league, cycleId)
    }

    override fun onBackPressed() {
        // Opened from a notification, back starts MainActivity instead of returning to whatever is
        // under this screen.
        if (intent.getBooleanExtra("com.quadevik.scala.FROM_NOTIFICATION", false)) {
            MainActivity.start(this@LeagueDetailsActivity)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The layout is inflated before anything that reads leagueDetailsBinding. Observers are
     * registered before the first GetLeague, so its state reaches the screen, and handleIntent
     * runs last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LeagueDetailsBinding.inflate(layoutInflater)
        setContentView(leagueDetailsBinding.root)

        // Needs the toolbar and list views, so it is built after setContentView; its attach,
        // detach and release follow onStart, onStop and onDestroy.
        toolbarShadowOnScrollController = ToolbarScrollHider(
            toolbar = leagueDetailsBinding.toolbarLayout,
            recyclerView = leagueDetailsBinding.leagueRecyclerView,
            scrollDelta = DisplayUtils.dpToPx(this, 8f).toInt(),
        )

        // With the notification flag it starts MainActivity directly; otherwise it calls
        // onBackPressed, which checks the same flag again.
        leagueDetailsBinding.backArrow.setOnThrottledClickListener {
            if (intent.getBooleanExtra("com.quadevik.scala.FROM_NOTIFICATION", false)) {
                MainActivity.start(this@LeagueDetailsActivity)
            } else {
                onBackPressed()
            }
        }

        // The adapter reports taps to this activity through listener.
        leagueAdapter = LeagueDetailsAdapter(this)
        leagueAdapter.listener = this
        leagueAdapter.context = this

        leagueDetailsBinding.leagueRecyclerView.addItemDecoration(ItemTypeSpacingDecoration(this))
        leagueDetailsBinding.leagueRecyclerView.layoutManager = LinearLayoutManager(this)
        leagueDetailsBinding.leagueRecyclerView.adapter = leagueAdapter

        // Observers are registered only when there is an id extra. Without one, GetLeague(-1) is
        // dispatched, but no state or effect reaches this screen.
        if (intent.hasExtra("com.quadevik.scala.LEAGUE_ID")) {
            observe(this, viewModel.viewState) {
                // Every emission sets loading from isLoading. A non-null league updates the title,
                // the league field and the info button, while a null league leaves them as they
                // were.
                leagueDetailsBinding.loadingWidget.applyLoading(it.isLoading)
                val currentLeague = it.league
                if (currentLeague != null) {
                    leagueDetailsBinding.titleText.text = currentLeague.name
                    league = currentLeague
                    leagueDetailsBinding.infoImage.setOnClickListener { view ->
                        LeagueInfoActivity.start(this@LeagueDetailsActivity, currentLeague.id)
                    }
                }
                // Stored even when its league is null, so later reads of
                // leagueDetailsView.league!! throw after such an emission.
                leagueDetailsView = it
                // The list is replaced only when items are non-empty, so a null or empty list
                // keeps the old rows.
                if (!it.getLeagueDetailsItems().isNullOrEmpty()) {
                    leagueAdapter.setData(it.getLeagueDetailsItems())
                }

                // Runs on the first emission after shouldRefresh is set and clears the flag either
                // way. The joined dialog here needs a non-null league in that emission.
                if (shouldRefresh) {
                    if (joinMode == MatchJoinAction.ADD_TO_WAITING_LIST ||
                        joinMode == MatchJoinAction.ADD_TO_WAITING_LIST_LADDER ||
                        joinMode == MatchJoinAction.ADD_TO_WAITING_LIST_BOX
                    ) {
                        showDialog(SuccessfulJoinedDialog.create(getString(R.string.league), buildRegistrationDeadline(it.league!!)))
                    }
                    shouldRefresh = false
                }
            }

            observe(this, viewModel.effects) {
                when (it) {
                    is LeagueDetailsAction2.ShowToast ->
                        showToastText(it.message)

                    is LeagueDetailsAction2.ShowDialog ->
                        DialogUtils.showMessage(this, it.title, it.message)

                    is LeagueDetailsAction2.ShowJoinLeagueSinglesDialog ->
                        payAndJoinWithAgeCheck(it.league, it.cycleId, it.cycle!!, it.isPayJoin)

                    is LeagueDetailsAction2.ShowSetupSportRatingDialog ->
                        showSetupDialog(it.title, it.message)

                    is LeagueDetailsAction2.ShowJoinLadderWaitingListDialog -> {
                        // joinMode is set before the dialog so the later join result sees this
                        // flow's mode.
                        joinMode = it.mode
                        showJoinDialog(it.league, it.cycle)
                    }

                    is LeagueDetailsAction2.ShowAddToWaitingListDoublesScreen -> {
                        joinMode = it.mode
                        // Sets joinMode here and again inside joinLeague, so both the effect path
                        // and the 1011 result see the same mode.
                        joinLeague(it.league, it.mode)
                    }

                    is LeagueDetailsAction2.ShowJoinLeagueDoublesScreen ->
                        joinLeagueWithAgeCheck(it.league, it.cycleId, it.cycle!!, it.isPayJoin)

                    is LeagueDetailsAction2.ShowJoinToLeagueFailureDialog ->
                        showErrorMessage(it.message)

                    is LeagueDetailsAction2.ShowJoinedToLeagueDialog -> {
                        // Both branches reload the launch intent's league. Waiting-list modes
                        // always show the joined dialog. Other modes show the waiting-list message
                        // only when waitingListMode is false, and the joined dialog when it is
                        // null or true; that dialog uses the league from the last observed state.
                        if (joinMode == MatchJoinAction.ADD_TO_WAITING_LIST ||
                            joinMode == MatchJoinAction.ADD_TO_WAITING_LIST_LADDER ||
                            joinMode == MatchJoinAction.ADD_TO_WAITING_LIST_BOX
                        ) {
                            sessionRepository.logWarning(tagName, "Waiting Delay")
                            val leagueId = intent.getIntExtra("com.quadevik.scala.LEAGUE_ID", -1)
                            viewModel.dispatch(LeagueDetailsAction.GetLeague(LeagueId(leagueId)))
                            showDialog(SuccessfulJoinedDialog.create(getString(R.string.league), buildRegistrationDeadline(leagueDetailsView.league!!)))
                        } else {
                            sessionRepository.logWarning(tagName, "Waiting Delay")
                            val leagueId = intent.getIntExtra("com.quadevik.scala.LEAGUE_ID", -1)
                            viewModel.dispatch(LeagueDetailsAction.GetLeague(LeagueId(leagueId)))
                            if (waitingListMode != null && !waitingListMode!!) {
                                DialogUtils.showMessage(
                                    this,
                                    resources.getString(R.string.info_league_join_waiting_list_title),
                                    resources.getString(R.string.info_league_join_waiting_list),
                                )
                            } else {
                                showDialog(SuccessfulJoinedDialog.create(getString(R.string.league), buildRegistrationDeadline(leagueDetailsView.league!!)))
                            }
                        }
                    }

                    is LeagueDetailsAction2.NavigateBack -> {
                        // Despite its name, this does not leave the screen: it shows the
                        // processing dialog that leads to startDelayedRefresh.
                        sessionRepository.logWarning(tagName, "Waiting Delay")
                        showDelayedRefreshDialog()
                    }

                    is LeagueDetailsAction2.OnJoinToPainLeagueSingles ->
                        openCheckoutPage(it.checkoutUrl.value)

                    is LeagueDetailsAction2.ShowWithdrawConfirmDialog ->
                        confirmWithdraw(it.league, it.cycleId)

                    is LeagueDetailsAction2.NavigateToLeagueStandings ->
                        LeagueStandingsActivity.start(this, it.day, it.box)

                    is LeagueDetailsAction2.NavigateToLeagueResults ->
                        ResultsScheduleTabsActivity.launch(this, it.league, it.box)

                    is LeagueDetailsAction2.NavigateToTeamProfile ->
                        showDialog(TeamDialog.newInstance())

                    is LeagueDetailsAction2.Refresh -> {
                        // Dispatches Idle rather than a new GetLeague.
                        viewModel.dispatch(LeagueDetailsAction.Idle)
                    }

                    is LeagueDetailsAction2.Dismiss -> {
                        isLeagueJoined = true
                    }
                }
            }

            // Initial load for the id in the launch intent.
            viewModel.dispatch(
                LeagueDetailsAction.GetLeague(LeagueId(intent.getIntExtra("com.quadevik.scala.LEAGUE_ID", -1))),
            )
        } else {
            // Without an id the league is requested with -1, and no observer is registered for its
            // answer.
            viewModel.dispatch(LeagueDetailsAction.GetLeague(LeagueId((-1))))
        }

        // Runs after the first GetLeague, so a LEAGUE_PAYMENT_FALLBACK action dispatches a second
        // GetLeague with shouldRefresh set.
        handleIntent(intent)
    }

    /**
     * Releases the scroll hider before super and clears binding after it, so any later read of
     * leagueDetailsBinding throws.
     */
    override fun onDestroy() {
        toolbarShadowOnScrollController.release()
        super.onDestroy()
        binding = null
    }

    /**
     * Attaches the scroll hider before the base class starts; onStop detaches it after the base
     * class stops, keeping the two calls paired.
     */
    override fun onStart() {
        toolbarShadowOnScrollController.attach()
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        toolbarShadowOnScrollController.detach()
    }

override fun onJoinCycle(cycleId: Int, cycle: Cycle, isPayJoin: Boolean) {
    // Only forwards the tap. Any dialog or screen for this join comes from the effects handled in
    // onCreate.
    viewModel.dispatch(LeagueDetailsAction.OnJoinClick(cycleId, cycle, isPayJoin))
}

/**
 * A null league throws at the price check. When is_adult is true, the age gate matches
 * joinLeagueWithAgeCheck.
 */
override fun onJoinWaitingList(league: League?, cycle: Cycle?) {
    if (league?.is_adult != null) {
        if (league.is_adult!!) {
            // The flavor check compares the inlined build flavor name
            if (AppUtils.isProduction() || "production".equals("ustaproduction", ignoreCase = true)) {
                val currentUser: User? = PreferencesProvider.preferencesStore.getUser(this)
                val birthDate: String = currentUser?.profile()?.birthDate.toString()
                if (!AppUtils.isAdult(birthDate)) {
                    DialogUtils.showMessage(this, league.name, getString(R.string.under_18_description))
                    return
                }
            }
        }
    }
    // Priced doubles leagues ask for confirmation first. With a cycle the popup_pay text is used,
    // whatever recursivePayment is; without one the join text is chosen by competition type.
    if (league?.hasPrice()!! && league.leagueType == LeagueType.DOUBLES) {
        val title = league.name

        val mess = if (cycle != null) {
            getString(
                if (AppUtils.isProduction()) {
                    R.string.info_league_popup_pay_lta
                } else {
                    R.string.info_league_popup_pay
                },
            )
        } else {
            getString(if (league.competitionType != CompetitionType.LADDER) R.string.info_league_join_league else R.string.info_league_join)
        }

        DialogUtils.showChoice(
            this,
            title,
            mess,
            getString(R.string.action_ok),
            { dialog, which ->
                onDoublesConfirmed(cycle, dialog, which)
            },
            getString(R.string.action_cancel),
            null,
        )
    } else {
        // For free or singles leagues with cycles, the action is dispatched at once without a
        // dialog; with no cycles, a Join confirmation comes first. Either way the action is
        // OnAddToWaitingListClick with the given cycle, which may be null.
        if (league.cycles.isNotEmpty()) {
            viewModel.dispatch(LeagueDetailsAction.OnAddToWaitingListClick(cycle))
        } else {
            val title = league.name
            val mess = getString(if (league.competitionType != CompetitionType.LADDER) R.string.info_league_join_league else R.string.info_league_join)

            DialogUtils.showChoice(
                this,
                title,
                mess,
                getString(R.string.action_join),
                { dialog, which -> onJoinConfirmed(cycle, dialog, which) },
                getString(R.string.action_cancel),
                null,
            )
        }
    }
}

/**
 * Dispatches the same action as onDoublesConfirmed; the two differ only in which dialog calls
 * them.
 */
private fun onJoinConfirmed(cycle: Cycle?, dialog: DialogInterface, which: Int) {
    viewModel.dispatch(LeagueDetailsAction.OnAddToWaitingListClick(cycle))
}

private fun onDoublesConfirmed(cycle: Cycle?, dialog: DialogInterface, which: Int) {
    viewModel.dispatch(LeagueDetailsAction.OnAddToWaitingListClick(cycle))
}
}
