package app.di2

import android.content.Context
import app.photopick.AppFailureHandler
import app.places.GetClubsUseCase
import com.quadevik.presentation.feature.club.GaltaVanViewModel
import kotlin.coroutines.CoroutineContext

/**
 * Stateless singleton, so one shared instance serves every caller. Each call builds a new
 * GaltaVanViewModel from four values taken from scope.
 */
object GaltaVanViewModelFactory : Function2<pc.a_2, mc.a_2, GaltaVanViewModel> {
    override fun invoke(scope: pc.a_2, params: mc.a_2): GaltaVanViewModel {
        return GaltaVanViewModel(
            appContext = scope.i(Context::class, null, null) as Context,
            ioDispatcher = scope.i(CoroutineContext::class, null, null) as CoroutineContext,
            failureHandler = scope.i(AppFailureHandler::class, null, null) as AppFailureHandler,
            getClubsUseCase = scope.i(GetClubsUseCase::class, null, null) as GetClubsUseCase
        )
    }
}
