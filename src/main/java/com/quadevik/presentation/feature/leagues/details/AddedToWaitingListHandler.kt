/*
 * Completes a waiting-list join. It marks the league in state as on the waiting list and clears
 * loading, then reloads the selected cycle's details, then shows an info dialog.
 */
package com.quadevik.presentation.feature.leagues.details

import com.quadevik.domain.entities.leagues.League
import com.quadevik.domain.entities.leagues.PaymentCheckoutUrl
import com.quadevik.presentation.R
import app.core.result.Result2

class AddedToWaitingListHandler(
    private val model: RoundsDetailsViewModel,
) : (Result2<PaymentCheckoutUrl, League>) -> Unit {

    override fun invoke(result: Result2<PaymentCheckoutUrl, League>) {
        // State is published first so the reload sees the flagged league; the reload then needs
        // state.cycle, and its !! throws when a league is present but no cycle is selected.
        model.publishState(
            model.state.copy(
                league = model.state.league?.copy(isJoinedWaitingList = true), isLoading = false
            )
        )

        (model.state.league)?.let { league ->
            model.loadCycleDetailsFor(league, model.state.cycle!!)
        }

        val message = model.appContext.getString(R.string.info_league_added_to_waiting_list)
        model.postEffect(LeagueDetailsEffect.ShowDialog(title = "", message = message))
    }
}
