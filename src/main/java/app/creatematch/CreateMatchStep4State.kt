/*
 * State for step 4 of match creation; it starts not loading and with a null matchDraft.
 */
package app.creatematch

import com.quadevik.domain.entities.match.MatchDraft

data class CreateMatchStep4State(
    override val isLoading: Boolean = false,
    override val matchDraft: MatchDraft? = null
) : CreateMatchStep4StateView
