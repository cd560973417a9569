/*
 * Sends a profile update whose sports list holds just the given sport and returns the repository's
 * user result. A token failure is returned before any update is sent.
 */
package app.password

import app.auth.GetTokenUseCase
import app.core.result.Result2
import app.core.UserAccountRepository
import app.core.usecase.UseCase
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.entities.user.UserProfileUpdate
import com.quadevik.domain.error.IFailure
import kotlin.collections.listOf

internal class UpdateUserSports(private val userRepository: UserAccountRepository,
                                private val getTokenUseCase: GetTokenUseCase,
): UseCase<UserSportParams, IUser>() {

    override suspend fun run(params: UserSportParams): Result2<IFailure, IUser> =
        when (val getTokenResult = getTokenUseCase.execute(Unit)) {
            is Result2.Failure -> getTokenResult
            is Result2.Success -> {
                // Only the sports field is set in UserProfileUpdate; every other field keeps its
                // constructor default.
                userRepository.updateProfile(getTokenResult.value,
                    UserProfileUpdate(
                        sports = listOf(params.sport)
                    ))
            }
        }
}
