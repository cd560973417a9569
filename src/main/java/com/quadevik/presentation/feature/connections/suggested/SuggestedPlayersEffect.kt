/*
 * One-off outputs the view model dispatches to the screen: a toast, the filter screen with the
 * current filter, or a user's profile.
 */
package com.quadevik.presentation.feature.connections.suggested

import com.quadevik.domain.entities.PlayersFilter
import com.quadevik.domain.entities.user.IUser

sealed class SuggestedPlayersEffect {
    data class ShowToast(val message: String) : SuggestedPlayersEffect()

    data class ShowFilterScreen(val filter: PlayersFilter?) : SuggestedPlayersEffect()

    data class ShowUserProfile(val user: IUser) : SuggestedPlayersEffect()
}
