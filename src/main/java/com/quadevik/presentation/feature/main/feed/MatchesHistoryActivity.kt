/*
 * Shows a paged list of closed matches for the stored user and forwards list taps to FeedViewModel
 * as FeedAction values. onCreate wires the RecyclerView, pull-to-refresh and filter dialog,
 * subscribes to the view model's viewState and effects, then asks for page 1; scrolling asks for
 * later pages through loadPage. Each emitted FeedViewState sets the spinner, the filter label, the
 * empty-state widget and the adapter contents. The adapter row of the last opened match is held in
 * index, and onResume uses it to replace that row with the match MatchDetailsActivityNew exposes
 * after score editing.
 */
package com.quadevik.presentation.feature.main.feed

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quadevik.domain.entities.FeedFilter
import com.quadevik.domain.entities.match.ClosedMatch
import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.entities.match.OpenMatch
import com.quadevik.domain.entities.match.ScheduledMatch
import com.quadevik.domain.entities.players.IPlayer
import com.quadevik.domain.entities.players.Team
import com.quadevik.domain.entities.user.User
import com.quadevik.presentation.R
import com.quadevik.presentation.core.BaseActivity
import com.quadevik.presentation.core.adapters.MatchListAdapter
import com.quadevik.presentation.dialog.user.UserDialogContract
import com.quadevik.presentation.feature.main.MainActivity
import com.quadevik.presentation.feature.match.details.MatchDetailsActivityNew
import com.quadevik.presentation.feature.match.info.MatchInfoDialog
import com.quadevik.presentation.feature.settings.UserSettingsActivity
import app.binding.FragmentMainFeedBinding
import app.ui.helpers.FlowObserver
import app.ui.helpers.hideView
import app.ui.helpers.showDialog
import app.ui.helpers.showToastText
import app.ui.helpers.showView
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.support.EndlessScrollListener
import app.data.PreferencesProvider
import viewstate.FeedViewState

