/*
 * Unpacks LeagueBoxHoldParams into a league and a box for SportsFacade.joinLeague and returns its
 * Result2 unchanged.
 */
package app.domain.hold

import app.core.usecase.UseCase
import app.holder.SportsFacade
import com.quadevik.domain.error.IFailure
import app.core.result.Result2

class HoldLeagueBoxUseCase(private val repository: SportsFacade) : UseCase<LeagueBoxHoldParams, Unit>() {
    override suspend fun run(params: LeagueBoxHoldParams): Result2<IFailure, Unit> = repository.joinLeague(params.league, params.box)
}
