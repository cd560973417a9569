/*
 * One-shot events the standings view model emits and the activity consumes: opening box results,
 * showing a toast, or closing on not found.
 */
package com.quadevik.presentation.feature.leagues.standings

import com.quadevik.domain.entities.leagues.Box
import com.quadevik.domain.entities.leagues.League

sealed class LeagueStandingsEffect {
    data class NavigateToBoxResults(val league: League, val box: Box) :
        LeagueStandingsEffect()
    data class ShowToast(val message: String) : LeagueStandingsEffect()

    data class NotFound(val message: String) : LeagueStandingsEffect()
}
