/*
 * Read-only view of the chosen city, club and association ID, each optional.
 */
package app.registration.state

import com.quadevik.domain.entities.places.City
import com.quadevik.domain.entities.places.Club

interface LocationInfo {
    val city: City?
    val club: Club?
    val associationID: String?
}
