/*
 * Shows a tab with a heading row that opens the leagues screen, and a list of at most ten leagues
 * taken from the home view model's state. The view binding is created in onCreateView and cleared
 * in onDestroyView. onViewCreated wires the adapter, heading and list, then subscribes to the view
 * state. It then dispatches a suggested-league fetch built from the stored coordinates. The
 * fragment is the adapter's click listener and opens a tapped league through the session by its
 * id.
 */
package app.find

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentMainFindBinding
import app.data.PreferencesProvider
import app.league.items.LeagueListAdapter
import app.ui.helpers.hideView
import app.ui.helpers.observe
import app.ui.helpers.setOnThrottledClickListener
import com.quadevik.domain.entities.leagues.League
import com.quadevik.presentation.R
import com.quadevik.presentation.feature.leagues.LeaguesActivity
import com.quadevik.presentation.feature.main.MainTabFragment
import com.quadevik.presentation.feature.main.home.HomeEvent
import com.quadevik.presentation.feature.main.home.HomeViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class FindFragment : MainTabFragment(), LeagueListAdapter.LeagueClickListener {

    private var _mainFindBinding: FragmentMainFindBinding? = null
    /**
     * The non-null accessor throws if it is read before onCreateView or after onDestroyView, so
     * use it only while the view exists.
     */
    private val mainFindBinding: FragmentMainFindBinding get() = _mainFindBinding!!

    private lateinit var leaguesAdapter: LeagueListAdapter

    private val homeViewModel: HomeViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        _mainFindBinding = FragmentMainFindBinding.inflate(inflater, container, false)

        return mainFindBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view hierarchy be released, because the fragment
        // instance can outlive its view.
        _mainFindBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is built again for each new view, so a recreated view never keeps an adapter
        // tied to the old RecyclerView.
        leaguesAdapter = LeagueListAdapter().apply {
            setListener(this@FindFragment)
        }

        mainFindBinding.headingClubCompetition.apply {
            sectionTitleTv.text = requireContext().getString(R.string.label_home_leagues_info)
            sectionDescriptionTv.hideView()
            rightArrowImageView.hideView()
            // Clicks on the heading are throttled, which stops repeated taps from starting the
            // leagues screen several times.
            rootLayout.setOnThrottledClickListener { LeaguesActivity.start(requireActivity(), false) }
        }

        mainFindBinding.leaguesRv.apply {
            layoutManager = LinearLayoutManager(requireActivity())
            adapter = leaguesAdapter
        }

        // An empty league list leaves the adapter's previous data unchanged. A list of 10 or more
        // is cut to its first ten items; for example, 25 leagues show items 0 to 9 and 7 leagues
        // show all 7.
        observe(homeViewModel.viewState) { state ->
            if (state.allLeagues.isNotEmpty()) {
                config.logWarning("FIND_LEAGUES", "ALL_LEAGUES_SIZE: ${state.allLeagues.size}")
                if (state.allLeagues.size >= 10) {
                    leaguesAdapter.setData(state.allLeagues.subList(0, 10))
                } else {
                    leaguesAdapter.setData(state.allLeagues)
                }
            }
        }

        val userLatitude = PreferencesProvider.preferencesStore.getLatitude(requireContext())
        val userLongitude = PreferencesProvider.preferencesStore.getLongitude(requireContext())

        // If either stored coordinate is null, the same fetch is still sent, with both coordinates
        // set to the string "0".
        if (userLatitude != null && userLongitude != null) {
            homeViewModel.dispatch(HomeEvent.FetchSuggestedLeagues(
                latitude = userLatitude,
                longitude = userLongitude,
                limit = 10
            ))
        } else {
            homeViewModel.dispatch(HomeEvent.FetchSuggestedLeagues(
                latitude = "0",
                longitude = "0",
                limit = 10
            ))
        }
    }

    override fun onLeagueClicked(league: League) {
        session.openLeagueById(requireActivity(), league.id)
    }

    companion object Factory {
        fun newInstance() = FindFragment()
    }
}
