/*
 * Shows a league cycle's boxes as a ladder list and fetches further cycle standing pages as the
 * user scrolls. Every resume resets the paging state and asks the view model for the cycle
 * results. The NavigateToLadderBoxResults effect stores the cycle and league, fills the adapter
 * and requests the first standings page. CycleStandingsDetails effects then merge boxes into the
 * shared boxes list, which is deduplicated by id and shown. Adapter callbacks either open screens
 * directly or send intents to the view model, whose effects drive navigation, toasts and dialogs.
 */
package com.quadevik.presentation.feature.leagues.results

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.LeagueBoxLadderResultsBinding
import app.data.PreferencesProvider
import app.spacing.ItemTypeSpacingDecoration
import app.ui.helpers.FlowObserver
import app.ui.helpers.showDialog
import app.ui.helpers.showToastText
import com.quadevik.domain.entities.leagues.Box
import com.quadevik.domain.entities.leagues.Cycle
import com.quadevik.domain.entities.leagues.CycleId
import com.quadevik.domain.entities.leagues.League
import com.quadevik.domain.entities.leagues.LeagueId
import com.quadevik.domain.entities.players.IPlayer
import com.quadevik.domain.entities.players.Team
import com.quadevik.presentation.core.NotificationBaseActivity
import com.quadevik.presentation.dialog.team.TeamDialog
import com.quadevik.presentation.feature.connections.profile.UserProfileActivity
import com.quadevik.presentation.feature.leagues.standings.LeagueStandingsActivity
import adapters.results.LeaguesAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import paging.PaginationScrollListener

class BoxLadderResultsActivity : NotificationBaseActivity(), LeaguesAdapter.Listener{
    private var binding : LeagueBoxLadderResultsBinding? = null
    /**
     * Non-null view of binding; reading it before onCreate inflates the layout throws from the !!.
     */
    private val boxLadderResultsBinding: LeagueBoxLadderResultsBinding
        get() = binding!!

    override fun getSnackbarRootView(): View = boxLadderResultsBinding.root

    private val viewModel: BoxLadderResultsViewModel by viewModel()
    private lateinit var adapter: LeaguesAdapter
    /**
     * Both ids are read in onResume, so the launching intent must carry both extras, as
     * Launcher.start does.
     */
    private lateinit var cycleId: CycleId
    private lateinit var leagueId: LeagueId

    /**
     * Page number sent with GetCycleStanding; set back to 1 on every resume and raised by the
     * scroll listener.
     */
    private var page = 1
    /**
     * Kept from NavigateToLadderBoxResults so later standing pages can reapply cycle and league to
     * the adapter and send the league type.
     */
    private var cycle : Cycle? = null
    private var league : League? = null
    private var endReached = false
    /**
     * Boxes gathered across standing pages; replaced by a fresh list on every resume.
     */
    var boxes = ArrayList<Box>()
    /**
     * Makes sure the cycle's own boxes are seeded into boxes at most once per resume.
     */
    var ladderLoaded = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = LeagueBoxLadderResultsBinding.inflate(layoutInflater)
        setContentView(boxLadderResultsBinding.root)

