/*
 * Stores the given notifications for the current user: the user is resolved first, and its id plus
 * params.notifications go to cacheNotifications, whose result is returned.
 */
package app.notifications

import app.core.result.Result2
import app.core.usecase.UseCase
import app.notifications3.NotificationApi
import app.password.GetUserByToken
import com.quadevik.domain.error.IFailure

class UpdateNotificationsUseCase(
    private val notificationsRepository: NotificationApi,
    private val getUserUseCase: GetUserByToken
) : UseCase<UpdateNotificationParams, Unit>() {
    override suspend fun run(params: UpdateNotificationParams): Result2<IFailure, Unit> {
        // A user lookup failure is returned without caching anything.
        val user = when (val res = getUserUseCase.run(Unit)) {
            is Result2.Failure -> return res
            is Result2.Success -> res.value
        }
        return notificationsRepository.cacheNotifications(user.id(), params.notifications)
    }
}
