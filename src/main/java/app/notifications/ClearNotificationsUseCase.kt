/*
 * Asks NotificationApi.deleteAllNotifications to clear notifications and returns its result
 * unchanged; the Unit parameter is unused and no token is read.
 */
package app.notifications

import app.core.result.Result2
import app.core.usecase.UseCase
import app.notifications3.NotificationApi
import com.quadevik.domain.error.IFailure

class ClearNotificationsUseCase(
    private val notificationsRepository: NotificationApi
) : UseCase<Unit, Unit>() {
    override suspend fun run(params: Unit): Result2<IFailure, Unit> {
        return notificationsRepository.deleteAllNotifications()
    }
}
