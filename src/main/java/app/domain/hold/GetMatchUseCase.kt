/*
 * Takes no input and returns an IMatch by passing on the Result2 from SportsFacade.getMatch,
 * failure or success, without change.
 */
package app.domain.hold

import app.core.usecase.UseCase
import app.holder.SportsFacade
import com.quadevik.domain.entities.match.IMatch
import com.quadevik.domain.error.IFailure
import app.core.result.Result2

class GetMatchUseCase(private val repository: SportsFacade) : UseCase<Unit, IMatch>() {
    override suspend fun run(params: Unit): Result2<IFailure, IMatch> = repository.getMatch()
}
