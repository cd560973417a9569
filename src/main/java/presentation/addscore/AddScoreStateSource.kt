/*
 * Read-only view of the add-score state that exposes only the loading flag, users, match and
 * chosen pair index.
 */
package presentation.addscore

import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.entities.user.IUser

interface AddScoreStateSource {

    val isLoading: Boolean

    val currentUser: IUser?

    val match: IMatch?

    val chosenPairIndex: Int

    val otherPlayers: List<IUser>
}
