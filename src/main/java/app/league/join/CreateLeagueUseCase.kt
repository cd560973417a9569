/*
 * Asks for a new league by scheduling a fixed request message through the repository, stamped with
 * the current time and sent under the user's auth token. The token is fetched first, and a failure
 * there ends the call before any timestamp or message is built.
 */
package app.league.join

import app.auth.GetTokenUseCase
import app.core.result.Result2
import app.core.usecase.UseCase
import app.settings2.DateUtils2
import com.quadevik.domain.error.IFailure
import domain.repository.LeagueRepository

class CreateLeagueUseCase(
    private val leagueRepository: LeagueRepository,  private val getTokenUseCase: GetTokenUseCase):
    UseCase<Unit,Unit>(){
    override suspend fun run(params: Unit): Result2<IFailure, Unit> {
        val tokenOrError = getTokenUseCase.run(Unit)
        if (tokenOrError is Result2.Failure) return tokenOrError
        // The date comes from DateUtils2.currentTimestamp() at call time; the message text never varies.
        val today = DateUtils2.currentTimestamp()
        val msg = "I want a Scala league for my tennis club or city!"
        // Whatever scheduleMessage returns, success or failure, becomes the result of this use
        // case unchanged.
        return leagueRepository.scheduleMessage(
            token = (tokenOrError as Result2.Success).value,
            dateTime = today,
            message = msg
        )
    }

}
