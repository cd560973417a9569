/*
 * Fetches the help questions and answers by first getting a token from GetTokenUseCase and then
 * passing it to the league repository's help query.
 */
package app.help

import app.auth.GetTokenUseCase
import app.core.result.Result2
import app.core.usecase.UseCase
import com.quadevik.domain.entities.HelpQA
import com.quadevik.domain.error.IFailure
import domain.repository.LeagueRepository

class FetchHelpQaUseCase(private val leagueRepository: LeagueRepository,
                         private val getTokenUseCase: GetTokenUseCase) : UseCase<Unit, List<HelpQA>>() {

    override suspend fun run(params: Unit): Result2<IFailure, List<HelpQA>> {
        val token = when (val tokenResult = getTokenUseCase.execute(Unit)) {
            is Result2.Success -> tokenResult.value
            is Result2.Failure -> return tokenResult
        }

        return leagueRepository.getHelpQuestions(token)
    }
}
