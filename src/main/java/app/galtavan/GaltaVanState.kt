/*
 * Immutable state holding an optional city id, map center and bounds, and a clubs list that
 * fulfils ClubsProvider.
 */
package app.galtavan

import clubs.ClubItem
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

data class GaltaVanState(
    val cityId: Int? = null,
    val center: LatLng? = null,
    val bounds: LatLngBounds? = null,
    override val clubs: List<ClubItem> = emptyList(),
) : ClubsProvider
