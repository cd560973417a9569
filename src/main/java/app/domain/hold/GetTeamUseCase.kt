package app.domain.hold

import app.core.usecase.UseCase
import app.holder.SportsFacade
import com.quadevik.domain.entities.players.Team
import com.quadevik.domain.error.IFailure
import app.core.result.Result

/**
 * Takes Unit; yields the Team from SportsFacade.getTeam or its failure unchanged.
 */
class GetTeamUseCase(private val repository: SportsFacade) : UseCase<Unit, Team>() {
    override suspend fun run(params: Unit): Result<IFailure, Team> = repository.getTeam()
}
