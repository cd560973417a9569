/*
 * Wraps one match draft; it is equal when the drafts are equal.
 */
package app.match2

import com.quadevik.domain.entities.match.MatchDraft

data class CreateMatchParams(val draft: MatchDraft)
