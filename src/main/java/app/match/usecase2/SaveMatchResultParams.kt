/*
 * Carries what saving a match result needs: the match, the other players, the chosen pair index,
 * both players' results, format and status. The winner flags may be null, and forfeit and
 * retirement default to false.
 */
package app.match.usecase2

import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.entities.players.MatchPlayerResult
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.entities.user.UserId

data class SaveMatchResultParams(
        val userId: UserId,
        val match: IMatch,
        val otherPlayers: List<IUser>,
        val chosenPairIndex: Int,
        val firstResult: MatchPlayerResult,
        val secondResult: MatchPlayerResult,
        val isFirstWinner: Boolean?,
        val isCurrentUserWinner: Boolean?,
        val forfeit: Boolean = false,
        val matchFormat: String,
        val matchStatus: String,
        val isCurrentUserRetired: Boolean = false
)
