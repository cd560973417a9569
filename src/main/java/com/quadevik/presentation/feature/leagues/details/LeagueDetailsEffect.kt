/*
 * Sealed set of one-time effects for the league details screen, each naming one action for the
 * screen to perform, such as reloading, navigating, opening a join flow or showing a dialog or
 * toast. Data classes carry what that action needs, while effects with no data are singletons.
 */
package com.quadevik.presentation.feature.leagues.details

import com.quadevik.domain.entities.leagues.Box
import com.quadevik.domain.entities.leagues.Cycle
import com.quadevik.domain.entities.leagues.League
import com.quadevik.domain.entities.leagues.PaymentCheckoutUrl
import com.quadevik.domain.entities.players.Team
import app.matchjoin.MatchJoinAction

/**
 * One-time UI side effects of the league details screen.
 */
sealed class LeagueDetailsEffect {
    /**
     * Reload and Retry carry no data, so the subtype alone tells them apart.
     */
    object Reload : LeagueDetailsEffect()
    object Retry : LeagueDetailsEffect()

    object NavigateBack : LeagueDetailsEffect()

    data class NavigateToLeagueStandings(val league: League, val box: Box, val day: String) : LeagueDetailsEffect()
    data class NavigateToLeagueResults(val league: League, val box: Box) : LeagueDetailsEffect()
    data class NavigateToTeamProfile(val team: Team) : LeagueDetailsEffect()


    /**
     * Doubles joining opens a screen and singles joining a dialog, both with the same fields;
     * cycle may be null even though cycleId is always present.
     */
    data class ShowJoinLeagueDoublesScreen(
        val league: League,
        val cycleId: Int,
        val cycle: Cycle?,
        val isPayJoin: Boolean
    ) : LeagueDetailsEffect()
    data class ShowJoinLeagueSinglesDialog(
        val league: League,
        val cycleId: Int,
        val cycle: Cycle?,
        val isPayJoin: Boolean
    ) : LeagueDetailsEffect()
    data class ShowJoinLadderWaitingListDialog(val league: League, val mode: MatchJoinAction) : LeagueDetailsEffect()
    data class ShowAddToWaitingListDoublesScreen(val league: League, val mode: MatchJoinAction) : LeagueDetailsEffect()

    data class ShowJoinedToLeagueDialog(val message: String) : LeagueDetailsEffect()
    data class ShowJoinToLeagueFailureDialog(val message: String) : LeagueDetailsEffect()

    /**
     * Both dialogs carry the same fields, so only the subtype decides which dialog is shown.
     */
    data class ShowDialog(val title: String, val message: String) : LeagueDetailsEffect()
    data class ShowSetupSportRatingDialog(val title: String, val message: String) : LeagueDetailsEffect()

    data class CycleStandingsDetails(val boxes: List<Box>) : LeagueDetailsEffect()

    data class ShowToast(val message: String) : LeagueDetailsEffect()

    data class ShowWithdrawConfirmDialog(val league: League, val cycleId: Int) : LeagueDetailsEffect()

    /**
     * Carries the checkout URL object for the paid singles join.
     */
    data class OnJoinToPainLeagueSingles(val checkoutUrl: PaymentCheckoutUrl) : LeagueDetailsEffect()

}
