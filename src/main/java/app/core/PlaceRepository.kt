/*
 * Declares suspend fetches of a City or a Club from its create params, each giving an IFailure or
 * the place in Result2.
 */
package app.core

import app.places.CreateCityParams
import app.places.CreateClubParams
import com.quadevik.domain.entities.places.City
import com.quadevik.domain.entities.places.Club
import com.quadevik.domain.error.IFailure
import app.core.result.Result2

interface PlaceRepository {
    suspend fun fetchCity(params: CreateCityParams): Result2<IFailure, City>
    suspend fun fetchClub(params: CreateClubParams): Result2<IFailure, Club>
}
