package app.di2

import android.content.Context
import app.places.GetCityShortsUseCase
import app.places.GetClubShortsUseCase
import app.photopick.AppFailureHandler
import com.quadevik.presentation.feature.connections.filter.PlayersFilterViewModel
import kotlin.coroutines.CoroutineContext

/**
 * Factory for PlayersFilterViewModel. It takes the same city and club short-list pair that
 * CreateMatchStep3FilterViewModelDefinition requests.
 */
object PlayersFilterViewModelDefinition : Function2<pc.a_2, mc.a_2, PlayersFilterViewModel> {
    override fun invoke(p1: pc.a_2, p2: mc.a_2): PlayersFilterViewModel {
        // Each value comes from p1.i called with its KClass and two nulls, then is cast to that
        // class.
        return PlayersFilterViewModel(
            appContext = p1.i(Context::class, null, null) as Context,
            coroutineContext = p1.i(CoroutineContext::class, null, null) as CoroutineContext,
            appFailureHandler = p1.i(AppFailureHandler::class, null, null) as AppFailureHandler,
            getCityShortsUseCase = p1.i(GetCityShortsUseCase::class, null, null) as GetCityShortsUseCase,
            getClubShortsUseCase = p1.i(GetClubShortsUseCase::class, null, null) as GetClubShortsUseCase
        )
    }
}
