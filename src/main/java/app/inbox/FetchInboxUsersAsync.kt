/*
 * Returns a flow of user lists from the repository's received invites for the current session,
 * looking the session up first and turning a failed lookup into a one-item flow holding that
 * failure.
 */
package app.inbox

import app.auth.GetSessionUseCase
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.error.IFailure
import connections.InboxConnectionsRepository
import app.core.result.Result2
import app.core.result.Result2.Failure
import app.core.result.Result2.Success
import app.core.usecase.FlowUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class FetchInboxUsersAsync(
  private val inboxConnectionsRepository: InboxConnectionsRepository,
  private val getAuthSessionUseCase: GetSessionUseCase
) : FlowUseCase<Unit, List<IUser>>() {
  override suspend fun buildFlow(params: Unit): Flow<Result2<IFailure, List<IUser>>> {
    // The lookup finishes before any flow is returned, so it runs when buildFlow is called, not
    // when the flow is collected.
    val result1 = getAuthSessionUseCase.execute(Unit)

    when (result1) {
      is Failure -> {
        // A failed session lookup is emitted as a single value
        return flowOf(result1)
      }
      is Success -> {
      }
    }
    // Only a Success reaches here, so result1 is smart-cast and its session goes to the
    // repository.
    return inboxConnectionsRepository.loadReceivedInvites(result1.value)
  }
}
