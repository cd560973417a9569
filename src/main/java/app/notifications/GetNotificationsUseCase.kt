/*
 * Fetches a token, then asks NotificationApi.fetchPage for the page and size given in the params,
 * returning that result unchanged.
 */
package app.notifications

import app.auth.GetTokenUseCase
import app.core.result.Result2
import app.core.usecase.UseCase
import app.notifications3.NotificationApi
import com.quadevik.domain.entities.notifications.Notification
import com.quadevik.domain.error.IFailure

class GetNotificationsUseCase(
    private val notificationRepo: NotificationApi,
    private val getTokenUseCase: GetTokenUseCase
) : UseCase<GetNotificationsParams, List<Notification>>() {
    override suspend fun run(params: GetNotificationsParams): Result2<IFailure, List<Notification>> {
        // A token failure returns at once, so fetchPage runs only after the token was read.
        val token = when (val t = getTokenUseCase.execute(Unit)) {
            is Result2.Failure -> return t
            is Result2.Success -> t.value
        }
        return notificationRepo.fetchPage(token, params.page, params.size)
    }
}
