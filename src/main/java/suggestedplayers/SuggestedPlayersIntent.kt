package suggestedplayers

import com.quadevik.domain.entities.PlayersFilter
import com.quadevik.domain.entities.user.IUser

/** The suggested players screen's view: the players shown, the filter in use (null: none), loading. */
interface SuggestedPlayersIntent {
    val players: List<IUser>
    val filter: PlayersFilter?
    val isLoading: Boolean
}
