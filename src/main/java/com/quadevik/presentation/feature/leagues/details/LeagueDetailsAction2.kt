/*
 * Defines the closed set of actions for the league details feature as one sealed hierarchy.
 * Singleton objects carry no data, while data classes carry the league, cycle, box, team or text a
 * handler needs, and their generated equality compares those fields. Because the hierarchy is
 * sealed, a when expression over it can be checked for exhaustiveness, so a new subtype must be
 * handled there.
 */
package com.quadevik.presentation.feature.leagues.details

import com.quadevik.domain.entities.leagues.Box
import com.quadevik.domain.entities.leagues.Cycle
import com.quadevik.domain.entities.leagues.League
import com.quadevik.domain.entities.leagues.PaymentCheckoutUrl
import com.quadevik.domain.entities.players.Team
import app.matchjoin.MatchJoinAction

sealed class LeagueDetailsAction2 {
    /**
     * Objects are singletons, so each of these holds no state and is compared by identity.
     */
    object NavigateBack : LeagueDetailsAction2()

    object Refresh : LeagueDetailsAction2()
    object Dismiss : LeagueDetailsAction2()

    data class ShowDialog(
        val title: String,
        val message: String,
    ) : LeagueDetailsAction2()

    data class ShowSetupSportRatingDialog(
        val title: String,
        val message: String,
    ) : LeagueDetailsAction2()

    data class ShowToast(
        val message: String
    ) : LeagueDetailsAction2()

    /**
     * Carries only the checkout URL; no league or cycle travels with this action.
     */
    data class OnJoinToPainLeagueSingles(
        val checkoutUrl: PaymentCheckoutUrl
    ) : LeagueDetailsAction2()
    /**
     * cycleId is always given while cycle may be null, so a handler cannot assume the full Cycle
     * is present.
     */
    data class ShowJoinLeagueSinglesDialog(
        val league: League,
        val cycleId: Int,
        val cycle: Cycle?,
        val isPayJoin: Boolean,
    ) : LeagueDetailsAction2()

    data class ShowJoinLeagueDoublesScreen(
        val league: League,
        val cycleId: Int,
        val cycle: Cycle?,
        val isPayJoin: Boolean,
    ) : LeagueDetailsAction2()

    /**
     * Unlike the join actions, the waiting-list actions carry a MatchJoinAction mode instead of a
     * cycleId and an isPayJoin flag.
     */
    data class ShowJoinLadderWaitingListDialog(
        val league: League,
        val mode: MatchJoinAction,
        val cycle: Cycle?,
    ) : LeagueDetailsAction2()

    data class ShowAddToWaitingListDoublesScreen(
        val league: League,
        val mode: MatchJoinAction,
        val cycle: Cycle?,
    ) : LeagueDetailsAction2()

    data class ShowWithdrawConfirmDialog(
        val league: League,
        val cycleId: Int
    ) : LeagueDetailsAction2()

    data class ShowJoinedToLeagueDialog(val message: String) : LeagueDetailsAction2()

    data class ShowJoinToLeagueFailureDialog(val message: String) : LeagueDetailsAction2()

    data class NavigateToTeamProfile(
        val team: Team
    ) : LeagueDetailsAction2()

    data class NavigateToLeagueResults(
        val league: League,
        val box: Box
    ) : LeagueDetailsAction2()

    /**
     * day is a plain String, so nothing here checks its format.
     */
    data class NavigateToLeagueStandings(
        val league: League,
        val box: Box,
        val day: String
    ) : LeagueDetailsAction2()
}
