package app.inbox

import app.auth.GetSessionUseCase
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.error.IFailure
import connections.InboxConnectionsRepository
import app.core.result.Result2
import app.core.result.Result2.Failure
import app.core.result.Result2.Success
import app.core.usecase.UseCase

/**
 * Fetches the users of the inbox connections for the current authentication session. A failure
 * to get the session is returned as it is.
 */
class FetchInboxUsers(
  private val inboxConnectionsRepository: InboxConnectionsRepository,
  private val getAuthSessionUseCase: GetSessionUseCase
) : UseCase<Unit, List<IUser>>() {
  /**
   * The params value carries nothing, because the session lookup supplies everything the
   * repository query needs.
   */
  override suspend fun run(params: Unit): Result2<IFailure, List<IUser>> {
    /** Get authentication session */
    val result1 = getAuthSessionUseCase.execute(Unit)
    // The session lookup always runs first. On failure the repository is never queried and the
    // same Failure is returned, so callers see the session error rather than an inbox one.
    when (result1) {
      is Failure -> return result1
      is Success -> {}
    }

    /**
     * Smartcasting: simply check that the result is a Success run the inbox query! We know that
     * [result1] is a [Success], notice that there's no else statement demanded by the compiler.
     */
    val session = result1.value

    /** Request a list of users associated with the current authentication session */
    return inboxConnectionsRepository.fetchConnectionsInternal(session, Unit)
  }
}
