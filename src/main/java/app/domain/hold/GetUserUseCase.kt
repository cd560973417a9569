/*
 * Takes no input and yields an IUser straight from SportsFacade.getUser, with that call's Result2
 * returned as is.
 */
package app.domain.hold

import app.core.usecase.UseCase
import app.holder.SportsFacade
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.error.IFailure
import app.core.result.Result2

class GetUserUseCase(private val repository: SportsFacade) : UseCase<Unit, IUser>() {
    override suspend fun run(params: Unit): Result2<IFailure, IUser> = repository.getUser()
}
