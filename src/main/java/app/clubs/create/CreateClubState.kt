/*
 * Holds club-creation form input; every field has a default, so CreateClubState() yields a state
 * with no place, no coordinates and loading off.
 */
package app.clubs.create

import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.Place

data class CreateClubState(
    val placeId: String = "",
    val name: String = "",
    val cityId: Int? = null,
    val webPage: String? = null,
    val address: String? = null,
    val placeLatLng: LatLng? = null,
    override val place: Place? = null,
    override val showLoading: kotlin.Boolean = false,
) : ClubState
