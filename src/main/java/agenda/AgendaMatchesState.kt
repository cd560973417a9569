package agenda

/**
 * What AgendaMatchesView draws: the agenda rows and whether a refresh is running.
 */
interface AgendaMatchesState {
    val agendaItems: List<AgendaItem>
    val isRefreshing: Boolean
}
