package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import android.content.Context
import app.connection.usecase.AcceptConnectionUseCase
import app.connection.usecase.GetSuggestedUsersUseCase
import app.connection.usecase.GetUserConnectionUseCase
import app.domain.hold.HoldUserUseCase
import app.password.GetScalaUserRelations
import app.photopick.AppFailureHandler
import com.quadevik.presentation.feature.connections.find.PlayersSearchViewModel
import kotlin.coroutines.CoroutineContext

/**
 * Factory for PlayersSearchViewModel. GetScalaUserRelations comes from app.password and has no UseCase
 * suffix, and its parameter name matches the type as written.
 */
object PlayersSearchViewModelDefinition : Function2<Scope, ParametersHolder, PlayersSearchViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): PlayersSearchViewModel {
        // Eight p1.get calls run in textual order. If any result cannot be cast to its class, the
        // cast throws and no view model is built.
        return PlayersSearchViewModel(
            appContext = p1.get(Context::class, null, null) as Context,
            baseContext = p1.get(CoroutineContext::class, null, null) as CoroutineContext,
            failureHandler = p1.get(AppFailureHandler::class, null, null) as AppFailureHandler,
            userHoldUseCase = p1.get(HoldUserUseCase::class, null, null) as HoldUserUseCase,
            searchConnectionsUseCase = p1.get(GetScalaUserRelations::class, null, null) as GetScalaUserRelations,
            sendConnectionInviteUseCase = p1.get(GetSuggestedUsersUseCase::class, null, null) as GetSuggestedUsersUseCase,
            acceptedInvitationUseCase = p1.get(AcceptConnectionUseCase::class, null, null) as AcceptConnectionUseCase,
            revokeInvitationUseCase = p1.get(GetUserConnectionUseCase::class, null, null) as GetUserConnectionUseCase
        )
    }
}
