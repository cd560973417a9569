/*
 * Constructs a LandingViewModel whose fourteen dependencies, a dispatcher among them, all come
 * from one Koin scope, with each get() resolved by type inference on its target parameter.
 */
package app.di2

import com.quadevik.presentation.feature.landing.LandingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * As a stateless Function2 object, it fits wherever a (Scope, ParametersHolder) function is
 * expected, and each call yields a new view model.
 */
object LandingViewModelFactory : Function2<Scope, ParametersHolder, LandingViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LandingViewModel = LandingViewModel(
        context = scope.get(),
        defaultDispatcher = scope.get(),
        failureHandler = scope.get(),
        loginUseCase = scope.get(),
        sessionCleanupUseCase = scope.get(),
        validateEmailInteractor = scope.get(),
        loadUserMatchesUseCase = scope.get(),
        setLanguageAndGetUser = scope.get(),
        getCurrentUserInteractor = scope.get(),
        logout = scope.get(),
        saveFireBaseTokenInteractor = scope.get(),
        authTokenInteractor = scope.get(),
        validatePasswordInteractor = scope.get(),
        logoutUseCase = scope.get(),
    )
}