        // API 33 and above use the typed getParcelableExtra overload, older versions the untyped
        // one; the !! throws if the key is present but holds null.
        if (intent.hasExtra("com.quadevik.scala.EXTRA_LEAGUE_ID")) {
            leagueId =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra("com.quadevik.scala.EXTRA_LEAGUE_ID", LeagueId::class.java)!!
                } else {
                    intent.getParcelableExtra("com.quadevik.scala.EXTRA_LEAGUE_ID")!!
                }
        }

        if (intent.hasExtra("com.quadevik.scala.EXTRA_CYCLE_ID")) {
            cycleId =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra("com.quadevik.scala.EXTRA_CYCLE_ID", CycleId::class.java)!!
                } else {
                    intent.getParcelableExtra("com.quadevik.scala.EXTRA_CYCLE_ID")!!
                }
        }



        boxLadderResultsBinding.backArrow.setOnClickListener { onBackPressed() }

        adapter = LeaguesAdapter(this)
        boxLadderResultsBinding.ladderRecycler.addItemDecoration(ItemTypeSpacingDecoration(this))
        boxLadderResultsBinding.ladderRecycler.layoutManager = LinearLayoutManager(this)
        boxLadderResultsBinding.ladderRecycler.adapter = adapter
        boxLadderResultsBinding.ladderRecycler.addOnScrollListener(
            PagingScrollListener(boxLadderResultsBinding.ladderRecycler.layoutManager),
        )
        // Only the loading flag of the view state is read here; list data arrives through effects.
        FlowObserver.observe(this, viewModel.viewState) { state ->
            boxLadderResultsBinding.loadingWidget.applyLoading(state.isLoading)
        }
        FlowObserver.observe(this, viewModel.effects) { effect ->
            when (effect) {
                is ResultsEffect.ShowToast -> showToastText(effect.message)
                is ResultsEffect.NotFound -> {
                    showToastText(effect.message)
                    finish()
                }
                is ResultsEffect.NavigateToLeagueStandings -> {
                    LeagueStandingsActivity.start(this, effect.day, effect.box)
                }
                is ResultsEffect.NavigateToTeamProfile -> showDialog(TeamDialog.newInstance())
                is ResultsEffect.CycleStandingsDetails -> {
                    // Clears the loader as soon as standing data arrives.
                    boxLadderResultsBinding.loadingWidget.applyLoading(false)
                    if (effect.boxes.size > 1) {
                        if (effect.boxes.isNotEmpty()) {
                            if (cycle != null && league != null) {
                                adapter.setCycleAndLeague(cycle!!, league!!)
                            }
                            for (item in effect.boxes) {
                                if (boxes.isNotEmpty()) {
                                    if (boxes.any { i -> i.id != item.id }) {
                                        boxes.add(item)
                                    }
                                } else {
                                    // An empty list takes the whole response at once. The list is
                                    // then non-empty, so later items of the same loop go through
                                    // the check above, and any duplicates this adds are removed by
                                    // dedupeBoxes.
                                    boxes.addAll(effect.boxes)
                                }
                            }
                            // For example, an empty list and a response of [A, B] give [A, B, B]
                            // after the loop, which dedupeBoxes turns into [A, B].
                            val distinct = boxes.dedupeBoxes()
                            adapter.setData(distinct)
                        } else {
                            sessionRepository.logWarning("CYCLE_LISt", "EMPTY")
                        }
                    } else {
                        if (effect.boxes.isNotEmpty()) {
                            if (cycle != null && league != null) {
                                adapter.setCycleAndLeague(cycle!!, league!!)
                            }
                            for (item in effect.boxes) {
                                if (boxes.isNotEmpty()) {
                                    // When a box arrives with the same id as the first stored box,
                                    // it takes the place of that first box. Otherwise the
                                    // box is appended unless the list already contains it.
                                    if (boxes.first().id == item.id) {
                                        boxes[0] = item
                                    } else if (!boxes.contains(item)) {
                                        boxes.add(item)
                                    }
                                } else {
                                    boxes.addAll(effect.boxes)
                                }
                            }
                            // Ids are unique after this call, whatever the merge above added.
                            val distinct = boxes.dedupeBoxes()
                            adapter.setData(distinct)
                        } else {
                            sessionRepository.logWarning("CYCLE_LISt", "EMPTY")
                        }
                    }
                    }
                is ResultsEffect.NavigateToLadderBoxResults -> {
                    if (effect.cycle.boxes.isNotEmpty()) {
                        this.cycle = effect.cycle
                        this.league = effect.league
                        adapter.setCycleAndLeague(effect.cycle, effect.league)
                        // Seeding only happens on the first cycle result after a resume, while
                        // boxes is still empty.
                        if (effect.cycle.boxes.isNotEmpty() && boxes.size == 0 && !ladderLoaded) {
                            ladderLoaded = true
                            // Keep the cycle's boxes when the current user plays in the first box
                            for (player in effect.cycle.boxes.first().players) {
                                // Ids are compared as strings, ignoring case; with no stored user
                                // the right side is the string "null".
                                if (player.id.value.toString().equals(PreferencesProvider.preferencesStore.getUser(this)?.id?.value.toString(), true)
                                ) {
                                    boxes.addAll(effect.cycle.boxes)
                                    break
                                }
                            }
                        }
                        // The adapter shows every cycle box, whether or not the boxes were copied
                        // into the list.
                        adapter.setData(effect.cycle.boxes)
                        // Requests standings for the current page, which is 1 right after a
                        // resume; a missing league or league type is sent as the string "null".
                        viewModel.dispatch(ResultsIntent.GetCycleStanding(cycleId,league?.leagueType?.value().toString(),page))
                    } else {
                        // Without boxes no standings request is sent, so neither paging nor
                        // CycleStandingsDetails follows.
                        sessionRepository.logWarning("CYCLE_LISt", "EMPTY")
                    }
                }
            }
        }
    }

    override fun onPlayerClick(player: IPlayer) {
        UserProfileActivity.start(this,player.id())
    }

    override fun onShowMoreClick(
        league: League,
        box: Box,
        day: String,
    ) {
        // The response is handled by the view model; navigation only happens if it emits
        // NavigateToLeagueStandings.
        viewModel.dispatch(
            ResultsIntent.OnShowMoreClick(league, box, day)
        )
    }

    override fun onTeamClick(team: Team) {
        viewModel.dispatch(ResultsIntent.OnTeamProfile(team))
    }

    override fun onResultsClick(
        league: League,
        box: Box,
    ) {
        // Opens the schedule screen directly, without going through the view model.
        ResultsScheduleTabsActivity.launch(this, league, box)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including when returning from screens opened here, so the list is
        // rebuilt from page 1 each time.
        page = 1
        viewModel.reachedEnd = false
        boxes = ArrayList()
        ladderLoaded = false
        viewModel.dispatch(
            ResultsIntent.OnCycleResults(leagueId, cycleId)
        )
    }

    /**
     * associateBy keeps the last box for each id at the position where that id first appeared, so
     * [A1, B, A2] becomes [A2, B].
     */
    private fun ArrayList<Box>.dedupeBoxes(): ArrayList<Box> {
        return ArrayList(associateBy { it.id.value }.values)
    }

    companion object Launcher {
        /**
         * Puts the two extras that onCreate reads, with the league stored by its id.
         */
        fun start(
            activity: Activity,
            league: League,
            cycleId: CycleId,
        ) {
            activity.startActivity(
                Intent(activity, BoxLadderResultsActivity::class.java).apply {
                    putExtra("com.quadevik.scala.EXTRA_CYCLE_ID", cycleId)
                    putExtra("com.quadevik.scala.EXTRA_LEAGUE_ID", league.id)
                },
            )
        }
    }

    /**
     * The cast needs the recycler's layout manager to be the LinearLayoutManager set in onCreate.
     */
    private inner class PagingScrollListener(layoutManager: RecyclerView.LayoutManager?) : PaginationScrollListener(layoutManager as LinearLayoutManager, 3) {
        // A page is on its way (or none is left) while the view model holds no next page url.
        override val isLoading: Boolean
            get() = viewModel.nextPageUrl == null

        /**
         * Cleared on every resume; only the view model sets it back to true.
         */
        override val isLastPage: Boolean
            get() = viewModel.reachedEnd

        override fun loadNextPage() {
            // A non-null nextPageUrl gates paging. Clearing it before dispatching means further
            // scroll events request nothing more until the next page sets it again.
            if (viewModel.nextPageUrl != null) {
                // Page is raised before the dispatch, so the first scroll-triggered request asks
                // for page 2.
                page += 1
                viewModel.nextPageUrl = null
                viewModel.dispatch(
                    ResultsIntent.GetCycleStanding(cycleId,league?.leagueType?.value().toString(),page)
                )
            }
        }
    }
}
