/*
 * Marks one notification read for the current user and then dismisses it remotely; the user lookup
 * and markAsRead decide the result, while the token fetch and dismissal cannot fail it.
 */
package app.notifications

import app.auth.GetTokenUseCase
import app.core.result.Result2
import app.core.usecase.UseCase
import app.notifications3.NotificationApi
import app.password.GetUserByToken
import com.quadevik.domain.error.IFailure

class ReadNotificationUseCase(
    private val notificationsRepository: NotificationApi,
    private val getUserUseCase: GetUserByToken,
    private val getTokenUseCase: GetTokenUseCase
) : UseCase<ReadNotificationParams, Unit>() {
    override suspend fun run(params: ReadNotificationParams): Result2<IFailure, Unit> {
        val user = when (val res = getUserUseCase.run(Unit)) {
            is Result2.Failure -> return res
            is Result2.Success -> res.value
        }

        // A failed markAsRead is returned directly, so no token is fetched and dismissNotification
        // is skipped.
        return when (val marked = notificationsRepository.markAsRead(user.id(), params.notificationId)) {
            is Result2.Failure -> marked
            is Result2.Success -> {
                // The remote read is best effort; its outcome does not change the result
                when(val t = getTokenUseCase.execute(Unit)) {
                    is Result2.Failure -> {}
                    is Result2.Success -> notificationsRepository.dismissNotification(t.value, params.notificationId)
                }
                // Reached even when the token fetch failed, whatever dismissNotification returned.
                Result2.Success(Unit)
            }
        }
    }
}
