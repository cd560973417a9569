/*
 * Adds nothing to AgendaMatchesState; PlannedMatchesState implements it.
 */
package planning

import agenda.AgendaMatchesState

interface PlannedMatchesUiState : AgendaMatchesState
