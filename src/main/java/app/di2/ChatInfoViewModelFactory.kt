package app.di2

import com.quadevik.presentation.feature.chat.info.ChatInfoViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Caller-supplied parameters are ignored; every argument comes from the scope, so values passed
 * through parametersOf never reach this view model.
 */
object ChatInfoViewModelFactory : Function2<Scope, ParametersHolder, ChatInfoViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ChatInfoViewModel = ChatInfoViewModel(
        context = scope.get(),
        defaultDispatcher = scope.get(),
        failureHandler = scope.get(),
        holdUserUseCase = scope.get(),
        holdChatUseCase = scope.get(),
        holdNewChatUseCase = scope.get(),
        getChatMembersInfoUseCase = scope.get(),
        updateChatAssetUseCase = scope.get(),
        updateChatTitleUseCase = scope.get()
    )
}
