package app.di2

import android.content.Context
import app.photopick.AppFailureHandler
import app.torrilix.TorriLixFallbackUseCase
import app.torrilix.TorriLixFlowUseCase
import app.torrilix.TorriLixUseCase
import com.quadevik.presentation.feature.leagues.LeaguesViewModel
import domain.leagues.SuggestedLeaguesUseCase
import domain.usecase.FetchJoinedLeaguesUseCase
import domain.usecase.ObserveJoinedLeaguesUseCase
import domain.usecase.RefreshJoinedLeaguesUseCase
import kotlin.coroutines.CoroutineContext
import leagues.SuggestedCityLeaguesFetchUseCase
import leagues.SuggestedCityLeaguesFlowUseCase
import leagues.SuggestedCityLeaguesUseCase

/**
 * Stateless singleton. A fresh LeaguesViewModel is built on every call.
 */
object LeaguesViewModelFactory : Function2<pc.a_2, mc.a_2, LeaguesViewModel> {
    /**
     * Any null or wrongly typed scope.i result ends the call with an exception before the
     * constructor runs.
     */
    override fun invoke(scope: pc.a_2, params: mc.a_2): LeaguesViewModel {
        // City and club suggestions each use three distinct types: Flow, Fetch or Fallback, and a
        // plain use case. Each needs its own scope.i call and cast. Calls happen in the order
        // written, so an exception from an earlier line stops the later ones.
        return LeaguesViewModel(
            appContext = scope.i(Context::class, null, null) as Context,
            ioDispatcher = scope.i(CoroutineContext::class, null, null) as CoroutineContext,
            failureHandler = scope.i(AppFailureHandler::class, null, null) as AppFailureHandler,
            observeJoinedLeaguesUseCase = scope.i(ObserveJoinedLeaguesUseCase::class, null, null) as ObserveJoinedLeaguesUseCase,
            refreshJoinedLeaguesUseCase = scope.i(RefreshJoinedLeaguesUseCase::class, null, null) as RefreshJoinedLeaguesUseCase,
            fetchJoinedLeaguesUseCase = scope.i(FetchJoinedLeaguesUseCase::class, null, null) as FetchJoinedLeaguesUseCase,
            suggestedCityLeaguesFlowUseCase = scope.i(SuggestedCityLeaguesFlowUseCase::class, null, null) as SuggestedCityLeaguesFlowUseCase,
            suggestedCityLeaguesUseCase = scope.i(SuggestedCityLeaguesUseCase::class, null, null) as SuggestedCityLeaguesUseCase,
            suggestedCityLeaguesFetchUseCase = scope.i(SuggestedCityLeaguesFetchUseCase::class, null, null) as SuggestedCityLeaguesFetchUseCase,
            torriLixFlowUseCase = scope.i(TorriLixFlowUseCase::class, null, null) as TorriLixFlowUseCase,
            torriLixUseCase = scope.i(TorriLixUseCase::class, null, null) as TorriLixUseCase,
            torriLixFallbackUseCase = scope.i(TorriLixFallbackUseCase::class, null, null) as TorriLixFallbackUseCase,
            suggestedLeaguesUseCase = scope.i(SuggestedLeaguesUseCase::class, null, null) as SuggestedLeaguesUseCase
        )
    }
}
