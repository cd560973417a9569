/*
 * Builds a stream of notification lists for the current user. The token is looked up first, then
 * the user. If either lookup fails, the result is a one-item flow holding that failure. Otherwise
 * the caller gets the flow from observeNotifications for the token and the user's id.
 */
package app.notifications

import app.auth.GetTokenUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import app.core.result.Result2
import app.core.usecase.FlowUseCase
import app.password.GetUserByToken
import app.notifications3.NotificationApi
import com.quadevik.domain.entities.Token
import com.quadevik.domain.entities.notifications.Notification
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.error.IFailure

class TokenNotificationsUseCase(
    private val notificationsRepository : NotificationApi,
    private val getTokenUseCase: GetTokenUseCase,
    private val getUserUseCase: GetUserByToken
) : FlowUseCase<Unit, List<Notification>>() {

    private suspend fun queryNotifications(
        token: Token, user: IUser
    ): Flow<Result2<IFailure, List<Notification>>> {
        return notificationsRepository.observeNotifications(token, user.id())
    }

    private suspend fun getNotificationsForToken(
        token: Token
    ): Flow<Result2<IFailure, List<Notification>>> {
        // The user lookup runs only after the token lookup has succeeded, so a token failure skips
        // it.
        when(val r = getUserUseCase.run(Unit)) {
            is Result2.Success -> {
                val user = r.value
                return queryNotifications(token, user)
            }
            is Result2.Failure -> return flowOf(r)
        }
    }

    override suspend fun buildFlow(params: Unit): Flow<Result2<IFailure, List<Notification>>> {
        val token : Token
        // The token is kept only to pass to getNotificationsForToken.
        when(val r = getTokenUseCase.run(Unit)) {
            is Result2.Success -> {
                token = r.value
                return getNotificationsForToken(token)
            }
            is Result2.Failure -> return flowOf(r)
        }
    }
}
