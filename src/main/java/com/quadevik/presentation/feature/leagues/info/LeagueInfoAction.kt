/*
 * Defines the one user intent the league info screen sends: fetching one league's rules.
 */
package com.quadevik.presentation.feature.leagues.info

import com.quadevik.domain.entities.leagues.LeagueId

sealed class LeagueInfoAction {
    data class GetLeagueRules(val leagueId: LeagueId) : LeagueInfoAction()
}
