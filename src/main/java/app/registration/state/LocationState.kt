/*
 * Implements LocationInfo with var fields that all start null, so callers can change them in
 * place.
 */
package app.registration.state

import com.quadevik.domain.entities.places.City
import com.quadevik.domain.entities.places.Club

data class LocationState(
    override var city: City? = null,
    override var club: Club? = null,
    override var associationID: String? = null,
): LocationInfo
