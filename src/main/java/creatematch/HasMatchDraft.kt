/*
 * Lets any state that carries an optional MatchDraft be handled through one shared type.
 */
package creatematch

import com.quadevik.domain.entities.match.MatchDraft

interface HasMatchDraft {

    val matchDraft: MatchDraft?
}
