/*
 * Gets the auth token and returns its failure unchanged, then asks the league repository whether
 * the user in the params belongs to the given league.
 */
package app.league.join

import app.auth.GetTokenUseCase
import app.core.result.Result2
import app.core.usecase.UseCase
import com.quadevik.domain.error.IFailure
import domain.repository.LeagueRepository

/**
 * Checks if the user has joined the league.
 */
public class IsJoinedLeagueUseCase(
    private val leagueRepository: LeagueRepository,
    private val getTokenUseCase: GetTokenUseCase
) : UseCase<IsJoinedLeagueParams, Boolean>() {

    override suspend fun run(params: IsJoinedLeagueParams): Result2<IFailure, Boolean> {
        val tokenResult = getTokenUseCase.run(Unit)

        val token = when (tokenResult) {
            is Result2.Failure -> return tokenResult
            is Result2.Success -> tokenResult.value
        }

        // The user id comes from the params, so the checked user need not be the signed-in one.
        return leagueRepository.isLeagueMember(
            token,
            params.userId,
            params.leagueId
        )
    }
}
