/*
 * Data-class implementation of the step-three filter state that adds an edit-mode flag, an
 * optional match draft and a private loading flag beyond the interface.
 */
package app.match.create

import com.quadevik.domain.entities.PlayersFilter
import com.quadevik.domain.entities.match.MatchDraft
import com.quadevik.domain.entities.places.CityShort
import com.quadevik.domain.entities.places.ClubShort

/**
 * Defaults: not editing, no draft, not loading, a default PlayersFilter and empty club and city
 * lists.
 */
data class CreateMatchStep3FilterStateImpl(
    val isEditMode: Boolean = false,
    val matchDraft: MatchDraft? = null,
    private val isLoading: Boolean = false,
    override val filter: PlayersFilter = PlayersFilter(),
    override val clubs: List<ClubShort> = emptyList(),
    override val cities: List<CityShort> = emptyList(),
) : CreateMatchStep3FilterState {
    /**
     * Prints under the interface name and includes isLoading, which is private and has no getter.
     */
    override fun toString(): String =
        "CreateMatchStep3FilterState(isEditMode=$isEditMode, matchDraft=$matchDraft, isLoading=$isLoading, " +
            "filter=$filter, clubs=$clubs, cities=$cities)"
}
