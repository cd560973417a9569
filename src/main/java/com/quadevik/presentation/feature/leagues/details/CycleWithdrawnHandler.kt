/*
 * Applies the league returned after a withdrawal from one cycle. It selects that cycle in state
 * with loading cleared, reloads its details, shows a message chosen from the league's last cycle,
 * and then refreshes the joined leagues.
 */
package com.quadevik.presentation.feature.leagues.details

import app.extensions.getLastCycle
import app.extensions.isCycleOngoing
import com.quadevik.domain.entities.leagues.League
import com.quadevik.presentation.R
import domain.usecase.RefreshJoinedLeaguesUseCase

class CycleWithdrawnHandler(private val model: RoundsDetailsViewModel, private val useCase: RefreshJoinedLeaguesUseCase, private val action: LeagueDetailsAction3
) : (League) -> Unit {

    override fun invoke(league: League) {
        // The action must be OnWithdrawConfirmedClick, and the returned league must still list
        // that cycle id, otherwise the cast or first throws.
        val selectedCycle = league.cycles.first { element ->
            element.id.value == (action as LeagueDetailsAction3.OnWithdrawConfirmedClick).cycleId
        }
        model.publishState(
            model.state.copy(league = league, cycle = selectedCycle, isLoading = false)
        )

        model.loadCycleDetailsFor(league, model.state.cycle!!)

        val cycle = league.getLastCycle()
        // An ongoing last cycle gives the remaining-in-round text, any other last cycle gives the
        // round text, and a league with no cycles gives the generic withdrawn text.
        var message = when {
            cycle != null && cycle.isCycleOngoing() -> model.appContext.getString(
                R.string.info_league_withdrawn_with_remaining_in_round
            )

            cycle != null -> model.appContext.getString(R.string.info_league_withdrawn_round)
            else -> model.appContext.getString(R.string.info_league_withdrawn)
        }

        if (message == null) {
            message = model.appContext.getString(R.string.info_league_withdrawn)
        }

        model.postEffect(LeagueDetailsEffect.ShowDialog(title = "", message = message))
        // The joined-leagues refresh runs last, after the dialog has been posted.
        model.dispatch(useCase, Unit)
    }
}
