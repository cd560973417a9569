/*
 * Wraps one box id, the same field as BoxClosedMatchesRequest.
 */
package app.matches.fetch

import com.quadevik.domain.entities.leagues.BoxId

data class ClosedMatchesParams(val boxId: BoxId)
