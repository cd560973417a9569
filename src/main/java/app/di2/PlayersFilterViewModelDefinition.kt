/*
 * Builds PlayersFilterViewModel from five scope lookups: Context, CoroutineContext,
 * AppFailureHandler, GetCityShortsUseCase and GetClubShortsUseCase, the last two from app.places.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import android.content.Context
import app.places.GetCityShortsUseCase
import app.places.GetClubShortsUseCase
import app.photopick.AppFailureHandler
import com.quadevik.presentation.feature.connections.filter.PlayersFilterViewModel
import kotlin.coroutines.CoroutineContext

/**
 * It resolves a subset of what CreateMatchStep3FilterViewModelDefinition resolves, under the same
 * parameter names, without the match draft use cases.
 */
object PlayersFilterViewModelDefinition : Function2<Scope, ParametersHolder, PlayersFilterViewModel> {
    /**
     * A missing definition for any of the five classes makes Koin's get throw, so no view model is
     * returned.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): PlayersFilterViewModel {
        // Each value comes from p1.get called with its KClass and two nulls, then is cast to that
        // class.
        return PlayersFilterViewModel(
            appContext = p1.get(Context::class, null, null) as Context,
            baseContext = p1.get(CoroutineContext::class, null, null) as CoroutineContext,
            failureHandler = p1.get(AppFailureHandler::class, null, null) as AppFailureHandler,
            getCitiesShortUseCase = p1.get(GetCityShortsUseCase::class, null, null) as GetCityShortsUseCase,
            getClubsShortUseCase = p1.get(GetClubShortsUseCase::class, null, null) as GetClubShortsUseCase
        )
    }
}
