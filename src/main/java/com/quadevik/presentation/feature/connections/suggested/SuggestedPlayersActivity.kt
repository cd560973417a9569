/*
 * Shows suggested players in a two-column grid with pull-to-refresh and turns each tap into an
 * action dispatched to SuggestedPlayersViewModel. The view model answers through two flows:
 * viewState drives the refresh spinner and the list, and effects show a toast, open the filter
 * screen or open a user's settings. The filter screen is started with request code 1007, and its
 * result comes back through onActivityResult, which hands the returned filter to the view model as
 * OnPlayersFilterUpdated. The first load is dispatched at the end of onCreate, after both flows
 * are observed.
 */
package com.quadevik.presentation.feature.connections.suggested

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.ActivitySuggestedPlayersBinding
import com.quadevik.domain.entities.PlayersFilter
import com.quadevik.domain.entities.user.IUser
import com.quadevik.presentation.core.NotificationBaseActivity
import com.quadevik.presentation.feature.connections.filter.PlayersFilterActivity
import com.quadevik.presentation.feature.connections.find.PlayersSearchActivity
import com.quadevik.presentation.widgets.players.SuggestedPlayersAdapter
import app.ui.helpers.FlowObserver
import app.ui.helpers.showToastText
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.spacing.SpacingItemDecoration
import app.ui.support.DisplayUtils

class SuggestedPlayersActivity : NotificationBaseActivity(), SuggestedPlayersAdapter.Listener {

    private val viewModel by viewModel<SuggestedPlayersViewModel>()
    /**
     * Stays null until onCreate inflates it.
     */
    private var binding: ActivitySuggestedPlayersBinding? = null
    private lateinit var adapter: SuggestedPlayersAdapter

    /**
     * Throws if it is read before onCreate has set binding.
     */
    private val suggestedPlayersBinding: ActivitySuggestedPlayersBinding
        get() = binding!!

    /**
     * Returns the inflated root layout, so it only works after onCreate.
     */
    override fun getSnackbarRootView(): View = suggestedPlayersBinding.rootLayout

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        sessionRepository.logWarning(tagName, "onActivityResult...")
        when (requestCode) {
            // Must equal the request code that is passed to PlayersFilterActivity.start in the
            // effects observer; any other code is passed to super.
            1007 -> {
                // A cancelled result, or one with no intent, dispatches nothing.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    sessionRepository.logWarning(tagName, "onActivityResult -> hasExtra: ${data.hasExtra("com.quadevik.scala.EXTRAS_USER_FILTER")}")
                    sessionRepository.logWarning(tagName, "onActivityResult -> getParcelableExtra: ${data.getParcelableExtra<Parcelable>("com.quadevik.scala.EXTRAS_USER_FILTER")}")
                    // A result without the extra still dispatches OnPlayersFilterUpdated, with a null
                    // filter.
                    val filter: PlayersFilter? = if (data.hasExtra("com.quadevik.scala.EXTRAS_USER_FILTER")) {
                        data.getParcelableExtra("com.quadevik.scala.EXTRAS_USER_FILTER")
                    } else {
                        null
                    }
                    sessionRepository.logWarning(tagName, "onActivityResult -> filter: $filter")
                    viewModel.dispatch(SuggestedPlayersAction.OnPlayersFilterUpdated(filter))
                }
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySuggestedPlayersBinding.inflate(layoutInflater)
        setContentView(suggestedPlayersBinding.rootLayout)

        // Three of the four clickable views open player search; only filterFab asks the view model
        // for the filter screen.
        suggestedPlayersBinding.findLayout.setOnClickListener(::onAddPlayerClick)
        suggestedPlayersBinding.searchIcon.setOnClickListener(::onInviteClick)
        suggestedPlayersBinding.findText.setOnClickListener(::onSearchClick)
        suggestedPlayersBinding.filterFab.setOnClickListener(::onFindPlayersButtonClick)

        val spacingHorizontal = DisplayUtils.dpToPx(this, 8f).toInt()
        val desiredFabBottom = DisplayUtils.dpToPx(this, 64f).toInt()

        // The last argument, 2, is the same as the span count of the grid below.
        val spacingItemDecoration =
            SpacingItemDecoration(spacingHorizontal, spacingHorizontal, desiredFabBottom, 2)

        suggestedPlayersBinding.playersList.layoutManager = GridLayoutManager(this, 2)
        suggestedPlayersBinding.playersList.addItemDecoration(spacingItemDecoration)

        val adapterWidth = DisplayUtils.dpToPx(this, 200f).toInt()
        // The adapter gets a width of 200dp converted to pixels.
        adapter = SuggestedPlayersAdapter(-1, adapterWidth)
        adapter.setListener(this)
        suggestedPlayersBinding.playersList.setAdapter(adapter)

        // configurating swipe refresh layout
        val fromDpToPx = DisplayUtils.dpToPx(this, 16f).toInt()
        val toDpToPx = DisplayUtils.dpToPx(this, 72f).toInt()
        suggestedPlayersBinding
            .refreshLayout
            .setProgressViewOffset(false, fromDpToPx, toDpToPx)
        suggestedPlayersBinding
            .refreshLayout
            .setOnRefreshListener { onRefreshPlayers() }

        // observing...
        FlowObserver.observe(this, viewModel.viewState) { viewState ->
            suggestedPlayersBinding.refreshLayout.isRefreshing = viewState.isLoading
            showSuggestedPlayers(viewState.players)
        }
        // Effects are one-off: the filter screen is opened for result, so its answer returns to
        // onActivityResult with code 1007.
        FlowObserver.observe(this, viewModel.effects) { effect ->
            when (effect) {
                is SuggestedPlayersEffect.ShowToast -> showToastText(effect.message)

                is SuggestedPlayersEffect.ShowFilterScreen -> {
                    sessionRepository.logWarning(tagName, "ShowFilterScreen -> filter: ${effect.filter}")
                    PlayersFilterActivity.start(this, 1007, effect.filter)
                }

                is SuggestedPlayersEffect.ShowUserProfile -> preferencesStore.openUserSettings(this, effect.user.id())
            }
        }

        // The initial load is requested only after both flows are observed.
        viewModel.dispatch(SuggestedPlayersAction.LoadPlayers)
    }

