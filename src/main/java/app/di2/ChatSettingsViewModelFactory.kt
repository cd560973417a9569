/*
 * Creates a ChatSettingsViewModel, fetching its seven dependencies from the given Koin scope in
 * the order written, with each get() call inferring its type from the named parameter.
 */
package app.di2

import com.quadevik.presentation.feature.chat.settings.ChatSettingsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ChatSettingsViewModelFactory : Function2<Scope, ParametersHolder, ChatSettingsViewModel> {
    /**
     * Runtime parameters go unused.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ChatSettingsViewModel = ChatSettingsViewModel(
        appContext = scope.get(),
        baseContext = scope.get(),
        failureHandler = scope.get(),
        chatRestoreUseCase = scope.get(),

        pinChatUseCase = scope.get(),
        muteChatUseCase = scope.get(),
        leaveChatUseCase = scope.get()
    )
}
