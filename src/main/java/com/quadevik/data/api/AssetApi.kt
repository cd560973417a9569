package com.quadevik.data.api

import com.quadevik.data.dto.AssetDto
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface AssetApi {
    /**
     * The image goes as the multipart form field the part names ("asset").
     */
    @Multipart
    @POST("assets")
    @Headers("Accept: application/json")
    suspend fun uploadAsset(
        @Header("Authorization") bearer: String,
        @Part asset: MultipartBody.Part
    ): Response<AssetDto>
}
