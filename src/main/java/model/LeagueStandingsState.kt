package model

import com.quadevik.domain.entities.leagues.Box
import com.quadevik.domain.entities.leagues.League
import com.quadevik.domain.entities.match.IParticipant
import com.quadevik.domain.entities.sport.SportType

/**
 * What the standings screen reads: the sport and the box's players or teams.
 */
interface BoxMatchesViewState {
    val sportType: SportType?
    val items: List<IParticipant>
}

/**
 * league and box are those of the last successful load.
 */
data class LeagueStandingsState(
    val league: League? = null,
    val box: Box? = null,
    override val sportType: SportType? = null,
    override val items: List<IParticipant> = emptyList(),
) : BoxMatchesViewState
