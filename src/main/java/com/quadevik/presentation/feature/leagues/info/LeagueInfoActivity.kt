/*
 * Shows a league's rules as a spaced vertical list. start() puts the league id's int value into
 * the intent. onCreate reads it back, sets up the list, subscribes to the view model's state and
 * effects, and then dispatches a rules request. If the id is missing, the activity finishes
 * without subscribing or requesting anything. The view binding exists only from onCreate until
 * onDestroy, and every view access goes through it.
 */
package com.quadevik.presentation.feature.leagues.info

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.quadevik.domain.entities.leagues.LeagueId
import com.quadevik.domain.entities.leagues.LeagueRule
import com.quadevik.presentation.R
import com.quadevik.presentation.core.NotificationBaseActivity
import com.quadevik.presentation.feature.leagues.details.LeagueDetailsViewModel
import app.binding.LeagueInfoBinding
import app.leagues3.LeagueRulesAdapter
import app.spacing.EdgeSpacingDecoration
import app.ui.helpers.dpToPx
import app.ui.helpers.observe
import app.ui.helpers.showToastText
import org.koin.androidx.viewmodel.ext.android.viewModel

class LeagueInfoActivity : NotificationBaseActivity() {

    private var _binding: LeagueInfoBinding? = null
    /**
     * Throws if read before onCreate inflates the layout or after onDestroy clears it, so
     * getSnackbarRootView is only valid within that window.
     */
    private val binding get() = _binding!!
    /**
     * Resolved lazily on first use.
     */
    private val viewModel: LeagueInfoViewModel by viewModel()
    private val detailsViewModel: LeagueDetailsViewModel by viewModel()
    private lateinit var adapter: LeagueRulesAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = LeagueInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.backArrowIv.setOnClickListener { onBackPressed() }

        adapter = LeagueRulesAdapter()
        // The same 24dp value is used for both the vertical and the horizontal edge spacing, while
        // header and footer spacing are zero.
        val startEndPadding = dpToPx(24)
        val leftRightPadding = dpToPx(24)
        val edgeSpacingDecoration = EdgeSpacingDecoration(
            headerSpacing = 0,
            footerSpacing = 0,
            topSpacing = startEndPadding,
            bottomSpacing = startEndPadding,
            leftSpacing = leftRightPadding,
            rightSpacing = leftRightPadding
        )
        binding.leagueInfoRv.addItemDecoration(edgeSpacingDecoration)
        binding.leagueInfoRv.layoutManager = LinearLayoutManager(this)
        binding.leagueInfoRv.adapter = adapter

        // Only a launch that carries the league id continues. Any other launch closes the screen
        // at once.
        when {
            intent.hasExtra(LEAGUE_ID_KEY) -> {
                // The subscriptions are registered before the request is dispatched further down.
                observe(viewModel.viewState) { viewState ->
                    binding.loadingWidget.applyLoading(viewState.isLoading)
                    // A null or empty rules list leaves the adapter's current rows as they are.
                    // Only a non-empty list replaces them.
                    if (viewState.leagueRules?.isNotEmpty() == true) {
                        // A copy of the rules gets a trailing "more info" row; the state's own list
                        // stays as it is, so each emission shows one such row.
                        val rules = viewState.leagueRules!! + LeagueRule(getString(R.string.link_to_more_info))
                        adapter.setData(rules)
                    }
                }

                observe(viewModel.effects) { effect ->
                    when (effect) {
                        is LeagueInfoEffect.ShowToast -> showToastText(effect.message)
                    }
                }

                // Since hasExtra passed above, the -1 fallback is only returned if the stored
                // extra is not an int.
                val joinedLeagueId = LeagueId(intent.getIntExtra(LEAGUE_ID_KEY, -1))
                viewModel.dispatch(LeagueInfoAction.GetLeagueRules(joinedLeagueId))
            }

            else -> {
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the binding so no views are held after destruction. The binding getter throws from
        // this point on.
        _binding = null
    }

    override fun getSnackbarRootView(): View = binding.root

    companion object {
        private const val LEAGUE_ID_KEY = "com.quadevik.scala.LEAGUE_ID"

        /**
         * Stores the id's raw int, which is the same type onCreate reads back with getIntExtra
         * under the same key.
         */
        fun start(activity: Activity, leagueId: LeagueId) {
            val intent = Intent(activity, LeagueInfoActivity::class.java)
            intent.putExtra(LEAGUE_ID_KEY, leagueId.value)
            activity.startActivity(intent)
        }
    }
}
