/*
 * Builds a ScalaViewModel for Koin, resolving each of its dependencies from the scope on every
 * call. The parameters holder is never read, so the view model depends only on definitions held in
 * the scope.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import com.quadevik.presentation.core.ScalaViewModel
import app.chat.RenewChatLastMessageUseCase
import app.chat.usecase.GetChatMessageForUserUseCase
import app.chat.usecase.GetChatsUseCase
import connections.usecase.FetchConnectionsUseCase
import app.inbox.FetchInboxUsers
import app.match.GetClosedMatchesUseCase
import app.matches.fetch.FetchScheduledMatches
import app.selrato.GetOpenSelraToUseCase
import app.selberen.GetSolnoVioUseCase
import app.notifications.FetchNotificationsUseCase
import app.outbox.connections.FetchOutboxConnections
import org.koin.core.scope.Scope

/**
 * Eleven named dependencies are fetched by explicit type in written order after the three
 * positional ones. A missing definition for any of them makes Koin's get throw, so no view model
 * is built. The type argument, not the name, selects each one, so deserializeChatMessageUseCase
 * receives GetChatMessageForUserUseCase.
 */
internal object ScalaViewModelFactory : Function2<Scope, ParametersHolder, ScalaViewModel> {
  // The fourth constructor parameter keeps its default value.
  override fun invoke(scope: Scope, parameters: ParametersHolder): ScalaViewModel =
    ScalaViewModel(scope.get(), scope.get(), scope.get(), fetchNotificationsUseCase = scope.get<FetchNotificationsUseCase>(), chatsForceUpdateUseCase = scope.get<GetChatsUseCase>(), connectionsForceUpdateUseCase = scope.get<FetchConnectionsUseCase>(), inboxConnectionsForceUpdateUseCase = scope.get<FetchInboxUsers>(), outboxConnectionsForceUpdateUseCase = scope.get<FetchOutboxConnections>(), outboxMatchesForceUpdateUseCase = scope.get<GetSolnoVioUseCase>(), selraToForceUpdateUseCase = scope.get<GetOpenSelraToUseCase>(), scheduledMatchesForceUpdateUseCase = scope.get<FetchScheduledMatches>(), matchResultsForceUpdateUseCase = scope.get<GetClosedMatchesUseCase>(), deserializeChatMessageUseCase = scope.get<GetChatMessageForUserUseCase>(), renewChatLastMessageUseCase = scope.get<RenewChatLastMessageUseCase>())
}
