/*
 * Read-only view of a city selection: names, optional coordinates and a loading flag.
 */
package app.city

import com.google.android.gms.maps.model.LatLng

interface CityStateInfo {
    val showLoading: Boolean
    val countryName: String
    val regionName: String
    val cityName: String
    val cityLatLng: LatLng?
}
