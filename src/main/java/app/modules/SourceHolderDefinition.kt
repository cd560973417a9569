/*
 * Builds ClearNotificationsUseCase for Koin around the scope's NotificationApi alone; unlike the
 * delete variant, it takes no GetTokenUseCase, and p2 is unused.
 */
package app.modules

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.notifications.ClearNotificationsUseCase
import app.notifications3.NotificationApi

internal object SourceHolderDefinition : Function2<Scope, ParametersHolder, ClearNotificationsUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder) : ClearNotificationsUseCase = ClearNotificationsUseCase(p1.get<NotificationApi>(null,  null))
}
