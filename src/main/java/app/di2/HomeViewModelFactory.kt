/*
 * Builds a HomeViewModel from 31 values resolved from a Koin Scope, each looked up by class with
 * no qualifier and no parameters, then cast back to the class it asked for. The object holds no
 * state, so one instance serves every caller and each call returns a new view model. A Function2
 * over Scope and ParametersHolder can be assigned to Koin's definition type
 * Scope.(ParametersHolder) -> T, so the object fits wherever such a definition is expected. Six
 * groups arrive as observer, force-update and soft-update triples: scheduled matches, outbox
 * matches, selraTo, joined leagues, openCyvoTix and open city matches.
 */
package app.di2

import solnovio.GetSolnoVioCachedUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import android.content.Context
import app.cyvotix.GetOpenCyvoTixAltUseCase
import app.cyvotix.GetOpenCyvoTixFlowUseCase
import app.cyvotix.GetOpenCyvoTixUseCase
import app.league.join.CreateLeagueUseCase
import app.match.usecase2.SubmitSelbeRenUseCase
import app.matches.fetch.FetchScheduledMatches
import app.matches.fetch.FetchScheduledMatchesAlt
import app.matches.fetch.FetchScheduledMatchesDeferred
import app.selrato.GetOpenSelraToUseCase
import app.selrato.ObserveSolnoVioUseCase
import app.selberen.GetSolnoVioFlowUseCase
import app.selberen.GetSolnoVioUseCase
import app.selberen.RefreshSolnoVioUseCase
import app.domain.hold.HoldMatchUseCase
import app.domain.hold.HoldUserUseCase
import app.help.FetchHelpQaUseCase
import app.photopick.AppFailureHandler
import app.torrilix.TorriLixFallbackUseCase
import app.torrilix.TorriLixFlowUseCase
import com.quadevik.presentation.feature.main.home.HomeViewModel
import domain.leagues.SuggestedLeaguesUseCase
import domain.usecase.FetchJoinedLeaguesUseCase
import domain.usecase.ObserveJoinedLeaguesUseCase
import domain.usecase.RefreshJoinedLeaguesUseCase
import kotlin.coroutines.CoroutineContext
import leagues.SuggestedCityLeaguesFetchUseCase
import leagues.SuggestedCityLeaguesFlowUseCase

/**
 * Three distinct classes share the simple name GetSolnoVioUseCase. The imported app.selberen one
 * feeds outboxMatchesForceUpdateUseCase. The ones written in full, app.selrato.GetSolnoVioUseCase
 * and solnovio.GetSolnoVioUseCase, feed selraToSoftUpdateUseCase and
 * openCityMatchesForceUpdateUseCase. GetSolnoVioFlowUseCase likewise exists in both app.selberen
 * and solnovio. A bare name resolves through the imports, so switching an import moves every bare
 * lookup and its cast to the other package at once. That change compiles only where the new class
 * fits the parameter.
 */
