package app.welrotra

import agenda.AgendaItem
import com.quadevik.domain.entities.match.OpenMatch

/**
 * Every field defaults to empty or false, so SelraToState() is a usable starting state.
 */
data class SelraToState(
    val selraTo: List<OpenMatch> = emptyList(),
    val openCityMatches: List<OpenMatch> = emptyList(),
    val openCyvoTix: List<OpenMatch> = emptyList(),
    override val agendaItems: List<AgendaItem> = emptyList(),
    override val isRefreshing: Boolean = false,
) : SelraToStateContract
