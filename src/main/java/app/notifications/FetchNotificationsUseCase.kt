/*
 * Loads the current user's notifications. It reads the token and the user, returns the first
 * failure, checking the token before the user, and then asks NotificationApi for that user's
 * notifications.
 */
package app.notifications

import app.auth.GetTokenUseCase
import app.core.result.Result2
import app.core.usecase.UseCase
import app.password.GetUserByToken
import app.notifications3.NotificationApi
import com.quadevik.domain.entities.Token
import com.quadevik.domain.entities.notifications.Notification
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.error.IFailure

class FetchNotificationsUseCase(
    private val notificationsRepository : NotificationApi,
    private val getTokenUseCase: GetTokenUseCase,
    private val getUserUseCase: GetUserByToken
) : UseCase<Unit, List<Notification>>() {

    override suspend fun run(params: Unit): Result2<IFailure, List<Notification>> {
        val user: IUser
        val token : Token

        // Both lookups run before either result is checked
        val tokenRes = getTokenUseCase.run(Unit)
        val userRes = getUserUseCase.run(Unit)

        // If both lookups failed, the token failure is returned and the user failure is dropped.
        when(val r = tokenRes) {
            is Result2.Success -> {
                token = r.value
            }
            is Result2.Failure -> return r
        }

        when(val r = userRes) {
            is Result2.Success -> {
                user = r.value
            }
            is Result2.Failure -> return r
        }

        // The repository's result, failure included, is returned unchanged.
        return notificationsRepository.fetchNotifications(token, user.id())
    }
}
