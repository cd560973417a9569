/*
 * Gson form of a club as the server sends it. Its city nests a CityDto, which nests a RegionDto
 * and then a CountryDto. Fields typed nullable may be absent; id, place id, name and confirmed are
 * declared non-null.
 */
package com.quadevik.data.dto.places

import com.google.gson.annotations.SerializedName
import com.quadevik.data.dto.LocationDto

data class ClubDto(
    @SerializedName("id") val id: Int,
    @SerializedName("place_id") val placeId: String,
    @SerializedName("name") val name: String,
    @SerializedName("info") val info: String?,
    @SerializedName("city") val city: CityDto?,
    @SerializedName("location") val location: LocationDto?,
    @SerializedName("chat_id") val chatId: Int?,
    @SerializedName("sport_ids") val sportIds: List<Int>?,
    @SerializedName("email") val email: String?,
    @SerializedName("phone_number") val phoneNumber: String?,
    @SerializedName("webpage") val webPage: String?,
    @SerializedName("confirmed") val confirmed: Boolean,
)
