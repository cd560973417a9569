/*
 * Serves catalog data from the remote APIs. Each method runs its API call through
 * ApiCaller.apiCall and maps a success payload into domain entities with the app.mapping
 * extensions. A Failure is returned as the same object. uploadAsset is the only method that passes
 * a token; the city and club lookups pass null.
 */
package app.repository

import android.content.Context
import api.call.ApiCaller
import app.core.CatalogRepository
import app.log.Logger
import app.mapping.toAsset
import app.mapping.toCity
import app.mapping.toClub
import app.core.result.Result2
import com.quadevik.data.api.AssetApi
import com.quadevik.data.api.GenericApi
import com.quadevik.domain.entities.Asset
import com.quadevik.domain.entities.Token
import com.quadevik.domain.entities.places.City
import com.quadevik.domain.entities.places.Club
import com.quadevik.domain.error.IFailure
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class EntityMappers(
    private val context: Context,
    private val genericApi: GenericApi,
    private val assetApi: AssetApi,
    private val logger: Logger,
) : CatalogRepository {

    private val tag = EntityMappers::class.java.simpleName

    override suspend fun uploadAsset(
        token: Token, imagePath: String
    ): Result2<IFailure, Asset> {
        // The path is not opened or checked here, so a missing file shows up only when the request
        // body is written.
        val file = File(imagePath)
        val photoFile: RequestBody = file.asRequestBody(
            "image/*".toMediaTypeOrNull())
        // The part is sent under the form field "asset" with the file's own name, so a path like
        // /tmp/a.jpg becomes filename a.jpg.
        val body = MultipartBody.Part.createFormData("asset", file.name, photoFile)
        // The lambda's token parameter is the one apiCall hands in and shadows the method's
        // argument. Only its value string reaches the API.
        return when (val response = ApiCaller.apiCall({ token ->
            assetApi.uploadAsset(token.value, body)}, token)) {
            is Result2.Success -> Result2.Success(response.value.toAsset())
            is Result2.Failure -> response
        }
    }

    override suspend fun getCities(): Result2<IFailure, List<City>> {
        logger.w(tag, "getCities ...")
        // The DTOs are mapped one to one, so the list keeps its length and order, and an empty
        // response stays an empty list.
        return when (val response = ApiCaller.apiCall({ genericApi.getCities() }, null)) {
            is Result2.Success -> Result2.Success(response.value.map { it.toCity() })
            is Result2.Failure -> response
        }
    }

    override suspend fun getClubs(): Result2<IFailure, List<Club>> {
        logger.w(tag, "getClubs ...")
        return when (val response = ApiCaller.apiCall({ genericApi.getClubs() }, null)) {
            is Result2.Success -> Result2.Success(response.value.map { it.toClub() })
            is Result2.Failure -> response
        }
    }
}
