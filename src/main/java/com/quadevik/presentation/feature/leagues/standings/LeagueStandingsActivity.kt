/*
 * Shows a ladder box's standings list and forwards user taps to LeagueStandingsViewModel. onCreate
 * inflates the binding, sets the toolbar title from intent extras, chooses a title row, wires the
 * list adapter, then observes view state and effects before dispatching the load. State updates
 * push the sport type and rows into LadderBoxAdapter. Effects show toasts, close the screen on not
 * found, or open the results tabs. The results icon never navigates on its own: it asks the view
 * model, which answers with a navigation effect.
 */
package com.quadevik.presentation.feature.leagues.standings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.support.AppUtils
import com.quadevik.domain.entities.leagues.Box
import com.quadevik.domain.entities.leagues.League
import com.quadevik.presentation.R
import com.quadevik.presentation.core.NotificationBaseActivity
import com.quadevik.presentation.feature.leagues.results.ResultsScheduleTabsActivity
import com.quadevik.presentation.widgets.leagues.ladder.LadderBoxAdapter
import app.binding.LeagueStandingsBinding
import app.ui.helpers.hideView
import app.ui.helpers.observe
import app.ui.helpers.showToastText
import app.ui.helpers.showView
import org.koin.androidx.viewmodel.ext.android.viewModel

class LeagueStandingsActivity : NotificationBaseActivity() {
    private val viewModel: LeagueStandingsViewModel by viewModel()
    private var _binding: LeagueStandingsBinding? = null
    /**
     * Throws if read before onCreate inflates the layout, so getSnackbarRootView and every
     * listener rely on onCreate having run.
     */
    private val binding get() = _binding!!
    private lateinit var adapter: LadderBoxAdapter

    override fun getSnackbarRootView(): View = binding.leagueStandingsContainer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = LeagueStandingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (intent.hasExtra("START_DATE")) {
            // A non-empty BOX_NAME wins, and a null or empty one falls back to the date label. For
            // example, BOX_NAME "" with START_DATE "Monday" gives the label filled with Monday.
            binding.toolbarTitleTv.text = intent.getStringExtra("BOX_NAME").takeIf { !it.isNullOrEmpty() }
                ?: getString(R.string.label_ladder_standings, intent.getStringExtra("START_DATE"))
        } else {
            // Without START_DATE, the label is formatted with an empty argument.
            binding.toolbarTitleTv.text = getString(R.string.label_ladder_standings, "")
        }
        // Only one of the two title rows is visible at a time
        if (AppUtils.isProduction()) {
            binding.ltaTitles.contentLayout.showView()
            binding.othersTitles.hideView()
        } else {
            binding.ltaTitles.contentLayout.hideView()
            binding.othersTitles.showView()
        }
        binding.backArrowIv.setOnClickListener {
            onBackPressed()
        }
        binding.resultsIv.setOnClickListener {
            requestViewResults()
        }
        adapter = LadderBoxAdapter()
        binding.playersRv.adapter = adapter
        binding.playersRv.layoutManager = LinearLayoutManager(this)
        observe(viewModel.viewState) { state ->
            adapter.sportType = state.sportType
            adapter.setData(state.items)
        }
        observe(viewModel.effects) { effect ->
            when (effect) {
                is LeagueStandingsEffect.ShowToast -> this.showToastText(effect.message)
                is LeagueStandingsEffect.NotFound -> {
                    showToastText(effect.message)
                    // NotFound ends the screen after the toast, since there is nothing to show.
                    finish()
                }
                is LeagueStandingsEffect.NavigateToBoxResults ->
                    navigateToResults(effect.league, effect.box)
            }
        }
        viewModel.dispatch(LeagueStandingsAction.LoadAction)
    }

    private fun navigateToResults(league: League, box: Box) {
        ResultsScheduleTabsActivity.launch(this, league, box)
    }

    private fun requestViewResults() {
        viewModel.dispatch(LeagueStandingsAction.ViewResultsAction)
    }

    companion object Navigator {
        /**
         * Passes the day and box name as the extras that onCreate reads for the title.
         */
        fun start(activity: Activity, day: String, box: Box) {
            val intent = Intent(activity, LeagueStandingsActivity::class.java)
            intent.putExtra("START_DATE", day)
            intent.putExtra("BOX_NAME", box.name)
            activity.startActivity(intent)
        }

    }
}
