/*
 * Holds the place id, name, location, region and country data used to create a city.
 */
package app.places

import com.quadevik.domain.entities.Location

data class CreateCityParams(
    val placeId: String,
    val name: String,
    val cityLocation: Location,
    val regionName: String,
    val countryName: String,
    val countryCode: String
)
