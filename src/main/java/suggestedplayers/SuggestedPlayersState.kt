/*
 * Immutable state for the suggested players screen.
 */
package suggestedplayers

import com.quadevik.domain.entities.PlayersFilter
import com.quadevik.domain.entities.user.IUser

/**
 * Defaults mean no players, no filter and nothing loading.
 */
data class SuggestedPlayersState(
    override val players: List<IUser> = emptyList(),
    override val filter: PlayersFilter? = null,
    override val isLoading: Boolean = false
) : SuggestedPlayersIntent
