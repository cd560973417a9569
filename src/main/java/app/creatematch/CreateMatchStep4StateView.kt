/*
 * Read-only view of the step 4 loading flag and the optional draft.
 */
package app.creatematch

import com.quadevik.domain.entities.match.MatchDraft

interface CreateMatchStep4StateView {
    val isLoading: Boolean
    val matchDraft: MatchDraft?
}
