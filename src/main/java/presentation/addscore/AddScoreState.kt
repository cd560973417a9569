/*
 * Immutable state of the score-entry screen; every field has a default, so an empty instance is
 * valid and updates come through the data-class copy(). The five overridden fields satisfy
 * AddScoreStateSource, and the rest are visible only through this type.
 */
package presentation.addscore

import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.entities.players.MatchPlayerResult
import com.quadevik.domain.entities.user.IUser

/**
 * isCurrentUserWinner stays null until it is set, and chosenPairIndex starts at -1, which is not a
 * valid list index.
 */
data class AddScoreState(
    val currentUserId: Int = 0,
    val forfeit: Boolean = false,
    val isFriendly: Boolean = false,
    val isCurrentUserRetired: Boolean = false,
    val firstResult: MatchPlayerResult = MatchPlayerResult(winner = false, scores = emptyList()),
    val secondResult: MatchPlayerResult = MatchPlayerResult(winner = false, scores = emptyList()),
    val isCurrentUserWinner: Boolean? = null,
    val firstSetsWon: Int = 0,
    val secondSetsWon: Int = 0,
    override val currentUser: IUser? = null,
    override val match: IMatch? = null,
    override val chosenPairIndex: Int = -1,
    override val otherPlayers: List<IUser> = emptyList(),
    override val isLoading: Boolean = false
) : AddScoreStateSource