    /**
     * The view argument is unused here and in the next two handlers; each of them only opens
     * player search.
     */
    private fun onAddPlayerClick(view: View) {
        openPlayersSearch()
    }

    private fun onInviteClick(view: View) {
        openPlayersSearch()
    }

    private fun onSearchClick(view: View) {
        openPlayersSearch()
    }

    private fun onFindPlayersButtonClick(view: View) {
        emitFindPlayers()
    }

    private fun onRefreshPlayers() {
        viewModel.dispatch(SuggestedPlayersAction.RefreshPlayers)
    }

    private fun emitFindPlayers() {
        viewModel.dispatch(SuggestedPlayersAction.FilterClick)
    }

    /**
     * The view model decides the response, for example a ShowUserProfile effect that opens that
     * user's settings.
     */
    override fun onPlayerClick(user: IUser) {
        viewModel.dispatch(SuggestedPlayersAction.OnPlayerClick(user))
    }

    /**
     * The card is removed from the adapter at once, before the view model handles the connect; the
     * next list from viewState replaces the adapter contents again.
     */
    override fun onConnectClick(user: IUser) {
        // Removing local player.
        adapter.removeItem(user)
        // Dispatching to view model...
        viewModel.dispatch(SuggestedPlayersAction.OnSuggestedPlayerConnectClick(user))
    }

    override fun onFindPlayersClick() {
    }

    private fun openPlayersSearch() {
        PlayersSearchActivity.start(this)
    }

    /**
     * Replaces the adapter contents, stops the spinner and then switches the empty layout for this
     * same list.
     */
    private fun showSuggestedPlayers(users: List<IUser>) {
        adapter.setSuggestedPlayers(users)
        suggestedPlayersBinding.refreshLayout.isRefreshing = false
        updateEmptyState(users)
    }

    /**
     * A null or empty list shows emptyListLayout with content type 61 and no action handler; a
     * list of, for example, 3 users hides it.
     */
    private fun updateEmptyState(users: List<IUser?>?) {
        if (users != null && users.isNotEmpty()) {
            suggestedPlayersBinding.emptyListLayout.visibility = View.GONE
        } else {
            suggestedPlayersBinding.contentInfoWidget.setContentType(61)
            suggestedPlayersBinding.contentInfoWidget.onActionClick = null
            suggestedPlayersBinding.emptyListLayout.visibility = View.VISIBLE
        }
    }

    companion object {
        /**
         * The intent carries no extras, so the screen always starts from the view model's own
         * first load.
         */
        fun start(context: Context) {
            context.startActivity(
                Intent(context, SuggestedPlayersActivity::class.java)
            )
        }
    }
}
