package state

import com.quadevik.domain.entities.players.Team

/** The team dialog's view: the held team (null until restored) and the loading flag. */
interface TeamViewState {
    val team: Team?
    val isLoading: Boolean
}
