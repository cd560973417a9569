/*
 * Builds GetNotificationsUseCase for Koin from the scope's NotificationRepository and
 * GetUserByToken bindings, in that argument order.
 */
package app.modules

import app.notifications2.GetNotificationsUseCase
import app.notifications3.NotificationRepository
import app.password.GetUserByToken
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MappedPairDefinition : Function2<Scope, ParametersHolder, GetNotificationsUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder) : GetNotificationsUseCase {
      // Both lookups match by type alone, and the parameters holder p2 is never consulted.
      return GetNotificationsUseCase(p1.get<NotificationRepository>(null,  null), p1.get<GetUserByToken>(null,  null))
  }
}
