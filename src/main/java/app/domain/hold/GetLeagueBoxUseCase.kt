/*
 * A use case that takes no input and returns a League and a Box as a Pair, passing on the Result2
 * from SportsFacade.getLeagueAndBox unchanged, failures included.
 */
package app.domain.hold

import app.core.usecase.UseCase
import app.holder.SportsFacade
import com.quadevik.domain.entities.leagues.Box
import com.quadevik.domain.entities.leagues.League
import com.quadevik.domain.error.IFailure
import app.core.result.Result2

class GetLeagueBoxUseCase(private val repository: SportsFacade) : UseCase<Unit, Pair<League, Box>>() {
    override suspend fun run(params: Unit): Result2<IFailure, Pair<League, Box>> = repository.getLeagueAndBox()
}
