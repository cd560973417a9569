/*
 * Immutable state holding scheduled and outbox matches, plus the agenda items and refresh flag
 * required by PlannedMatchesUiState. Every field defaults to empty or false.
 */
package planning

import agenda.AgendaItem
import com.quadevik.domain.entities.match.OpenMatch
import com.quadevik.domain.entities.match.ScheduledMatch

data class PlannedMatchesState(
    val scheduledMatches: List<ScheduledMatch> = emptyList(),
    val outboxMatches: List<OpenMatch> = emptyList(),
    override val agendaItems: List<AgendaItem> = emptyList(),
    override val isRefreshing: Boolean = false
) : PlannedMatchesUiState
