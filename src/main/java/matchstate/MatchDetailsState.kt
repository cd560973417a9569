package matchstate

import app.invites.MatchInviteItem
import app.invites.PlayerItem
import com.quadevik.domain.entities.PlayersFilter
import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.entities.places.City
import com.quadevik.domain.entities.places.Club
import com.quadevik.domain.entities.user.IUser

/** What the match details screen shows. */
interface MatchDetailsStateBase {
    val isLoading: Boolean
    val match: IMatch?
    /** An open match's filter, with its city and club once they are looked up. */
    val filter: PlayersFilter?
    val city: City?
    val club: Club?
    /** A closed match's invited and rejected players. */
    val players: List<PlayerItem>?
    /** The user's connections that play the match's sport, to invite more players from. */
    val connections: List<MatchInviteItem>?
    val selectedCount: Int
}

data class MatchDetailsState(
    override val isLoading: Boolean = false,
    override val match: IMatch? = null,
    override val filter: PlayersFilter? = null,
    override val city: City? = null,
    override val club: Club? = null,
    override val players: List<PlayerItem>? = null,
    override val connections: List<MatchInviteItem>? = null,
    override val selectedCount: Int = 0,
    val selectedUsers: List<IUser>? = null,
    val shortLink: String? = null,
) : MatchDetailsStateBase
