package app.core

import com.quadevik.domain.entities.Asset
import com.quadevik.domain.entities.Token
import com.quadevik.domain.entities.places.City
import com.quadevik.domain.entities.places.Club
import com.quadevik.domain.error.IFailure
import app.functional.Either

interface CatalogRepository {
    suspend fun getCities(): Either<IFailure, List<City>>
    suspend fun getClubs(): Either<IFailure, List<Club>>
    /**
     * Only uploadAsset needs a Token. It takes a path string and yields the created Asset.
     */
    suspend fun uploadAsset(token: Token, imagePath: String): Either<IFailure, Asset>
}
