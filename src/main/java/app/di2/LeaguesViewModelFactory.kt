package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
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
object LeaguesViewModelFactory : Function2<Scope, ParametersHolder, LeaguesViewModel> {
    /**
     * Any null or wrongly typed scope.get result ends the call with an exception before the
     * constructor runs.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): LeaguesViewModel {
        // City and club suggestions each use three distinct types: Flow, Fetch or Fallback, and a
        // plain use case. Each needs its own scope.get call and cast. Calls happen in the order
        // written, so an exception from an earlier line stops the later ones.
        return LeaguesViewModel(
            appContext = scope.get(Context::class, null, null) as Context,
            baseContext = scope.get(CoroutineContext::class, null, null) as CoroutineContext,
            failureHandler = scope.get(AppFailureHandler::class, null, null) as AppFailureHandler,
            joinedLeaguesObserverUseCase = scope.get(ObserveJoinedLeaguesUseCase::class, null, null) as ObserveJoinedLeaguesUseCase,
            joinedLeaguesForceUpdateUseCase = scope.get(RefreshJoinedLeaguesUseCase::class, null, null) as RefreshJoinedLeaguesUseCase,
            joinedLeaguesSoftUpdateUseCase = scope.get(FetchJoinedLeaguesUseCase::class, null, null) as FetchJoinedLeaguesUseCase,
            suggestedCityLeaguesObserverUseCase = scope.get(SuggestedCityLeaguesFlowUseCase::class, null, null) as SuggestedCityLeaguesFlowUseCase,
            suggestedCityLeaguesForceUpdateUseCase = scope.get(SuggestedCityLeaguesUseCase::class, null, null) as SuggestedCityLeaguesUseCase,
            suggestedCityLeaguesSoftUpdateUseCase = scope.get(SuggestedCityLeaguesFetchUseCase::class, null, null) as SuggestedCityLeaguesFetchUseCase,
            torriLixObserverUseCase = scope.get(TorriLixFlowUseCase::class, null, null) as TorriLixFlowUseCase,
            torriLixForceUpdateUseCase = scope.get(TorriLixUseCase::class, null, null) as TorriLixUseCase,
            torriLixSoftUpdateUseCase = scope.get(TorriLixFallbackUseCase::class, null, null) as TorriLixFallbackUseCase,
            suggestedLeaguesUseCase = scope.get(SuggestedLeaguesUseCase::class, null, null) as SuggestedLeaguesUseCase
        )
    }
}
