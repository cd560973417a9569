package app.domain.hold

import app.connections2.ConnectionsSoftUpdateUseCase
import app.connections2.UserRelationParams
import app.core.usecase.UseCase
import app.extensions.isAnonymous
import app.extensions.isCurrent
import app.holder.SportsFacade
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.error.IFailure
import com.quadevik.domain.error.UserFailure
import app.core.result.Result2

class HoldUserUseCase(
    private val repository: SportsFacade,
    private val mapUserRelationUseCase: ConnectionsSoftUpdateUseCase
) : UseCase<IUser, Unit>() {
    /**
     * Anonymous users are rejected with HoldAnonymousUser carrying their first name, and the current
     * user with HoldCurrentUser; no relation update or save happens.
     */
    override suspend fun run(params: IUser): Result2<IFailure, Unit> {
        // The current user is rejected too (HoldCurrentUser)
        return if (params.isAnonymous()) Result2.Failure(
            UserFailure.HoldAnonymousUser(
                params.profile().firstName
            )
        ) else if (params.isCurrent()) Result2.Failure(UserFailure.HoldCurrentUser) else holdUser(
            params
        )
    }

    /**
     * The relation update runs first; saveUser is called only if it succeeds, otherwise its error
     * is returned.
     */
    private suspend fun holdUser(user: IUser): Result2<IFailure, Unit> = when (val result = mapUserRelationUseCase.execute(
        UserRelationParams(
            listOf(
                user
            )
        )
    )) {
        is Result2.Failure -> result
        is Result2.Success -> repository.saveUser(user)
    }
}
