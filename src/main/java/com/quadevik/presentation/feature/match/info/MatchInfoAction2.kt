/*
 * Defines the one-shot effects the match info view model sends to its dialog: show a toast, open a
 * user profile or league, or switch to an agenda page.
 */
package com.quadevik.presentation.feature.match.info

import com.quadevik.domain.entities.leagues.LeagueId
import com.quadevik.domain.entities.user.IUser

sealed class MatchInfoAction2 {
    data class ShowToast(val message: String): MatchInfoAction2()
    data class NavigatorToUserProfile(val user: IUser): MatchInfoAction2()
    data class NavigatorToLeagueDetails(val leagueId: LeagueId): MatchInfoAction2()

    object NavigateToPlanned: MatchInfoAction2()
    object NavigateToInvites: MatchInfoAction2()

}
