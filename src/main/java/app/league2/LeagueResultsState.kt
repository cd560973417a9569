/*
 * Immutable league results for an optional box; both match lists default to empty lists rather
 * than null, and refreshing defaults to false.
 */
package app.league2

import com.quadevik.domain.entities.leagues.BoxId
import com.quadevik.domain.entities.match.ClosedMatch

data class LeagueResultsState(val boxId: BoxId? = null,
                              override val matches: List<ClosedMatch>? = emptyList(),
                              override val scheduleMatches: List<ClosedMatch>? = emptyList(),
                              override val isRefreshing: Boolean = false) : LeagueResults
