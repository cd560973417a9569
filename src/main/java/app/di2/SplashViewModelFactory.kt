/*
 * Builds a SplashViewModel from seven values resolved from a Koin Scope by class, each cast back
 * to that class. A null or mistyped result throws before the constructor runs.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import android.content.Context
import app.auth.LogoutUseCase2
import app.home.CheckAppVersionUseCase
import app.home.LoadUserMatchesUseCase
import app.password.SetLanguageAndGetUser
import app.photopick.AppFailureHandler
import com.quadevik.presentation.feature.splash.SplashViewModel
import kotlin.coroutines.CoroutineContext

/**
 * Holds no state, so one shared instance can serve every caller.
 */
object SplashViewModelFactory : Function2<Scope, ParametersHolder, SplashViewModel> {
    /**
     * Lookups run in the written order, top to bottom.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): SplashViewModel {
        // Parameter names and types diverge: uploadMainUserDataUseCase takes
        // LoadUserMatchesUseCase and fetchUserUseCase takes SetLanguageAndGetUser, so pair them by
        // cast type.
        return SplashViewModel(
            appContext = scope.get(Context::class, null, null) as Context,
            baseContext = scope.get(CoroutineContext::class, null, null) as CoroutineContext,
            failureHandler = scope.get(AppFailureHandler::class, null, null) as AppFailureHandler,
            appVersionValidationUseCase = scope.get(CheckAppVersionUseCase::class, null, null) as CheckAppVersionUseCase,
            uploadMainUserDataUseCase = scope.get(LoadUserMatchesUseCase::class, null, null) as LoadUserMatchesUseCase,
            fetchUserUseCase = scope.get(SetLanguageAndGetUser::class, null, null) as SetLanguageAndGetUser,
            logoutUseCase = scope.get(LogoutUseCase2::class, null, null) as LogoutUseCase2
        )
    }
}
