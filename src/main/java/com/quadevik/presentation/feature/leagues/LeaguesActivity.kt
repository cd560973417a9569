/*
 * Shows a leagues screen in one of two modes, chosen by a boolean intent extra: the user's joined
 * leagues, or suggested leagues near a stored location. User input becomes LeaguesAction values
 * dispatched to LeaguesViewModel. Its viewState stream drives the list contents and the refresh
 * spinner, and its effects stream opens a league or shows a toast. The view binding exists only
 * from onCreate to onDestroy.
 */
package com.quadevik.presentation.feature.leagues

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.LeaguesBinding
import app.data.PreferencesStore
import app.league.items.LeaguesAdapter
import app.ui.helpers.FlowObserver
import app.ui.helpers.hideView
import app.ui.helpers.setElevationDp
import app.ui.helpers.setOnThrottledClickListener
import app.ui.helpers.showToastText
import app.ui.support.DisplayUtils
import com.quadevik.domain.entities.leagues.League
import com.quadevik.presentation.R
import com.quadevik.presentation.core.NotificationBaseActivity
import com.quadevik.presentation.feature.leagues.find.FindLeagueActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class LeaguesActivity : NotificationBaseActivity(), LeaguesAdapter.OnLeagueClickListener {

    private lateinit var leaguesAdapter: LeaguesAdapter

    /**
     * Selects the mode for the whole screen: true shows joined leagues, and false shows suggested
     * leagues. It is set once in onCreate and read by the refresh listener and the state observer.
     */
    private var joinedLeagues: Boolean = false

    private var binding: LeaguesBinding? = null

    // Valid only between onCreate and onDestroy
    private val leaguesBinding: LeaguesBinding get() = binding!!

    override fun getSnackbarRootView(): View = leaguesBinding.root

    private val viewModel: LeaguesViewModel by viewModel()

    companion object Launcher {
        // Puts the mode under the same extra key that onCreate reads back.
        fun start(activity: Activity, isJoinedLeagues: Boolean) {
            val intent = Intent(activity, LeaguesActivity::class.java)
                .putExtra("JOINED_COMPETITION_LEAGUES", isJoinedLeagues)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LeaguesBinding.inflate(layoutInflater)
        setContentView(leaguesBinding.root)
        // If the extra is missing, the screen stays in suggested mode.
        if (intent.hasExtra("JOINED_COMPETITION_LEAGUES")) {
            joinedLeagues = intent.getBooleanExtra("JOINED_COMPETITION_LEAGUES", false)
        }
        leaguesBinding.backArrow.setOnClickListener { onBackPressed() }
        leaguesBinding.findLeagueLayout.setElevationDp(2)
        leaguesBinding.findLeagueLayout.setOnThrottledClickListener {
            // Opens the search screen for a result, using request code 1002.
            FindLeagueActivity.startForResult(this, 1002)
        }
        // These are pixel offsets for the refresh spinner's start and end positions, converted
        // from 28dp and 60dp so they scale with screen density.
        val progressViewStartTop =
            DisplayUtils.dpToPx(this@LeaguesActivity, 28f).toInt()
        val progressViewEndTop =
            DisplayUtils.dpToPx(this@LeaguesActivity, 60f).toInt()
        leaguesBinding.leaguesRefresh.setProgressViewOffset(false, progressViewStartTop, progressViewEndTop)
        leaguesBinding.leaguesRefresh.setOnRefreshListener {
            // The suggested lists are rebuilt only by GetLeaguesData, which also ends the refresh.
            if (joinedLeagues) viewModel.dispatch(LeaguesAction.Refresh) else loadSuggestedLeagues()
        }
        leaguesBinding.createGameText.text = getString(R.string.hint_search)
        // Placeholder rows fill the list until an observed state passes real items to setData.
        leaguesAdapter = LeaguesAdapter().also {
            it.setListener(this)
            it.addPlaceholderItems()
        }
        leaguesBinding.leaguesList.adapter = leaguesAdapter
        val linearLayoutManager = LinearLayoutManager(this)
        leaguesBinding.leaguesList.layoutManager = linearLayoutManager
        // Each emitted state updates the spinner and then feeds the adapter from one of two lists,
        // chosen by the mode. In joined mode, the title change and the hidden search bar are
        // applied again on every emission.
        FlowObserver.observe(this, viewModel.viewState) { state ->
            leaguesBinding.leaguesRefresh.isRefreshing = state.isRefreshing
            if (joinedLeagues) {
                leaguesBinding.leaguesTitle.text = getString(R.string.label_leagues_my)
                leaguesBinding.findLeagueLayout.hideView()
                leaguesAdapter.setData(state.joinedLeagueItems)
            } else {
                leaguesAdapter.setData(state.leagueItems)
            }
        }
        // A waiting-payment event and a click event both open the league by its id. Any other
        // event type is only logged as a warning.
        FlowObserver.observe(this, viewModel.effects) { event ->
            when (event) {
                is LeaguesEvent.ShowWaitingListDialog -> {
                    showToastText(event.message)
                }
                is LeaguesEvent.ShowWaitingPayment -> {
                    preferencesStore.openLeagueById(this, event.league.id)
                }
                is LeaguesEvent.LeagueClicked -> {
                    preferencesStore.openLeagueById(this, event.league.id)
                }
                else -> sessionRepository.logWarning(
                    tagName,
                    "Unknown"
                )
            }
        }
        // The first load runs after both observers are registered, and the mode decides which
        // action is sent.
        if (!joinedLeagues) {
            loadSuggestedLeagues()
        } else {
            viewModel.dispatch(LeaguesAction.JoinedLeagues)
        }
    }

    /**
     * Reads the coordinates from a new PreferencesStore on each call. If either value is null,
     * both are sent as "0". For example, a stored latitude with no longitude still becomes ("0",
     * "0", 10).
     */
    private fun loadSuggestedLeagues() {
        val latitude = PreferencesStore().getLatitude(this)
        val longitude = PreferencesStore().getLongitude(this)
        if (latitude != null && longitude != null) {
            viewModel.dispatch(LeaguesAction.GetLeaguesData(latitude, longitude, 10))
        } else {
            viewModel.dispatch(LeaguesAction.GetLeaguesData("0", "0", 10))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this, any access through leaguesBinding fails on the non-null assertion.
        binding = null
    }

    // Callbacks
    override fun onLeagueClick(league: League) {
        // Forwards the adapter's click to the view model. In this class, the league is opened only
        // by the effects handler.
        viewModel.dispatch(LeaguesAction.OnLeagueClick(league))
    }
}
