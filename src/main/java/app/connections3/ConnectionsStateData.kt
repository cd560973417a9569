/*
 * Immutable ConnectionsState whose defaults mean no list loaded yet and not loading.
 */
package app.connections3

import com.quadevik.domain.entities.user.IUser

    data class ConnectionsStateData(
        override val connections: List<IUser>? = null,
        override val isLoading: Boolean = false
    ) : ConnectionsState {
        /**
         * Log output labels instances MyConnectionsState rather than ConnectionsStateData.
         */
        override fun toString(): String =
            "MyConnectionsState(connections=$connections, isLoading=$isLoading)"
    }
