/*
 * Lists the one-off actions the main screen can emit, each carrying just the text or id it needs;
 * Empty and OpenAbout carry nothing, so they are singletons.
 */
package com.quadevik.presentation.feature.main

import com.quadevik.domain.entities.leagues.LeagueId
import com.quadevik.domain.entities.match.MatchId

sealed class MainAction2 {
    object Empty : MainAction2()
    data class ShowToast(val message: String) : MainAction2()
    data class NavigateToLeague(val leagueId: LeagueId) : MainAction2()
    data class ShowMatchDialog(val matchId: MatchId) : MainAction2()
    /** Opens the create-match screen (Navigator.openAbout). */
    object OpenAbout : MainAction2()
}
