/*
 * Creates a city or club through PlacesApi. Each method logs its params, builds a create DTO
 * inside the call lambda, runs that lambda with ApiCaller.apiCall, and maps a successful DTO to
 * the domain City or Club. Any failure is returned unchanged. The class keeps no state besides its
 * tag.
 */
package app.repository

import api.call.ApiCaller
import app.core.PlaceRepository
import app.log.Logger
import app.mapping.toCity
import app.mapping.toCityCreateDto
import app.mapping.toClub
import app.mapping.toClubCreateDto
import app.places.CreateCityParams
import app.places.CreateClubParams
import app.core.result.Result2
import com.quadevik.data.api.PlacesApi
import com.quadevik.domain.entities.places.City
import com.quadevik.domain.entities.places.Club
import com.quadevik.domain.error.IFailure

class PlacesDataSource(
    private val api: PlacesApi,
    private val logger: Logger
) : PlaceRepository {
    private val tag = this::class.java.simpleName

    override suspend fun fetchCity(params: CreateCityParams): Result2<IFailure, City> {
        logger.logWarning(tag, "createCity -> params: $params")
        // The lambda's token comes from ApiCaller; here null is passed as the token argument,
        // whereas CachedRepository passes the session token.
        val result = ApiCaller.apiCall({ token ->
            api.createCity(
                token.value,
                params.toCityCreateDto()
            )
        }, null)

        return when (result) {
            is Result2.Failure -> result
            is Result2.Success -> Result2.Success(result.value.toCity())
        }
    }

    override suspend fun fetchClub(params: CreateClubParams): Result2<IFailure, Club> {
        logger.logWarning(tag, "createClub -> params: $params")
        val result = ApiCaller.apiCall({ token -> api.createClub(token.value, params.toClubCreateDto()) }, null)
        return when (result) {
            is Result2.Failure -> result
            is Result2.Success -> Result2.Success(result.value.toClub())
        }
    }
}
