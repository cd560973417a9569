/*
 * Builds DeleteChatMessagesUseCase for Koin, taking ChatMessageSource and GetTokenUseCase from
 * scope p1 by type alone and in constructor order, while p2 stays unread.
 */
package app.modules

import app.auth.GetTokenUseCase
import app.chat.api.ChatMessageSource
import app.chat.messages.DeleteChatMessagesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PairBinderDefinition : Function2<Scope, ParametersHolder, DeleteChatMessagesUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder) : DeleteChatMessagesUseCase = DeleteChatMessagesUseCase(p1.get<ChatMessageSource>(null,  null), p1.get<GetTokenUseCase>(null,  null))
}
