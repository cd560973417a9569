/*
 * Fetches the auth token and passes it, with the chosen sport, to changeRating on the user account
 * repository. If the token lookup fails, that failure is returned and the repository is not
 * called.
 */
package app.password

import app.auth.GetTokenUseCase
import app.core.UserAccountRepository
import app.core.usecase.UseCase
import com.quadevik.domain.error.IFailure

class UserSportUseCase(

    private val userRepository: UserAccountRepository,

    private val getTokenUseCase: GetTokenUseCase

) : UseCase<UserSportParams, Unit>() {

    override suspend fun run(params: UserSportParams) =

        this.getTokenUseCase.run(Unit)
            .flatMap {
                this.userRepository.changeRating(
                    token = it,
                    sport = params.sport
                )
            }
}
