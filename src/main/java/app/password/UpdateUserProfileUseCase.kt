/*
 * Sends a profile update for the current user. A token is fetched first, and any token failure is
 * passed back unchanged. Otherwise a UserProfileUpdate is built from the params and sent to the
 * account repository. A null profile or sport profile makes every field taken from it null.
 */
package app.password

import app.auth.GetTokenUseCase
import app.core.result.Result2
import app.core.UserAccountRepository
import app.core.usecase.UseCase
import app.settings2.AppState
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.entities.user.UserProfileUpdate
import com.quadevik.domain.error.IFailure

class UpdateUserProfileUseCase(
    private val userRepository: UserAccountRepository,
    private val getTokenUseCase: GetTokenUseCase
) : UseCase<UpdateUserProfileParams, IUser>() {

    override suspend fun run(params: UpdateUserProfileParams): Result2<IFailure, IUser> {
        return when (val token = getTokenUseCase.run(Unit)) {
            is Result2.Failure -> token
            is Result2.Success -> userRepository.updateProfile(
                token.value,
                UserProfileUpdate(
                    params.profile?.firstName,
                    params.profile?.lastName,
                    params.profile?.email,
                    params.profile?.bio,
                    params.profile?.birthDate,
                    params.profile?.gender,
                    params.profile?.language,
                    params.sportProfile?.playingStyle,
                    params.profile?.city?.id,
                    params.profile?.club?.id,
                    asset = params.asset,
                    associationID = params.profile?.associationID,
                    pushEnabled = AppState.isNotificationEnable
                )
            )
        }
    }
}