class MatchesHistoryActivity : BaseActivity(), MatchListAdapter.MatchActionListener, FeedFilterDialog.OnDialogListener,
    ClosedMatchFeedAdapter.OnMatchClickListener {

    /**
     * Created in setupScrollListener, which needs linearLayoutManager to be assigned first.
     */
    private lateinit var endlessScrollListener: EndlessScrollListener
    /**
     * Read from the preferences store on every access, so a profile saved in settings is seen on
     * the next fetch; the fetch calls below use !!, so a stored user is required.
     */
    private val currentUser: User?
        get() = PreferencesProvider.preferencesStore.getUser(this)
    private lateinit var feedAdapter: ClosedMatchFeedAdapter
    /**
     * Set in onCreate and nulled in onDestroy; every use goes through !!, so nothing may touch it
     * after the activity is destroyed.
     */
    private var binding: FragmentMainFeedBinding? = null
    private val viewModel by viewModel<FeedViewModel>()
    private lateinit var linearLayoutManager: LinearLayoutManager


    /**
     * Adapter position of the last match opened from the list, or -1 before any tap; onResume
     * writes the edited match back to this position.
     */
    private var index : Int = -1;

    override fun onMatchAcceptClick(match: OpenMatch) {

    }

    override fun onMatchRejectClick(match: OpenMatch) {

    }

    override fun onMatchCancelClick(match: OpenMatch) {
    }

    override fun onMatchEditClick(match: OpenMatch) {
    }

    override fun onMatchLeagueClick(match: IMatch) {
    }

    override fun onMatchPlayerClick(player: IPlayer) {
        viewModel.dispatch(FeedAction.OnPlayerClick(player))
    }

    override fun onMatchTeamClick(team: Team) {

    }


    override fun onMatchChangeDateClick(match: ScheduledMatch) {
    }

    override fun onMatchChatClick(match: IMatch) {
        viewModel.dispatch(FeedAction.OnMatchChatClick(match))
    }

    /**
     * The cast assumes the adapter only hands closed matches to this listener.
     */
    override fun onMatchClick(match: IMatch) {
        // The row is remembered so onResume can replace it with the match the details screen
        // changed.
        index = feedAdapter.indexOfMatch(match as ClosedMatch)
        viewModel.dispatch(FeedAction.OnMatchClick(match))
    }

    override fun onMatchAddScoreClick(match: ScheduledMatch) {
    }

    override fun onMatchResultClick(match: ClosedMatch) {
    }

    private fun onEmptyFeed() {

    }

    /**
     * While loading, it only hides the empty layout and stops. For a null or empty list it
     * configures contentInfoWidget for the active filter, e.g. MY_CITY with no city in the profile
     * gives content type 34 and an action opening settings with request code 1005; with a city it
     * gives 33 and an action that restarts. Filters outside the four listed leave the widget as it
     * was.
     */
    private fun updateFeedState(filter: FeedFilter, matches: List<ClosedMatch>?, refreshing: Boolean) {
        if (refreshing) {
            binding!!.emptyListLayout.hideView()
            return
        }
        if (matches == null || matches.isEmpty()) {
            when (filter) {
                FeedFilter.MY_MATCHES -> {
                    binding!!.contentInfoWidget.setContentType(30)
                    binding!!.contentInfoWidget.onActionClick = { restartActivity() }
                }

                FeedFilter.MY_CLUB -> {
                    val club = currentUser?.profile?.club
                    // Without a club the action opens settings for a result, which
                    // onActivityResult answers by refreshing the feed.
                    if (club == null) {
                        binding!!.contentInfoWidget.setContentType(32)
                        binding!!.contentInfoWidget.onActionClick = {
                            UserSettingsActivity.startForResult(
                                this@MatchesHistoryActivity,
                                1005
                            )
                        }
                    } else {
                        binding!!.contentInfoWidget.setContentType(31)
                        binding!!.contentInfoWidget.onActionClick = { restartActivity() }
                    }
                }

                FeedFilter.MY_CITY -> {
                    val city = currentUser?.profile?.city
                    if (city == null) {
                        binding!!.contentInfoWidget.setContentType(34)
                        binding!!.contentInfoWidget.onActionClick = {
                            UserSettingsActivity.startForResult(
                                this@MatchesHistoryActivity,
                                1005
                            )
                        }
                    } else {
                        binding!!.contentInfoWidget.setContentType(33)
                        binding!!.contentInfoWidget.onActionClick = { restartActivity() }
                    }
                }

                FeedFilter.GLOBAL -> {
                    binding!!.contentInfoWidget.setContentType(35)
                    binding!!.contentInfoWidget.onActionClick = { restartActivity() }
                }

                else -> {}
            }
            // Shown only when the adapter holds no rows, so an empty response does not hide rows
            // from earlier pages.
            if (feedAdapter.itemCount < 1) binding!!.emptyListLayout.showView()
        } else {
            binding!!.emptyListLayout.hideView()
        }
    }

    /**
     * Filter values not listed leave the label as it is, such as the title set in onCreate.
     */
    private fun setFilterLabel(filter: FeedFilter) {
        when (filter) {
            FeedFilter.MY_MATCHES -> binding!!.filterText.text =
                getString(R.string.label_filter_my_matches)

            FeedFilter.MY_CLUB -> binding!!.filterText.text = getString(R.string.label_filter_my_club)
            FeedFilter.MY_CITY -> binding!!.filterText.text = getString(R.string.label_filter_my_city)
            FeedFilter.GLOBAL -> binding!!.filterText.text = getString(R.string.label_filter_global)
            else -> {}
        }
    }

    /**
     * Order matters here: the layout manager exists before setupScrollListener uses it, and both
     * observers are registered before the first page is requested.
     */
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentMainFeedBinding.inflate(layoutInflater)
        setContentView(binding!!.rootLayout)
        linearLayoutManager = LinearLayoutManager(this)
        binding!!.filterText.text = getString(R.string.title_tab_activity)
        binding!!.backArrowIcon.setOnClickListener { v: View? -> finish() }
        binding!!.filterImage.setOnClickListener { v: View? ->
            this@MatchesHistoryActivity.showDialog(FeedFilterDialog.newInstance())
        }

        binding!!.gamesResultList.setLayoutManager(linearLayoutManager)
        feedAdapter = ClosedMatchFeedAdapter()
        feedAdapter.setItemClickListener(this)
        binding!!.gamesResultList.setAdapter(feedAdapter)

        // Pull-to-refresh drops the shown rows and starts again from page 1.
        binding!!.gamesResultRefresh.setOnRefreshListener {

            feedAdapter.clearItems()
            viewModel.dispatch(FeedAction.FetchClosedMatchesPage(currentUser!!.id, 1))
        }

        // For each state the empty-state logic runs before the adapter is updated, so its
        // itemCount check sees the rows from the previous state.
        FlowObserver.observe(this, viewModel.viewState) { state: FeedViewState ->
            sessionRepository.logWarning(tagName, "observe -> $state")

            binding!!.gamesResultRefresh.isRefreshing = state.isLoading

            setFilterLabel(state.filter)

            updateFeedState(state.filter, state.matches, state.isLoading)



            if (state.matches != null) {
                if (state.matches!!.isEmpty()) onEmptyFeed()
                // A non-null list goes to the adapter through updateItems; a null list clears it.
                feedAdapter.updateItems(state.matches as List<ClosedMatch>)
            } else {
                clearFeedAdapter()
            }

            if (state.isLoading) {
                binding!!.emptyListLayout.hideView()
            }
        }

        // One-off events: a toast, one of two dialogs, or navigation through preferencesStore to a
        // match chat or home.
        FlowObserver.observe(this, viewModel.effects) { event: FeedEvent ->
            if (event is FeedEvent.ShowToast) {
                showToastText(event.message)
            } else if (event is FeedEvent.Empty) {
                showDialog(UserDialogContract.newInstance())
            } else if (event is FeedEvent.ShowMatchInfo) {
                showDialog(MatchInfoDialog.newInstanceForMatch(event.match.id()))
            } else if (event is FeedEvent.NavigateToMatchChat) {
                preferencesStore.openMatch(this, event.matchId)
            } else if (event is FeedEvent.NavigateToMatchEdit) {
                preferencesStore.openHome(this)
            }
        }
        sessionRepository.logWarning(tagName, "Trigger_1")
        // The first fetch uses page 1; later pages come from the scroll listener through loadPage.
        viewModel.dispatch(FeedAction.FetchClosedMatchesPage(currentUser!!.id, 1))

        setupScrollListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    /**
     * Adds one to the listener's page value, e.g. page 1 from the listener asks the view model for
     * page 2, following page 1 loaded in onCreate or on refresh.
     */
    private fun loadPage(pageNo: Int) {
        sessionRepository.logWarning(tagName, "PageNo:-> $pageNo")
        sessionRepository.logWarning(tagName, "Trigger_2")
        viewModel.dispatch(FeedAction.FetchClosedMatchesPage(currentUser!!.id, pageNo + 1))
    }

    private fun setupScrollListener() {
        // The listener calls onLoadMore as the list nears its end, and that forwards to loadPage.
        endlessScrollListener = object : EndlessScrollListener(5, linearLayoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                loadPage(page)
            }

            override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(view, dx, dy)

            }
        }
        binding!!.gamesResultList.addOnScrollListener(endlessScrollListener)
    }

    /**
     * Rows are cleared first so results from the previous filter are not mixed with the new ones.
     */
    override fun onFilterSelected(filter: FeedFilter) {
        feedAdapter.clearItems()
        viewModel.dispatch(
            FeedAction.OnFeedFilterChanged(
                userId = currentUser!!.id,
                feedFilter = filter
            )
        )
    }


    /**
     * Request code 1005 is the one used when opening settings from the empty-state widget; only
     * RESULT_OK triggers a refresh, and other request codes go to the superclass.
     */
    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        sessionRepository.logWarning(
            tagName,
            "onActivityResulttttt -> requestCode: " + requestCode + ", resultCode: " + resultCode
        )
        // On RESULT_OK the rows are cleared and RefreshFeed is dispatched, so a club or city just
        // set in settings is used for the new results.
        if (requestCode == 1005) {
            if (resultCode == RESULT_OK) {
                feedAdapter.clearItems()
                viewModel.dispatch(FeedAction.RefreshFeed(currentUser!!.id))
            }
        } else super.onActivityResult(requestCode, resultCode, data)
    }

    private fun clearFeedAdapter() {
        feedAdapter.clearItems()
        onEmptyFeed()
    }

    /**
     * Opens MainActivity rather than this activity, and passing 0, 0 to overridePendingTransition
     * around finish and start suppresses the transition animations.
     */
    private fun restartActivity() {
        val intent = Intent(this, MainActivity::class.java)
        finish()
        overridePendingTransition(0, 0)
        startActivity(intent)
        overridePendingTransition(0, 0)
    }



    /**
     * Does the same row bookkeeping as onMatchClick but dispatches OnMatchEditClick; it is not
     * part of any listener interface shown here.
     */
    fun onMatchSelected(match: IMatch) {
        index = feedAdapter.indexOfMatch(match as ClosedMatch)
        sessionRepository.logWarning(tagName, "INDEX_FOUND:-> $index")
        viewModel.dispatch(FeedAction.OnMatchEditClick(match))
    }

    /**
     * Score mode is switched off before the match is read, so returning again without new edits
     * does nothing. The match from the details screen replaces the row at index, and any exception
     * from updateItem is logged and swallowed.
     */
    override fun onResume() {
        super.onResume()

        // Refresh the match that was changed on the details screen
        val detailsNavigator = MatchDetailsActivityNew
        if (detailsNavigator.isScoreModeActive()) {
            detailsNavigator.setScoreModeEnabled(false)
            // onResume runs on the main thread, and Activity.runOnUiThread runs the Runnable at
            // once when called from that thread.
            this.runOnUiThread(Runnable {
                val match = detailsNavigator.currentScoreMatch()
                if (match != null) {
                    detailsNavigator.setScoreModeEnabled(false)
                    try {
                        // Only closed matches are written back, since the adapter holds
                        // ClosedMatch rows.
                        if (match is ClosedMatch) {
                            feedAdapter.updateItem(match,index)
                        }

                    } catch (e: Exception) {
                        Log.d("error", e.message.toString())
                    }

                }
            })
        }
    }
}
