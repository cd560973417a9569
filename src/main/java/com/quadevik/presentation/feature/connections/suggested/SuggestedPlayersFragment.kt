/*
 * Shows suggested players in a two-column grid with pull-to-refresh, an empty-state panel, search
 * shortcuts and a filter button, all driven by a view model through dispatched actions, a state
 * flow and one-shot effects. onViewCreated wires the clicks, builds the grid and adapter,
 * subscribes to state and effects, then dispatches LoadPlayers. The filter round trip goes from
 * the filter button to a ShowFilterScreen effect, which starts PlayersFilterActivity with request
 * code 1007; onActivityResult then sends the returned filter back as OnPlayersFilterUpdated. The
 * binding exists only between onCreateView and onDestroyView.
 */
package com.quadevik.presentation.feature.connections.suggested

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.FragmentSuggestedPlayersBinding
import app.spacing.SpacingItemDecoration
import app.ui.helpers.hideView
import app.ui.helpers.observeFlow
import app.ui.helpers.showToastText
import app.ui.support.AppUtils
import app.ui.support.DisplayUtils
import com.quadevik.domain.entities.PlayersFilter
import com.quadevik.domain.entities.user.IUser
import com.quadevik.presentation.feature.connections.filter.PlayersFilterActivity
import com.quadevik.presentation.feature.connections.find.PlayersSearchActivity
import com.quadevik.presentation.feature.main.MainTabFragment
import com.quadevik.presentation.widgets.players.SuggestedPlayersAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

class SuggestedPlayersFragment : MainTabFragment(), SuggestedPlayersAdapter.Listener {

    companion object {
        fun newInstance() = SuggestedPlayersFragment()
    }

    private var _binding: FragmentSuggestedPlayersBinding? = null
    /**
     * Assigned in onViewCreated before the state collector starts, so showPlayers and removeItem
     * always find it set.
     */
    private lateinit var adapter: SuggestedPlayersAdapter
    /**
     * checkNotNull throws IllegalStateException if the view is touched before onCreateView or
     * after onDestroyView.
     */
    private val binding get() = checkNotNull(_binding)
    private val viewModel: SuggestedPlayersViewModel by viewModel()

    private fun openPlayersSearch() = PlayersSearchActivity.start(requireActivity())

    /**
     * Used by the filter button; the filter screen itself is opened later, when a ShowFilterScreen
     * effect reaches the effects collector.
     */
    private fun dispatchRefresh() {
        viewModel.dispatch(SuggestedPlayersAction.FilterClick)
    }

    private fun onRefreshRequested() {
        viewModel.dispatch(SuggestedPlayersAction.RefreshPlayers)
    }

    private fun showPlayers(players: List<IUser>) {
        adapter.setSuggestedPlayers(players)
        // The state collector sets isRefreshing from isLoading right after this call, so that
        // later assignment decides the final spinner state.
        binding.refreshLayout.isRefreshing = false
        updateEmptyState(players)
    }

