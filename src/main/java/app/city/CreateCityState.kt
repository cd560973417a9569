/*
 * Immutable state for creating a city that fills in CityStateInfo and adds a place ID, a country
 * code and a Places result; its defaults give empty names, no coordinates and no loading.
 */
package app.city

import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.Place

data class CreateCityState(
    val placeId: String = "",
    override val cityName: String = "",
    override val regionName: String = "",
    override val countryName: String = "",
    val countryCode: String = "",
    override val cityLatLng: LatLng? = null,
    val place: Place? = null,
    override val showLoading: Boolean = false
): CityStateInfo
