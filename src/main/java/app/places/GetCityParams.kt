package app.places

import com.quadevik.domain.entities.places.CityId

/**
 * Input for GetCityUseCase: the id of the city to look up.
 */
data class GetCityParams(val id: CityId)
