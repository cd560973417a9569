/*
 * Players search screen state that implements PlayersSearchData; by default it has an empty query,
 * null connections, and both pick mode and loading off.
 */
package app.players.search

import com.quadevik.domain.entities.user.IUser

data class PlayersSearchState(
    val isPickUserMode: Boolean = false,
    override val query: String = "",
    override val connections: List<IUser>? = null,
    val isLoading: Boolean = false
) : PlayersSearchData
