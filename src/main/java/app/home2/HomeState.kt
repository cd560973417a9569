/*
 * Holds immutable state as loading, updating and refreshing flags plus match, league and help
 * lists. Every property defaults to false or an empty list, so HomeState() is a valid empty state.
 * Seven lists override HomeDataSource members; the others, such as clubLeagues, are reachable only
 * through HomeState.
 */
package app.home2

import com.quadevik.domain.entities.HelpQA
import com.quadevik.domain.entities.leagues.League
import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.entities.match.OpenMatch
import com.quadevik.domain.entities.match.ScheduledMatch

/**
 * As a data class, a new state comes from copy(), which creates a shallow copy that reuses the
 * unchanged lists, and equality compares all seventeen properties.
 */
data class HomeState(
    val isLoading: Boolean = false,
    val isUpdating: Boolean = false,
    val scheduledMatches: List<ScheduledMatch> = emptyList(),
    val outboxMatches: List<OpenMatch> = emptyList(),
    override val agendaMatches: List<IMatch> = emptyList(),
    override val selraTo: List<IMatch> = emptyList(),
    override val openClubSelraTo: List<IMatch> = emptyList(),
    override val openCitySelraTo: List<IMatch> = emptyList(),
    override val leagues: List<League> = emptyList(),
    val clubLeagues: List<League> = emptyList(),
    val cityLeagues: List<League> = emptyList(),
    val clubNearByLeagues: List<League> = emptyList(),
    val cityNearByLeagues: List<League> = emptyList(),
    val randomLeagues: List<League> = emptyList(),
    override val allLeagues: List<League> = emptyList(),
    override val helpQAList: List<HelpQA> = emptyList(),
    val isRefreshing: Boolean = false,
) : HomeDataSource