    /**
     * Null and empty lists both show the empty layout; clearing onActionClick leaves that panel
     * with no click action.
     */
    private fun updateEmptyState(suggestedPlayers: List<IUser>?) {
        if (suggestedPlayers.isNullOrEmpty()) {
            binding.contentInfoWidget.setContentType(61)
            binding.contentInfoWidget.onActionClick = null
            binding.emptyListLayout.visibility = View.VISIBLE
        } else {
            binding.emptyListLayout.visibility = View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        config.logWarning(screenName, "onActivityResult...")
        // 1007 is the request code passed to PlayersFilterActivity.start below; every other code
        // goes to the superclass.
        if (requestCode == 1007) {
            // A canceled result or missing data dispatches nothing, so the current filter stays in
            // place.
            if (resultCode == Activity.RESULT_OK && data != null) {
                config.logWarning(screenName, "onActivityResult -> hasExtra: ${data.hasExtra("com.quadevik.scala.EXTRAS_USER_FILTER")}")
                config.logWarning(screenName, "onActivityResult -> getParcelableExtra: ${data.getParcelableExtra<PlayersFilter>("com.quadevik.scala.EXTRAS_USER_FILTER")}")
                // If the extra is absent, a null filter is still dispatched.
                val filter = if (data.hasExtra("com.quadevik.scala.EXTRAS_USER_FILTER")) {
                    data.getParcelableExtra<PlayersFilter>(
                        "com.quadevik.scala.EXTRAS_USER_FILTER"
                    )
                } else null
                config.logWarning(screenName, "onActivityResult -> filter: $filter")
                viewModel.dispatch(SuggestedPlayersAction.OnPlayersFilterUpdated(filter))
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onPlayerClick(user: IUser) {
        viewModel.dispatch(SuggestedPlayersAction.OnPlayerClick(user))
    }

    override fun onConnectClick(user: IUser) {
        // The card is removed locally first so it disappears at once; the next state emission
        // replaces the whole list through setSuggestedPlayers.
        adapter.removeItem(user)
        viewModel.dispatch(SuggestedPlayersAction.OnSuggestedPlayerConnectClick(user))
    }

    override fun onFindPlayersClick() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSuggestedPlayersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.findLayout.setOnClickListener(::onSearchClicked)
        binding.searchIcon.setOnClickListener(::onSearchIconClicked)
        binding.findTv.setOnClickListener(::onSearchFieldClicked)
        binding.filterFab.setOnClickListener(::onFilterClicked)

        // In production builds the filter button is hidden, so the filter flow can only be reached
        // in other builds.
        if (AppUtils.isProduction()) {
            binding.filterFab.hideView()
        }

        // Values are converted from dp to pixels, so the 8 dp gap and the 64 dp bottom margin keep
        // the same physical size on every density.
        val gap = DisplayUtils.dpToPx(requireActivity(), 8.0f).toInt()
        val bottomGap = DisplayUtils.dpToPx(requireActivity(), 64.0f).toInt()
        binding.playersRv.layoutManager = GridLayoutManager(requireActivity(), 2)
        binding.playersRv.addItemDecoration(
            SpacingItemDecoration(
                horizontal = gap,
                vertical = gap,
                bottom = bottomGap,
                amount = 2
            )
        )

        val cardHeight = DisplayUtils.dpToPx(requireActivity(), 200.0f).toInt()
        // Each card gets a fixed height of 200 dp in pixels.
        adapter = SuggestedPlayersAdapter(
            itemWidthPx = -1,
            itemHeightPx = cardHeight
        ).apply { setListener(this@SuggestedPlayersFragment) }
        binding.playersRv.adapter = adapter

        val refreshBeginOffset = DisplayUtils.dpToPx(requireActivity(), 16.0f).toInt()
        val refreshEndOffset = DisplayUtils.dpToPx(requireActivity(), 72.0f).toInt()

        // The spinner travels from 16 dp to 72 dp below the top; false means it is not scaled
        // while being pulled.
        binding.refreshLayout.setProgressViewOffset(false, refreshBeginOffset, refreshEndOffset)
        binding.refreshLayout.setOnRefreshListener(::onRefreshRequested)

        // Each state replaces the whole list and then sets the spinner from isLoading.
        observeFlow(viewModel.viewState) { vs ->
            showPlayers(vs.players)
            binding.refreshLayout.isRefreshing = vs.isLoading
        }

        observeFlow(viewModel.effects) { effect ->
            when (effect) {
                is SuggestedPlayersEffect.ShowToast -> requireActivity().showToastText(effect.message)
                is SuggestedPlayersEffect.ShowFilterScreen -> {
                    config.logWarning(screenName, "ShowFilterScreen -> filter: ${effect.filter}")
                    PlayersFilterActivity.start(
                        fragment = this,
                        requestCode = 1007,
                        usersFilter = effect.filter
                    )
                }
                is SuggestedPlayersEffect.ShowUserProfile -> {
                    // The profile is opened by user id through the session, not through a local
                    // screen.
                    session.openUserSettings(
                        activity = requireActivity(),
                        userId = effect.user.id()
                    )
                }
            }
        }
        // Dispatched after both collectors are registered, so the first loaded state and any
        // resulting effect have a subscriber.
        viewModel.dispatch(SuggestedPlayersAction.LoadPlayers)
    }

    private fun onSearchClicked(view: View) = openPlayersSearch()

    private fun onSearchIconClicked(view: View) = openPlayersSearch()

    private fun onSearchFieldClicked(view: View) = openPlayersSearch()

    private fun onFilterClicked(view: View) = dispatchRefresh()
}