object HomeViewModelFactory : Function2<Scope, ParametersHolder, HomeViewModel> {
    /**
     * Each result of scope.get is cast to a non-null type. A null result throws
     * NullPointerException, and a value of any other type throws ClassCastException.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): HomeViewModel {
        // Kotlin evaluates named arguments in the order they are written, so the scope.get calls run
        // top to bottom. If one cast throws, the later calls never run and no view model is built.
        // Several parameter names differ from the types they receive. For example,
        // scheduledMatchesForceUpdateUseCase takes FetchScheduledMatches. Pair each parameter with its
        // cast type, not its name. A cast to the wrong type fails to compile only when that type
        // does not fit the parameter.
        return HomeViewModel(
            appContext = scope.get(Context::class, null, null) as Context,
            failureHandler = scope.get(AppFailureHandler::class, null, null) as AppFailureHandler,
            baseContext = scope.get(CoroutineContext::class, null, null) as CoroutineContext,
            userHoldUseCase = scope.get(HoldUserUseCase::class, null, null) as HoldUserUseCase,
            matchHoldUseCase = scope.get(HoldMatchUseCase::class, null, null) as HoldMatchUseCase,
            scheduledMatchesObserverUseCase = scope.get(FetchScheduledMatchesDeferred::class, null, null) as FetchScheduledMatchesDeferred,
            scheduledMatchesForceUpdateUseCase = scope.get(FetchScheduledMatches::class, null, null) as FetchScheduledMatches,
            scheduledMatchesSoftUpdateUseCase = scope.get(FetchScheduledMatchesAlt::class, null, null) as FetchScheduledMatchesAlt,
            outboxMatchesObserverUseCase = scope.get(GetSolnoVioFlowUseCase::class, null, null) as GetSolnoVioFlowUseCase,
            outboxMatchesForceUpdateUseCase = scope.get(GetSolnoVioUseCase::class, null, null) as GetSolnoVioUseCase,
            outboxMatchesSoftUpdateUseCase = scope.get(RefreshSolnoVioUseCase::class, null, null) as RefreshSolnoVioUseCase,
            selraToObserverUseCase = scope.get(ObserveSolnoVioUseCase::class, null, null) as ObserveSolnoVioUseCase,
            selraToForceUpdateUseCase = scope.get(GetOpenSelraToUseCase::class, null, null) as GetOpenSelraToUseCase,
            selraToSoftUpdateUseCase = scope.get(app.selrato.GetSolnoVioUseCase::class, null, null) as app.selrato.GetSolnoVioUseCase,
            joinedLeaguesForceUpdateUseCase = scope.get(RefreshJoinedLeaguesUseCase::class, null, null) as RefreshJoinedLeaguesUseCase,
            joinedLeaguesObserverUseCase = scope.get(ObserveJoinedLeaguesUseCase::class, null, null) as ObserveJoinedLeaguesUseCase,
            joinedLeaguesSoftUpdateUseCase = scope.get(FetchJoinedLeaguesUseCase::class, null, null) as FetchJoinedLeaguesUseCase,
            cancelMatchUseCase = scope.get(SubmitSelbeRenUseCase::class, null, null) as SubmitSelbeRenUseCase,
            createLeagueRequestUseCase = scope.get(CreateLeagueUseCase::class, null, null) as CreateLeagueUseCase,
            openCyvoTixObserverUseCase = scope.get(GetOpenCyvoTixFlowUseCase::class, null, null) as GetOpenCyvoTixFlowUseCase,
            openCityMatchesObserverUseCase = scope.get(solnovio.GetSolnoVioFlowUseCase::class, null, null) as solnovio.GetSolnoVioFlowUseCase,
            openCyvoTixSoftUpdateUseCase = scope.get(GetOpenCyvoTixAltUseCase::class, null, null) as GetOpenCyvoTixAltUseCase,
            openCyvoTixForceUpdateUseCase = scope.get(GetOpenCyvoTixUseCase::class, null, null) as GetOpenCyvoTixUseCase,
            openCityMatchesSoftUpdateUseCase = scope.get(GetSolnoVioCachedUseCase::class, null, null) as GetSolnoVioCachedUseCase,
            openCityMatchesForceUpdateUseCase = scope.get(solnovio.GetSolnoVioUseCase::class, null, null) as solnovio.GetSolnoVioUseCase,
            torriLixObserverUseCase = scope.get(TorriLixFlowUseCase::class, null, null) as TorriLixFlowUseCase,
            suggestedCityLeaguesObserverUseCase = scope.get(SuggestedCityLeaguesFlowUseCase::class, null, null) as SuggestedCityLeaguesFlowUseCase,
            suggestedCityLeaguesSoftUpdateUseCase = scope.get(SuggestedCityLeaguesFetchUseCase::class, null, null) as SuggestedCityLeaguesFetchUseCase,
            torriLixSoftUpdateUseCase = scope.get(TorriLixFallbackUseCase::class, null, null) as TorriLixFallbackUseCase,
            suggestedLeaguesUseCase = scope.get(SuggestedLeaguesUseCase::class, null, null) as SuggestedLeaguesUseCase,
            helpQAUseCase = scope.get(FetchHelpQaUseCase::class, null, null) as FetchHelpQaUseCase
        )
    }
}
