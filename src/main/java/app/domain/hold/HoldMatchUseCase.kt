/*
 * Hands the given IMatch to SportsFacade.saveMatch and returns that call's Result2 without any
 * change.
 */
package app.domain.hold

import app.core.usecase.UseCase
import app.holder.SportsFacade
import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.error.IFailure
import app.core.result.Result2

class HoldMatchUseCase(private val repository: SportsFacade) : UseCase<IMatch, Unit>() {
    override suspend fun run(params: IMatch): Result2<IFailure, Unit> = repository.saveMatch(params)
}
