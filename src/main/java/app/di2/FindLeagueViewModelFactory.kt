package app.di2

import android.content.Context
import app.leagues.matches.GetAllLeagueMatchesUseCase
import app.photopick.AppFailureHandler
import com.quadevik.presentation.feature.leagues.find.FindLeagueViewModel
import kotlin.coroutines.CoroutineContext

/**
 * Stateless singleton. Each call yields a new FindLeagueViewModel, and a null or mistyped scope.i
 * result throws before construction.
 */
object FindLeagueViewModelFactory : Function2<pc.a_2, mc.a_2, FindLeagueViewModel> {
    override fun invoke(scope: pc.a_2, params: mc.a_2): FindLeagueViewModel {
        return FindLeagueViewModel(
            appContext = scope.i(Context::class, null, null) as Context,
            ioDispatcher = scope.i(CoroutineContext::class, null, null) as CoroutineContext,
            failureHandler = scope.i(AppFailureHandler::class, null, null) as AppFailureHandler,
            getAllLeagueMatchesUseCase = scope.i(GetAllLeagueMatchesUseCase::class, null, null) as GetAllLeagueMatchesUseCase
        )
    }
}
