/*
 * Loads one user's profile for the current token and then maps that user's relation through the
 * connections use case. run gets a token, fetchUser reads the profile with it, and mapUserRelation
 * sends the single user through the relation mapping. The first failure at any step is returned
 * unchanged and ends the chain, so later steps run only on success.
 */
package app.usecase.user

import app.auth.GetTokenUseCase
import app.connections2.ConnectionsSoftUpdateUseCase
import app.connections2.UserRelationParams
import app.core.result.Result2
import app.core.UserRepository
import app.core.usecase.UseCase
import com.quadevik.domain.entities.Token
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.error.IFailure

class GetCurrentUser(
    private val scalaUsersRepository: UserRepository,
    private val getTokenUseCase: GetTokenUseCase,
    private val mapUserRelationUseCase: ConnectionsSoftUpdateUseCase
) : UseCase<GetUserByIdParams, IUser>() {

    override suspend fun run(params: GetUserByIdParams): Result2<IFailure, IUser> {
        return when (val result = getTokenUseCase.run(Unit)) {
            is Result2.Failure -> result
            is Result2.Success -> this.fetchUser(result.value, params)
        }
    }

    private suspend fun fetchUser(
        token: Token,
        params: GetUserByIdParams
    ): Result2<IFailure, IUser> {
        return when (val result = this.scalaUsersRepository.getProfile(token, params.id)) {
            is Result2.Failure -> result
            is Result2.Success -> mapUserRelation(result.value)
        }
    }

    // Maps the relation for a single user and unwraps it from the list
    private suspend fun mapUserRelation(
        user: IUser
    ): Result2<IFailure, IUser> {
        // The user is wrapped in a one-element list because the relation use case works on lists.
        // first() expects at least one user back and throws on an empty list.
        return when (val result = this.mapUserRelationUseCase.run(UserRelationParams(users = listOf(user)))) {
            is Result2.Failure -> result
            is Result2.Success -> Result2.Success(result.value.first())
        }
    }
}
