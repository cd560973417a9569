/*
 * Fetches the notification counter by getting the token and passing it to NotificationApi.
 */
package app.notifications

import app.auth.GetTokenUseCase
import app.core.result.Result2
import app.core.usecase.UseCase
import app.notifications3.NotificationApi
import com.quadevik.domain.entities.Token
import com.quadevik.domain.entities.notifications.NotificationCounter
import com.quadevik.domain.error.IFailure

class NotificationCounterUseCase (
    private val notificationRepo : NotificationApi,
    private val getTokenUseCase: GetTokenUseCase,
) : UseCase<Unit, NotificationCounter>() {

    override suspend fun run(params: Unit): Result2<IFailure, NotificationCounter> {
        val token : Token

        // A token failure is returned as is, and the repository is not called.
        when(val r = getTokenUseCase.run(Unit)) {
            is Result2.Success -> {
                token = r.value
            }
            is Result2.Failure -> return r
        }
        // Any failure from fetchCounter also passes straight through.
        return notificationRepo.fetchCounter(token)
    }
}
