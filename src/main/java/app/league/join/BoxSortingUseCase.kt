package app.league.join

import app.core.result.Result2
import app.core.usecase.UseCase
import com.quadevik.domain.entities.leagues.League
import com.quadevik.domain.error.IFailure

/**
 * Orders each round's boxes by number and each box's players by standing position (players
 * without a standing last); the box widgets show players in the order given.
 */
class BoxSortingUseCase : UseCase<League, League>() {

    override suspend fun run(params: League): Result2<IFailure, League> = Result2.Success(
        params.copy(cycles = params.cycles.map { cycle ->
            cycle.copy(boxes = cycle.boxes.sortedBy { it.number }.map { box ->
                box.copy(players = box.players.sortedBy { it.pivot?.position ?: Int.MAX_VALUE })
            })
        })
    )
}
