package app.di2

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
object UserProfileViewModelFactory : Function2<pc.a_2, mc.a_2, UserProfileViewModel> {
    /**
     * Throws as soon as any scope.i result is null or not the cast type. Nothing is constructed in
     * that case.
     */
    override fun invoke(scope: pc.a_2, params: mc.a_2): UserProfileViewModel {
        // Arguments are named, so moving lines changes only the order of the scope.i calls, not
        // which parameter gets which value. The two hold use cases come last here, in the reverse
        // order from HomeViewModelFactory.
        return UserProfileViewModel(
            appContext = scope.i(Context::class, null, null) as Context,
            ioDispatcher = scope.i(CoroutineContext::class, null, null) as CoroutineContext,
            failureHandler = scope.i(AppFailureHandler::class, null, null) as AppFailureHandler,
            getCurrentUser = scope.i(GetCurrentUser::class, null, null) as GetCurrentUser,
            getUsersForToken = scope.i(GetUsersForToken::class, null, null) as GetUsersForToken,
            fetchClosedMatchesUseCase = scope.i(FetchClosedMatchesUseCase::class, null, null) as FetchClosedMatchesUseCase,
            getSuggestedUsersUseCase = scope.i(GetSuggestedUsersUseCase::class, null, null) as GetSuggestedUsersUseCase,
            acceptConnectionUseCase = scope.i(AcceptConnectionUseCase::class, null, null) as AcceptConnectionUseCase,
            getUserConnectionUseCase = scope.i(GetUserConnectionUseCase::class, null, null) as GetUserConnectionUseCase,
            cancelConnectionUseCase = scope.i(CancelConnectionUseCase::class, null, null) as CancelConnectionUseCase,
            holdMatchUseCase = scope.i(HoldMatchUseCase::class, null, null) as HoldMatchUseCase,
            holdUserUseCase = scope.i(HoldUserUseCase::class, null, null) as HoldUserUseCase
        )
    }
}
