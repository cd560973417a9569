package app.notifications

import app.auth.GetTokenUseCase
import app.core.result.Result2
import app.core.usecase.UseCase
import app.notifications3.NotificationApi
import com.quadevik.domain.error.IFailure

class DeleteNotificationUseCase(
    private val notificationRepo: NotificationApi,
    private val getTokenUseCase: GetTokenUseCase
) : UseCase<DeleteNotificationParams, Unit>() {
    override suspend fun run(params: DeleteNotificationParams): Result2<IFailure, Unit> {
        // If the token cannot be read, that failure is returned and nothing is deleted.
        val token = when (val t = getTokenUseCase.execute(Unit)) {
            is Result2.Failure -> return t
            is Result2.Success -> t.value
        }
        // The delete result is passed back as the use case's result.
        return notificationRepo.deleteNotification(token, params.notificationId)
    }
}
