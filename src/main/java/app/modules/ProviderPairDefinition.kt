/*
 * Builds DeleteChatUseCase for Koin from the scope's ChatEventSource and GetTokenUseCase bindings,
 * in that order; the parameters in p2 are not used.
 */
package app.modules

import app.auth.GetTokenUseCase
import app.chat.api.ChatEventSource
import app.chat.messages.DeleteChatUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProviderPairDefinition : Function2<Scope, ParametersHolder, DeleteChatUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder) : DeleteChatUseCase = DeleteChatUseCase(p1.get<ChatEventSource>(null,  null), p1.get<GetTokenUseCase>(null,  null))
}
