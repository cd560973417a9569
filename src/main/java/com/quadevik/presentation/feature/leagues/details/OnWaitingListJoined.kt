/*
 * Success callback for the waiting-list request. It marks the league in state as joined to the
 * waiting list, clears loading, refreshes the league and shows a confirmation dialog.
 */
package com.quadevik.presentation.feature.leagues.details

import com.quadevik.domain.entities.leagues.League
import com.quadevik.domain.entities.leagues.PaymentCheckoutUrl
import com.quadevik.presentation.R
import app.core.result.Result2

class OnWaitingListJoined(
    private val model: LeagueDetailsViewModel
) : (Result2<PaymentCheckoutUrl, League>) -> Unit {

    override fun invoke(it: Result2<PaymentCheckoutUrl, League>) {
        // The flag goes on the league already held in state rather than on the result. With no
        // league there, state keeps a null league and the refresh below is skipped.
        val modifiedLeague = model.state.league
        model.setState(
            model.state.copy(
                league = modifiedLeague?.copy(isJoinedWaitingList = true),
                isLoading = false
            )
        )
        model.state.league?.let { model.launchRefresh(it) }

        val title = model.appContext.getString(R.string.info_league_join_waiting_list_title)
        val message = model.appContext.getString(R.string.info_league_join_waiting_list)
        model.emitEffect(LeagueDetailsAction2.ShowDialog(title, message))
    }
}
