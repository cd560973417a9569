package app.welrotra

import app.agendamatches.AgendaMatchesState

/**
 * Declares no members; its whole contract comes from AgendaMatchesState.
 */
interface SelraToStateContract : AgendaMatchesState {
}
