/*
 * Wraps the match id that GetMatchByIdUseCase passes to the repository.
 */
package app.match.usecase2

import com.quadevik.domain.entities.match.MatchId

data class GetMatchByIdParams(val matchId: MatchId)
