/*
 * Lists the closed matches of a league box in a pull-to-refresh RecyclerView, with the box id
 * passed in through the fragment arguments. On resume the fragment asks the view model to load the
 * box by id, while a pull sends a plain refresh action that carries no id. State emissions set the
 * spinner, the empty placeholder and the adapter rows. Effect emissions become toasts, dialogs and
 * navigation calls, and adapter callbacks go back to the view model as actions.
 */
package com.quadevik.presentation.feature.leagues.results

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ActivityLeagueResultsBinding
import app.photopick.BaseFragment
import app.ui.helpers.FlowObserver
import app.ui.helpers.hideView
import app.ui.helpers.showDialogFromFragment
import app.ui.helpers.showToastText
import app.ui.helpers.showView
import adapters.results.MatchResultsAdapter
import com.quadevik.domain.entities.leagues.BoxId
import com.quadevik.domain.entities.match.ClosedMatch
import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.entities.match.OpenMatch
import com.quadevik.domain.entities.match.ScheduledMatch
import com.quadevik.domain.entities.players.IPlayer
import com.quadevik.domain.entities.players.Team
import com.quadevik.presentation.core.adapters.MatchListAdapter
import com.quadevik.presentation.feature.match.info.MatchInfoDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

class LeagueResultsListFragment : BaseFragment(), MatchListAdapter.MatchActionListener {
    private val viewModel: LeagueResultsViewModel by viewModel()
    /**
     * Non-null only between onCreateView and onDestroyView, and all view access goes through
     * requireBinding.
     */
    private var binding: ActivityLeagueResultsBinding? = null

    /**
     * Assigned in onViewCreated before the state observer that fills it is registered.
     */
    private lateinit var adapter: MatchResultsAdapter

    /**
     * Defaults to 0 and is overwritten at the end of onViewCreated when the arguments hold an id.
     */
    private var boxId: Int = 0

    /**
     * Throws NullPointerException before onCreateView and after onDestroyView, because binding is null
     * then.
     */
    private fun requireBinding(): ActivityLeagueResultsBinding = binding!!

    private fun requestRefresh() {
        // Unlike the load in onResume, this action carries no box id, so which box gets reloaded
        // is left to the view model.
        viewModel.dispatch(LeagueResultsAction.RefreshAction)
    }

    /**
     * Shows the placeholder for a null or empty list and hides it for any non-empty one. It does
     * not touch the adapter.
     */
    private fun renderMatches(items: List<ClosedMatch>?) {
        if (items.isNullOrEmpty()) {
            requireBinding().emptyListLayout.showView()
        } else {
            requireBinding().emptyListLayout.hideView()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ActivityLeagueResultsBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the inflated views once the view is gone.
        binding = null
    }

    override fun onMatchAcceptClick(match: OpenMatch) {
    }

    override fun onMatchAddScoreClick(match: ScheduledMatch) {
    }

    override fun onMatchCancelClick(match: OpenMatch) {
    }

    override fun onMatchChangeDateClick(match: ScheduledMatch) {
    }

    /**
     * Chat, row, player and result clicks are forwarded as view model actions.
     */
    override fun onMatchChatClick(match: IMatch) {
        viewModel.dispatch(LeagueResultsAction.ChatMatch(match))
    }

    override fun onMatchClick(match: IMatch) {
        viewModel.dispatch(LeagueResultsAction.MatchSelected(match))
    }

    override fun onMatchEditClick(match: OpenMatch) {
    }

    override fun onMatchLeagueClick(match: IMatch) {
    }

    override fun onMatchPlayerClick(player: IPlayer) {
        viewModel.dispatch(LeagueResultsAction.PlayerSelected(player))
    }

    override fun onMatchRejectClick(match: OpenMatch) {
    }

    override fun onMatchTeamClick(team: Team) {
    }

    override fun onResume() {
        super.onResume()
        // Sends LoadBox with the id read in onViewCreated, or BoxId(0) when the arguments had
        // none.
        viewModel.dispatch(LeagueResultsAction.LoadBox(BoxId(boxId)))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = MatchResultsAdapter()
        adapter.setListener(this)
        adapter.showChatButton = true
        requireBinding().resultsRv.layoutManager = LinearLayoutManager(requireActivity())
        requireBinding().resultsRv.adapter = adapter
        requireBinding().contentInfo.setContentType(41)
        requireBinding().resultsRefresh.setOnRefreshListener(::requestRefresh)

        // For each state: spinner first, then placeholder, then rows. A null list clears the
        // adapter instead of keeping the previous rows.
        FlowObserver.observe(this, viewModel.viewState) {
            requireBinding().resultsRefresh.isRefreshing = it.isRefreshing
            renderMatches(it.matches)
            if (it.matches != null) {
                adapter.setData(it.matches!!)
            } else {
                adapter.clearData()
            }

            // Must follow renderMatches. With an empty list and isRefreshing true, renderMatches
            // shows the placeholder and this hides it, so it stays hidden during the load.
            if (it.isRefreshing) {
                requireBinding().emptyListLayout.hideView()
            }
        }
        // Maps one-off events to UI calls, and unmatched event types fall through to the empty
        // branch.
        FlowObserver.observe(this, viewModel.effects) {
            when (it) {
                is LeagueResultsEvent.ShowToast -> {
                    requireActivity().showToastText(it.message)
                }
                is LeagueResultsEvent.ShowMatchInfo -> {
                    showDialogFromFragment(MatchInfoDialog.newInstance(it.match.id()))
                }
                is LeagueResultsEvent.ShowMatchOptions -> {
                    session.showUserDialog(requireActivity(), it.user)
                }
                is LeagueResultsEvent.ShowMatchCard -> {
                    session.openMatch(requireActivity(), it.match.id())
                }
                is LeagueResultsEvent.ShowLeagueDetails -> {
                    // On ShowLeagueDetails this screen opens the home screen through the session.
                    session.openHome(requireActivity())
                }
                else -> {}
            }
        }
        // Reading the id last still works because nothing earlier in onViewCreated uses boxId. The
        // first use is the load in onResume, which runs after this.
        if (arguments != null && requireArguments().containsKey("com.quadevik.scala.EXTRAS_LEAGUE_BOX_ID")) {
            boxId = requireArguments().getInt("com.quadevik.scala.EXTRAS_LEAGUE_BOX_ID")
        }
    }

    override fun onMatchResultClick(match: ClosedMatch) {
        viewModel.dispatch(LeagueResultsAction.ClosedMatchSelected(match))
    }

    companion object {

        /**
         * Writes boxId under the key that onViewCreated later reads, so the id is kept when the
         * framework recreates the fragment.
         */
        fun newInstance(boxId: Int): LeagueResultsListFragment {
            val fragment = LeagueResultsListFragment()
            val bundle = Bundle()
            bundle.putInt("com.quadevik.scala.EXTRAS_LEAGUE_BOX_ID", boxId)
            fragment.arguments = bundle
            return fragment
        }
    }

}
