/*
 * Fetches the full city and club lists as JSON, each with one unpaged call that takes no
 * parameters.
 */
package com.quadevik.data.api

import com.quadevik.data.dto.places.CityDto
import com.quadevik.data.dto.places.ClubDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers

/**
 * The catalog lists, read without a token.
 */
interface GenericApi {
    @GET("cities")
    @Headers("Accept: application/json")
    suspend fun getCities(): Response<List<CityDto>>

    @GET("clubs")
    @Headers("Accept: application/json")
    suspend fun getClubs(): Response<List<ClubDto>>
}
