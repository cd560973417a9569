/*
 * Read-only view of league results: closed matches, scheduled matches and whether a refresh runs.
 */
package app.league2

import com.quadevik.domain.entities.match.ClosedMatch

interface LeagueResults {
    val matches: List<ClosedMatch>?
    val scheduleMatches: List<ClosedMatch>?
    val isRefreshing: Boolean
}
