/*
 * Hands the given Team to SportsFacade.selectTeam and returns that call's Result2 without any
 * change.
 */
package app.domain.hold

import app.core.usecase.UseCase
import app.holder.SportsFacade
import com.quadevik.domain.entities.players.Team
import com.quadevik.domain.error.IFailure
import app.core.result.Result2

class HoldTeamUseCase(private val repository: SportsFacade) : UseCase<Team, Unit>() {
    override suspend fun run(params: Team): Result2<IFailure, Unit> = repository.selectTeam(params)
}
