/*
 * Loads cycle standings page by page as the rounds list scrolls. isLoading follows the view
 * model's refreshing flag, and isLastPage follows the activity's isDataLoaded. loadNextPage
 * advances the activity's shared page counter and dispatches a standings request for the new page.
 */
package com.quadevik.presentation.feature.leagues.details

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import paging.PaginationScrollListener

class RoundsPaginationListener(
    private val activity: RoundDetailsActivity,
    layoutManager: RecyclerView.LayoutManager?,
    pageThreshold: Int
): PaginationScrollListener(layoutManager as LinearLayoutManager, pageThreshold){
    override val isLoading: Boolean
        get() = activity.viewModel.refreshing

    override val isLastPage: Boolean
        get() = activity.isDataLoaded

    override fun loadNextPage() {
        // selectedRound acts as a gate: it is cleared on each load, so no further page is
        // requested until it is set again. For example, page 1 becomes 2 and one request for page
        // 2 goes out.
        if (activity.viewModel.selectedRound != null) {
            activity.page++
            activity.viewModel.selectedRound = null
            activity.viewModel.dispatch(
                LeagueDetailsAction.GetCycleStanding(
                    activity.cycleIdV,
                    activity.leagueDetailsView.league?.leagueType?.value().toString(),
                    activity.page
                )
            )
        }
    }
}
