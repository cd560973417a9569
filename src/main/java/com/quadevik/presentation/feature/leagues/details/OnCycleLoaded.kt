/*
 * Turns a loaded cycle into navigation to its results screen, choosing one box. Ladder cycles open
 * their first box and all others open their last; with boxes [A, B, C], a ladder goes to A and a
 * box league goes to C. No effect is emitted when the cycle has no boxes.
 */
package com.quadevik.presentation.feature.leagues.details

import com.quadevik.domain.entities.leagues.CompetitionType
import com.quadevik.domain.entities.leagues.Cycle

internal class OnCycleLoaded(
    private val model: LeagueDetailsViewModel,
    private val action: LeagueDetailsAction
) : (Cycle) -> Unit {

    /**
     * The action must be a LeagueDetailsAction.OnCycleResults, whose league is passed along with
     * the chosen box.
     */
    override fun invoke(cycle: Cycle) {
        if (cycle.competitionType == CompetitionType.LADDER) {
            cycle.boxes?.takeIf { it.isNotEmpty() }?.let {
                model.logger.logWarning(model.TAG, "LADDER_BOX: ${it[0].id}")
                model.emitEffect(
                    LeagueDetailsAction2.NavigateToLeagueResults(
                        (action as LeagueDetailsAction.OnCycleResults).league,
                        it[0]
                    )
                )
            }
        } else {
            cycle.boxes.forEach {
                model.logger.logWarning(model.TAG, "LADDER_: ${it.id}")
            }
            if (cycle.boxes.isNotEmpty()) model.emitEffect(
                LeagueDetailsAction2.NavigateToLeagueResults(
                    (action as LeagueDetailsAction.OnCycleResults).league,
                    cycle.boxes.last()
                )
            )
        }
    }
}
