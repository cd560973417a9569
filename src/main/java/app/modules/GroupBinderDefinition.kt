/*
 * Builds DeleteNotificationUseCase for Koin by resolving NotificationApi and GetTokenUseCase from
 * scope p1 and passing them to the constructor in that order; p2 is ignored.
 */
package app.modules

import app.auth.GetTokenUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.notifications.DeleteNotificationUseCase
import app.notifications3.NotificationApi

internal object GroupBinderDefinition : Function2<Scope, ParametersHolder, DeleteNotificationUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder) : DeleteNotificationUseCase = DeleteNotificationUseCase(p1.get<NotificationApi>(null,  null), p1.get<GetTokenUseCase>(null,  null))
}
