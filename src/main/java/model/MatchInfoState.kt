package model

import agenda.AgendaItem

/** What MatchInfoDialog shows: the match card, the agenda button label and the loading and error flags. */
interface MatchInfoStateContract {
    val isLoading: Boolean
    val hasError: Boolean
    val card: AgendaItem?
    val agendaLabel: String?
}

data class MatchInfoState(
    override val isLoading: Boolean = false,
    override val hasError: Boolean = false,
    override val card: AgendaItem? = null,
    override val agendaLabel: String? = null,
) : MatchInfoStateContract
