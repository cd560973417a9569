package app.di2

import android.content.Context
import app.auth.LogoutUseCase2
import app.home.CheckAppVersionUseCase
import app.home.LoadUserMatchesUseCase
import app.password.SetLanguageAndGetUser
import app.photopick.AppFailureHandler
import com.quadevik.presentation.feature.splash.SplashViewModel
import kotlin.coroutines.CoroutineContext

/**
 * Stateless singleton, so a new SplashViewModel comes from every call.
 */
object SplashViewModelFactory : Function2<pc.a_2, mc.a_2, SplashViewModel> {
    override fun invoke(scope: pc.a_2, params: mc.a_2): SplashViewModel {
        // The logoutUseCase parameter receives LogoutUseCase2, so its type is set by the cast, not
        // by the parameter name. Casts run in written order and throw on null or a foreign type.
        return SplashViewModel(
            appContext = scope.i(Context::class, null, null) as Context,
            ioDispatcher = scope.i(CoroutineContext::class, null, null) as CoroutineContext,
            failureHandler = scope.i(AppFailureHandler::class, null, null) as AppFailureHandler,
            checkAppVersionUseCase = scope.i(CheckAppVersionUseCase::class, null, null) as CheckAppVersionUseCase,
            loadUserMatchesUseCase = scope.i(LoadUserMatchesUseCase::class, null, null) as LoadUserMatchesUseCase,
            setLanguageAndGetUser = scope.i(SetLanguageAndGetUser::class, null, null) as SetLanguageAndGetUser,
            logoutUseCase = scope.i(LogoutUseCase2::class, null, null) as LogoutUseCase2
        )
    }
}
