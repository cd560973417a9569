package app.match.usecase2

import com.quadevik.domain.entities.PlayersFilter
import com.quadevik.domain.entities.match.IMatch

/**
 * Pairs the match to change with the filter to store on it.
 */
data class UpdateMatchFilterParams(val match: IMatch, val filter: PlayersFilter)
