/*
 * Holds the team dialog's state as an immutable value.
 */
package state

import com.quadevik.domain.entities.players.Team

/**
 * TeamState() means no team held and nothing loading.
 */
data class TeamState(
    override val team: Team? = null,
    override val isLoading: Boolean = false
) : TeamViewState
