/*
 * Holds the inputs for recording a match score: match, other players, chosen pair index, format
 * and status are required, while the results, the winner flag, forfeit and retirement are
 * optional.
 */
package app.match.usecase2

import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.entities.players.MatchPlayerResult
import com.quadevik.domain.entities.user.IUser

data class AddMatchScoreParams(
    val match: IMatch,
    val otherPlayers: List<IUser>,
    val chosenPairIndex: Int,

    val firstResult: MatchPlayerResult? = null,
    val secondResult: MatchPlayerResult? = null,
    val isCurrentUserWinner: Boolean? = null,
    val forfeit: Boolean = false,
    val matchFormat: String,
    val matchStatus: String,
    val isCurrentUserRetired: Boolean = false
)
