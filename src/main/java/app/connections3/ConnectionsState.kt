/*
 * Read-only view of a connections screen: an optional user list plus a loading flag.
 */
package app.connections3

import com.quadevik.domain.entities.user.IUser

    interface ConnectionsState {
        val connections: List<IUser>?
        val isLoading: Boolean
    }
