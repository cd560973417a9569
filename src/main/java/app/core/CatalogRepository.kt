/*
 * Declares suspend calls that list cities and clubs and that upload an image, given by path, as an
 * Asset, each returning an IFailure or the value in Result2.
 */
package app.core

import com.quadevik.domain.entities.Asset
import com.quadevik.domain.entities.Token
import com.quadevik.domain.entities.places.City
import com.quadevik.domain.entities.places.Club
import com.quadevik.domain.error.IFailure
import app.core.result.Result2

interface CatalogRepository {
    suspend fun getCities(): Result2<IFailure, List<City>>
    suspend fun getClubs(): Result2<IFailure, List<Club>>
    suspend fun uploadAsset(token: Token, imagePath: String): Result2<IFailure, Asset>
}
