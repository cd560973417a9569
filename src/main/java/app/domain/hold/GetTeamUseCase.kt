/*
 * Takes no input and yields a Team straight from SportsFacade.getTeam, with that call's Result2
 * returned as is.
 */
package app.domain.hold

import app.core.usecase.UseCase
import app.holder.SportsFacade
import com.quadevik.domain.entities.players.Team
import com.quadevik.domain.error.IFailure
import app.core.result.Result2

class GetTeamUseCase(private val repository: SportsFacade) : UseCase<Unit, Team>() {
    override suspend fun run(params: Unit): Result2<IFailure, Team> = repository.getTeam()
}
