/*
 * One-off events of the leagues screen: a waiting-list message, a league awaiting payment, or a
 * tapped league.
 */
package com.quadevik.presentation.feature.leagues

import com.quadevik.domain.entities.leagues.League

sealed class LeaguesEvent {
    data class ShowWaitingListDialog(val message: String) : LeaguesEvent()
    data class ShowWaitingPayment(val league: League) : LeaguesEvent()
    data class LeagueClicked(val league: League) : LeaguesEvent()
}
