/*
 * Builds a ChatInfoViewModel by resolving all nine constructor dependencies from a Koin scope,
 * with the type of each lookup inferred from its constructor parameter.
 */
package app.di2

import com.quadevik.presentation.feature.chat.info.ChatInfoViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ChatInfoViewModelFactory : Function2<Scope, ParametersHolder, ChatInfoViewModel> {
    /**
     * Parameters passed at injection time are ignored, and a missing definition makes Koin throw
     * here.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ChatInfoViewModel = ChatInfoViewModel(
        appContext = scope.get(),
        baseContext = scope.get(),
        failureHandler = scope.get(),
        userHoldUseCase = scope.get(),
        chatHoldUseCase = scope.get(),
        chatRestoreUseCase = scope.get(),
        chatParticipentsInfo = scope.get(),
        updateChatAvatarUseCase = scope.get(),
        updateChatTitleUseCase = scope.get()
    )
}
