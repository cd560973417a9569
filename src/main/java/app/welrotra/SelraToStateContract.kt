/*
 * Declares no members of its own; everything comes from AgendaMatchesState.
 */
package app.welrotra

import agenda.AgendaMatchesState

interface SelraToStateContract : AgendaMatchesState {
}
