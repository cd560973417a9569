/*
 * Turns a loaded cycle into a results-navigation effect, picking which box to open by competition
 * type; as a function of Cycle it can be handed over as a callback.
 */
package com.quadevik.presentation.feature.leagues.details

import com.quadevik.domain.entities.leagues.Cycle
import com.quadevik.domain.entities.leagues.CompetitionType

class CycleLoadHandler(
    private val viewModel: RoundsDetailsViewModel,
    private val action: LeagueDetailsAction3.OnCycleResults
) : Function1<Cycle, Unit> {

    override fun invoke(p1: Cycle) {
        handleCycleLoaded(p1)
    }

    private fun handleCycleLoaded(cycle: Cycle) {
        // Ladder cycles open the first box and all others the last: for boxes [A, B, C] a ladder
        // opens A, any other type opens C; with no boxes nothing is posted.
        if (cycle.competitionType == CompetitionType.LADDER) {
            cycle.boxes?.takeIf { it.isNotEmpty() }?.also { boxes ->
                viewModel.postEffect(
                    LeagueDetailsEffect.NavigateToLeagueResults(
                        action.league, boxes[0]
                    )
                )
            }
        } else {
            cycle.boxes.forEach { box ->
                viewModel.loggerFor.logWarning(viewModel.tagFor, "LADDER_: ${box.id}")
            }
            if (cycle.boxes.isNotEmpty()) viewModel.postEffect(
                LeagueDetailsEffect.NavigateToLeagueResults(
                    action.league, cycle.boxes[cycle.boxes.size - 1]
                )
            )
        }
    }
}
