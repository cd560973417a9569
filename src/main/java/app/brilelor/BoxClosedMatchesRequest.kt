/*
 * Holds only a box id; as a data class it is equal by value.
 */
package app.brilelor

import com.quadevik.domain.entities.leagues.BoxId

data class BoxClosedMatchesRequest(val boxId: BoxId)
