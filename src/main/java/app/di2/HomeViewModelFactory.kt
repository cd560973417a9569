package app.di2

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
import app.selrato.GetSolnoVioInvitesUseCase
import app.selrato.ObserveSolnoVioUseCase
import app.selberen.GetSolnoVioFlowUseCase
import app.selberen.GetSolnoVioUseCase
import app.selberen.RefreshSolnoVioUseCase
import app.domain.hold.HoldMatchUseCase
import app.domain.hold.HoldUserUseCase
import app.help.FetchHelpQaUseCase
import app.solnovio.SolnoVioCachedUseCase
import app.solnovio.SolnoVioFlowUseCase
import app.solnovio.SolnoVioUseCase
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
 * Stateless singleton. Every invoke returns a new HomeViewModel, and nothing is kept between
 * calls.
 */
object HomeViewModelFactory : Function2<pc.a_2, mc.a_2, HomeViewModel> {
    /**
     * Each result of scope.i is cast to a non-null type. A null result throws
     * NullPointerException, and a value of any other type throws ClassCastException.
     */
    override fun invoke(scope: pc.a_2, params: mc.a_2): HomeViewModel {
        // Kotlin evaluates named arguments in the order they are written, so the scope.i calls run
        // top to bottom. If one cast throws, the later calls never run and no view model is built.
        // Several parameter names differ from the types they receive. For example,
        // getSolnoVioFlowUseCaseSolnoVio takes app.solnovio.SolnoVioFlowUseCase, while
        // getSolnoVioFlowUseCase takes app.selberen.GetSolnoVioFlowUseCase. Likewise
        // fetchScheduledMatchesUseCase takes FetchScheduledMatches. Pair each parameter with its
        // cast type, not its name. A cast to the wrong type fails to compile only when that type
        // does not fit the parameter.
        return HomeViewModel(
            appContext = scope.i(Context::class, null, null) as Context,
            ioDispatcher = scope.i(CoroutineContext::class, null, null) as CoroutineContext,
            failureHandler = scope.i(AppFailureHandler::class, null, null) as AppFailureHandler,
            holdUserUseCase = scope.i(HoldUserUseCase::class, null, null) as HoldUserUseCase,
            holdMatchUseCase = scope.i(HoldMatchUseCase::class, null, null) as HoldMatchUseCase,
            fetchScheduledMatchesDeferred = scope.i(FetchScheduledMatchesDeferred::class, null, null) as FetchScheduledMatchesDeferred,
            fetchScheduledMatchesUseCase = scope.i(FetchScheduledMatches::class, null, null) as FetchScheduledMatches,
            fetchScheduledMatchesUseCaseAlt = scope.i(FetchScheduledMatchesAlt::class, null, null) as FetchScheduledMatchesAlt,
            getSolnoVioFlowUseCase = scope.i(GetSolnoVioFlowUseCase::class, null, null) as GetSolnoVioFlowUseCase,
            getSolnoVioUseCase = scope.i(GetSolnoVioUseCase::class, null, null) as GetSolnoVioUseCase,
            refreshSolnoVioUseCase = scope.i(RefreshSolnoVioUseCase::class, null, null) as RefreshSolnoVioUseCase,
            observeSolnoVioUseCase = scope.i(ObserveSolnoVioUseCase::class, null, null) as ObserveSolnoVioUseCase,
            getOpenSelraToUseCase = scope.i(GetOpenSelraToUseCase::class, null, null) as GetOpenSelraToUseCase,
            GetSolnoVioUseCaseInvites = scope.i(GetSolnoVioInvitesUseCase::class, null, null) as GetSolnoVioInvitesUseCase,
            observeJoinedLeaguesUseCase = scope.i(ObserveJoinedLeaguesUseCase::class, null, null) as ObserveJoinedLeaguesUseCase,
            refreshJoinedLeaguesUseCase = scope.i(RefreshJoinedLeaguesUseCase::class, null, null) as RefreshJoinedLeaguesUseCase,
            fetchJoinedLeaguesUseCase = scope.i(FetchJoinedLeaguesUseCase::class, null, null) as FetchJoinedLeaguesUseCase,
            submitSelbeRenUseCase = scope.i(SubmitSelbeRenUseCase::class, null, null) as SubmitSelbeRenUseCase,
            createLeagueUseCase = scope.i(CreateLeagueUseCase::class, null, null) as CreateLeagueUseCase,
            getOpenCyvoTixFlowUseCase = scope.i(GetOpenCyvoTixFlowUseCase::class, null, null) as GetOpenCyvoTixFlowUseCase,
            getSolnoVioFlowUseCaseSolnoVio = scope.i(SolnoVioFlowUseCase::class, null, null) as SolnoVioFlowUseCase,
            getOpenCyvoTixUseCaseAlt = scope.i(GetOpenCyvoTixAltUseCase::class, null, null) as GetOpenCyvoTixAltUseCase,
            getOpenCyvoTixUseCase = scope.i(GetOpenCyvoTixUseCase::class, null, null) as GetOpenCyvoTixUseCase,
            getSolnoVioCachedUseCase = scope.i(SolnoVioCachedUseCase::class, null, null) as SolnoVioCachedUseCase,
            getSolnoVioUseCaseSolnoVio = scope.i(SolnoVioUseCase::class, null, null) as SolnoVioUseCase,
            torriLixFlowUseCase = scope.i(TorriLixFlowUseCase::class, null, null) as TorriLixFlowUseCase,
            suggestedCityLeaguesFlowUseCase = scope.i(SuggestedCityLeaguesFlowUseCase::class, null, null) as SuggestedCityLeaguesFlowUseCase,
            suggestedCityLeaguesFetchUseCase = scope.i(SuggestedCityLeaguesFetchUseCase::class, null, null) as SuggestedCityLeaguesFetchUseCase,
            torriLixFallbackUseCase = scope.i(TorriLixFallbackUseCase::class, null, null) as TorriLixFallbackUseCase,
            suggestedLeaguesUseCase = scope.i(SuggestedLeaguesUseCase::class, null, null) as SuggestedLeaguesUseCase,
            fetchHelpQaUseCase = scope.i(FetchHelpQaUseCase::class, null, null) as FetchHelpQaUseCase
        )
    }
}
