/*
 * Holds the first create-match step's edit and loading flags plus an optional draft, which can be
 * read through HasMatchDraft.
 */
package creatematch

import com.quadevik.domain.entities.match.MatchDraft

data class CreateMatchStep1State(val isEditMode: Boolean = false,
                                 val isLoading: Boolean = false,
                                 override val matchDraft: MatchDraft? = null) : HasMatchDraft
