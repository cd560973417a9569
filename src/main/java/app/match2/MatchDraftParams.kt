/*
 * Has the same shape as CreateMatchParams: one match draft, compared by value.
 */
package app.match2

import com.quadevik.domain.entities.match.MatchDraft

data class MatchDraftParams(val draft: MatchDraft)
