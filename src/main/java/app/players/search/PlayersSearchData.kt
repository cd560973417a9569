/*
 * Read-only contract for a players search result: the query text and the list of connected users.
 */
package app.players.search

import com.quadevik.domain.entities.user.IUser

interface PlayersSearchData {
    val query: String
    val connections: List<IUser>?
}
