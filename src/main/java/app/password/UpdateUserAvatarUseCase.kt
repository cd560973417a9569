/*
 * Uploads a new avatar and then saves it on the user's profile. The steps run in order: token,
 * then asset upload with that token, then profile update. The first failure is returned as is, so
 * later steps never run.
 */
package app.password

import app.auth.GetTokenUseCase
import app.core.CatalogRepository
import app.core.result.Result2
import app.core.usecase.UseCase
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.error.IFailure

class UpdateUserAvatarUseCase(
    private val genericRepository: CatalogRepository,
    private val getTokenUseCase: GetTokenUseCase,
    private val updateUserProfileUseCase: UpdateUserProfileUseCase
) : UseCase<UpdateAvatarParams, IUser>() {

    override suspend fun run(params: UpdateAvatarParams): Result2<IFailure, IUser> {
        return when (val token = getTokenUseCase.run(Unit)) {
            is Result2.Failure -> token
            is Result2.Success -> when (val asset = genericRepository.uploadAsset(token.value, params.path)) {
                is Result2.Failure -> asset
                is Result2.Success -> updateUserProfileUseCase.run(UpdateUserProfileParams(asset = asset.value))
            }

        }
    }
}
