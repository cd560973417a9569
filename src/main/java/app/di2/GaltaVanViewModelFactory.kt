package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import android.content.Context
import app.photopick.AppFailureHandler
import app.places.GetClubsUseCase
import com.quadevik.presentation.feature.club.GaltaVanViewModel
import kotlin.coroutines.CoroutineContext

/**
 * Stateless singleton, so one shared instance serves every caller. Each call builds a new
 * GaltaVanViewModel from four values taken from scope.
 */
object GaltaVanViewModelFactory : Function2<Scope, ParametersHolder, GaltaVanViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): GaltaVanViewModel {
        return GaltaVanViewModel(
            appContext = scope.get(Context::class, null, null) as Context,
            baseContext = scope.get(CoroutineContext::class, null, null) as CoroutineContext,
            failureHandler = scope.get(AppFailureHandler::class, null, null) as AppFailureHandler,
            getClubsUseCase = scope.get(GetClubsUseCase::class, null, null) as GetClubsUseCase
        )
    }
}
