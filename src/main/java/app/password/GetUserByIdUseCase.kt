/*
 * Loads a user's profile by id: a token is fetched first, and a token failure is returned
 * unchanged; otherwise the user repository gets the profile with that token.
 */
package app.password

import app.auth.GetTokenUseCase
import app.core.result.Result2
import app.core.UserRepository
import app.core.usecase.UseCase
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.entities.user.UserId
import com.quadevik.domain.error.IFailure

class GetUserByIdUseCase(
    private val userRepository: UserRepository,
    private val getTokenUseCase: GetTokenUseCase
) : UseCase<UserIdParams, IUser>() {

    override suspend fun run(params: UserIdParams): Result2<IFailure, IUser> {
        return when (val token = getTokenUseCase.run(Unit)) {
            is Result2.Failure -> token
            is Result2.Success -> userRepository.getProfile(token.value, UserId(params.id!!))
        }
    }
}
