/*
 * One list row; its type decides the layout and which optional fields are read.
 */
package app.cities

import com.quadevik.domain.entities.places.City

data class CityItem(
    val type: CityItemType,
    val label: String? = null,
    val placeId: String? = null,
    val city: City? = null
)
