package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import android.content.Context
import app.connection.usecase.AcceptConnectionUseCase
import app.connection.usecase.CancelConnectionUseCase
import app.connection.usecase.GetSuggestedUsersUseCase
import app.connection.usecase.GetUserConnectionUseCase
import app.domain.hold.HoldMatchUseCase
import app.domain.hold.HoldUserUseCase
import app.match.usecase2.FetchClosedMatchesUseCase
import app.photopick.AppFailureHandler
import app.usecase.user.GetCurrentUser
import app.usecase.user.GetUsersForToken
import com.quadevik.presentation.feature.connections.profile.UserProfileViewModel
import kotlin.coroutines.CoroutineContext

/**
 * Singleton with no state, so each invoke yields a distinct UserProfileViewModel.
 */
internal object UserProfileViewModelFactory : Function2<Scope, ParametersHolder, UserProfileViewModel> {
    /**
     * Throws as soon as any scope.get result is null or not the cast type. Nothing is constructed in
     * that case.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): UserProfileViewModel {
        // Arguments are named, so moving lines changes only the order of the scope.get calls, not
        // which parameter gets which value. The two hold use cases come last here, in the reverse
        // order from HomeViewModelFactory.
        return UserProfileViewModel(
            appContext = scope.get(Context::class, null, null) as Context,
            baseContext = scope.get(CoroutineContext::class, null, null) as CoroutineContext,
            failureHandler = scope.get(AppFailureHandler::class, null, null) as AppFailureHandler,
            getUserByIdUseCase = scope.get(GetCurrentUser::class, null, null) as GetCurrentUser,
            getUserConnectionsByIdUseCase = scope.get(GetUsersForToken::class, null, null) as GetUsersForToken,
            getUserRecentMatchesByIdUseCase = scope.get(FetchClosedMatchesUseCase::class, null, null) as FetchClosedMatchesUseCase,
            sendConnectionInviteUseCase = scope.get(GetSuggestedUsersUseCase::class, null, null) as GetSuggestedUsersUseCase,
            acceptedInvitationUseCase = scope.get(AcceptConnectionUseCase::class, null, null) as AcceptConnectionUseCase,
            revokeInvitationUseCase = scope.get(GetUserConnectionUseCase::class, null, null) as GetUserConnectionUseCase,
            removeConnectionUseCase = scope.get(CancelConnectionUseCase::class, null, null) as CancelConnectionUseCase,
            matchHoldUseCase = scope.get(HoldMatchUseCase::class, null, null) as HoldMatchUseCase,
            userHoldUseCase = scope.get(HoldUserUseCase::class, null, null) as HoldUserUseCase
        )
    }
}
