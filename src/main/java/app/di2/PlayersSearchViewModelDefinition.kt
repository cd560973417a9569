package app.di2

import android.content.Context
import app.connection.usecase.AcceptConnectionUseCase
import app.connection.usecase.GetSuggestedUsersUseCase
import app.connection.usecase.GetUserConnectionUseCase
import app.domain.hold.HoldUserUseCase
import app.password.GetUserRelations
import app.photopick.AppFailureHandler
import com.quadevik.presentation.feature.connections.find.PlayersSearchViewModel
import kotlin.coroutines.CoroutineContext

/**
 * Factory for PlayersSearchViewModel. GetUserRelations comes from app.password and has no UseCase
 * suffix, and its parameter name matches the type as written.
 */
object PlayersSearchViewModelDefinition : Function2<pc.a_2, mc.a_2, PlayersSearchViewModel> {
    override fun invoke(p1: pc.a_2, p2: mc.a_2): PlayersSearchViewModel {
        // Eight p1.i calls run in textual order. If any result cannot be cast to its class, the
        // cast throws and no view model is built.
        return PlayersSearchViewModel(
            appContext = p1.i(Context::class, null, null) as Context,
            coroutineContext = p1.i(CoroutineContext::class, null, null) as CoroutineContext,
            appFailureHandler = p1.i(AppFailureHandler::class, null, null) as AppFailureHandler,
            holdUserUseCase = p1.i(HoldUserUseCase::class, null, null) as HoldUserUseCase,
            getUserRelations = p1.i(GetUserRelations::class, null, null) as GetUserRelations,
            getSuggestedUsersUseCase = p1.i(GetSuggestedUsersUseCase::class, null, null) as GetSuggestedUsersUseCase,
            acceptConnectionUseCase = p1.i(AcceptConnectionUseCase::class, null, null) as AcceptConnectionUseCase,
            getUserConnectionUseCase = p1.i(GetUserConnectionUseCase::class, null, null) as GetUserConnectionUseCase
        )
    }
}
