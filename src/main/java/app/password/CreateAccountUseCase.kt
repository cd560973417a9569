/*
 * Creates an account by forwarding the params to the repository; unlike the other use cases, it
 * fetches no token first.
 */
package app.password

import app.core.UserAccountRepository
import app.core.result.Result2
import app.core.usecase.UseCase
import com.quadevik.domain.error.IFailure

class CreateAccountUseCase(
    private val userRepository: UserAccountRepository
) : UseCase<CreateAccountParams, Unit>() {

    override suspend fun run(params: CreateAccountParams): Result2<IFailure, Unit> {
        // The repository's Result2 is returned unchanged, so its failures reach the caller as they
        // are.
        val createAccountResult = userRepository.createAccount(params)

        return createAccountResult

    }
}
