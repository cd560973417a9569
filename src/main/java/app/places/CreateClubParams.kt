/*
 * Holds the data for creating a club; cityId and webPage may be null.
 */
package app.places

import com.quadevik.domain.entities.Location

data class CreateClubParams(
    val placeId: String,
    val name: String,
    val cityId: Int?,
    val webPage: String?,
    val location: Location
)
