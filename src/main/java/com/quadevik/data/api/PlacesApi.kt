package com.quadevik.data.api

import com.quadevik.data.dto.places.CityCreateDto
import com.quadevik.data.dto.places.CityDto
import com.quadevik.data.dto.places.ClubCreateDto
import com.quadevik.data.dto.places.ClubDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Adds a city or club found through the place search; the answer is the stored city or club.
 */
interface PlacesApi {
    @POST("cities")
    @Headers("Accept: application/json")
    suspend fun createCity(
        @Header("Authorization") bearer: String,
        @Body city: CityCreateDto
    ): Response<CityDto>

    @POST("clubs")
    @Headers("Accept: application/json")
    suspend fun createClub(
        @Header("Authorization") bearer: String,
        @Body club: ClubCreateDto
    ): Response<ClubDto>
}
