/*
 * Handles one loaded page of cycle standings. It clears loading, stores the next page URL through
 * setSelectedRound and appends the page's boxes to the model's running list, while the posted
 * effect carries only this page's boxes.
 */
package com.quadevik.presentation.feature.leagues.details

import com.quadevik.domain.entities.cycle_standing.CycleStanding

class CycleStandingLoadedHandler(private val model: RoundsDetailsViewModel, private val action: LeagueDetailsAction3
) : (CycleStanding) -> Unit {

    override fun invoke(cycleStanding: CycleStanding) {
        model.publishState(model.state.copy(isLoading = false))
        model.setSelectedRound(cycleStanding.next_page_url)
        // Requires a GetCycleStanding action and a non-null total; for example, pageNo 3 with
        // total 3 sets refreshing to true.
        if ((action as LeagueDetailsAction3.GetCycleStanding).pageNo == cycleStanding.total!!) {
            model.setRefreshing(true)
        }
        cycleStanding.cycleData?.let { data -> model.boxes.addAll(data) }
        model.postEffect(LeagueDetailsEffect.CycleStandingsDetails(boxes = cycleStanding.cycleData ?: emptyList()))
    }
}
