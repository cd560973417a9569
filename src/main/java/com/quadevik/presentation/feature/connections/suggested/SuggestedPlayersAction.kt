/*
 * Lists the inputs the suggested players screen sends to its view model: loading, refresh, a
 * player click, the filter button, a connect click and a changed filter, which may be null.
 */
package com.quadevik.presentation.feature.connections.suggested

import com.quadevik.domain.entities.PlayersFilter
import com.quadevik.domain.entities.user.IUser

sealed class SuggestedPlayersAction {
    object LoadPlayers : SuggestedPlayersAction()

    object RefreshPlayers : SuggestedPlayersAction()

    data class OnPlayerClick(val user: IUser) : SuggestedPlayersAction()

    object FilterClick : SuggestedPlayersAction()

    data class OnPlayersFilterUpdated(val filter: PlayersFilter?) : SuggestedPlayersAction()

    data class OnSuggestedPlayerConnectClick(val user: IUser) : SuggestedPlayersAction()
}
