/*
 * Loads notifications for the user resolved by getUserUseCase. If the user lookup fails, that
 * failure is returned unchanged; otherwise the repository is queried with the user's id.
 */
package app.notifications2

import app.core.usecase.UseCase
import app.notifications3.NotificationRepository
import app.password.GetUserByToken
import app.core.result.Result2
import com.quadevik.domain.entities.notifications.Notification
import com.quadevik.domain.error.IFailure

class GetNotificationsUseCase(
    private val notificationsDbRepository: NotificationRepository,
    private val getUserUseCase: GetUserByToken,
) : UseCase<Unit, List<Notification>>() {

    override suspend fun run(params: Unit): Result2<IFailure, List<Notification>> {
        // The return inside also exits run itself, so a failed lookup stops before any repository
        // call.
        getUserUseCase.run(Unit).also {
            return when (it) {
                is Result2.Failure -> it
                is Result2.Success -> notificationsDbRepository.getNotifications(it.value.id())
            }
        }
    }

}
