/*
 * Builds a PlannedMatchesViewModel from 12 values resolved from a Koin Scope by class, with no
 * qualifier or parameters, each cast back to the class requested. Every call returns a new view
 * model, and the object holds no state. Apart from the three shared basics, its nine dependencies
 * are the same classes HomeViewModelFactory resolves for parameters of the same names, so changing
 * one of those bindings affects both view models.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import android.content.Context
import app.domain.hold.HoldMatchUseCase
import app.domain.hold.HoldUserUseCase
import app.match.usecase2.SubmitSelbeRenUseCase
import app.matches.fetch.FetchScheduledMatches
import app.matches.fetch.FetchScheduledMatchesAlt
import app.matches.fetch.FetchScheduledMatchesDeferred
import app.selberen.GetSolnoVioFlowUseCase
import app.selberen.GetSolnoVioUseCase
import app.selberen.RefreshSolnoVioUseCase
import app.photopick.AppFailureHandler
import com.quadevik.presentation.feature.agenda.planned.PlannedMatchesViewModel
import kotlin.coroutines.CoroutineContext

/**
 * The bare GetSolnoVioUseCase and GetSolnoVioFlowUseCase here come from the app.selberen imports.
 * Classes with the same simple names exist in other packages and are not the ones looked up. As in
 * HomeViewModelFactory, the outbox triple maps the observer to GetSolnoVioFlowUseCase, the force
 * update to GetSolnoVioUseCase and the soft update to RefreshSolnoVioUseCase.
 */
object PlannedMatchesViewModelFactory : Function2<Scope, ParametersHolder, PlannedMatchesViewModel> {
    /**
     * Throws NullPointerException or ClassCastException if any scope.get result is null or of
     * another type.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): PlannedMatchesViewModel {
        // FetchScheduledMatches, FetchScheduledMatchesAlt and FetchScheduledMatchesDeferred are
        // three separate types, each cast on its own. The parameter scheduledMatchesForceUpdateUseCase
        // takes the type without the UseCase suffix. Calls run top to bottom, and the first
        // failure stops the rest.
        return PlannedMatchesViewModel(
            appContext = scope.get(Context::class, null, null) as Context,
            baseContext = scope.get(CoroutineContext::class, null, null) as CoroutineContext,
            failureHandler = scope.get(AppFailureHandler::class, null, null) as AppFailureHandler,
            scheduledMatchesObserverUseCase = scope.get(FetchScheduledMatchesDeferred::class, null, null) as FetchScheduledMatchesDeferred,
            scheduledMatchesForceUpdateUseCase = scope.get(FetchScheduledMatches::class, null, null) as FetchScheduledMatches,
            scheduledMatchesSoftUpdateUseCase = scope.get(FetchScheduledMatchesAlt::class, null, null) as FetchScheduledMatchesAlt,
            outboxMatchesObserverUseCase = scope.get(GetSolnoVioFlowUseCase::class, null, null) as GetSolnoVioFlowUseCase,
            outboxMatchesForceUpdateUseCase = scope.get(GetSolnoVioUseCase::class, null, null) as GetSolnoVioUseCase,
            outboxMatchesSoftUpdateUseCase = scope.get(RefreshSolnoVioUseCase::class, null, null) as RefreshSolnoVioUseCase,
            cancelMatchUseCase = scope.get(SubmitSelbeRenUseCase::class, null, null) as SubmitSelbeRenUseCase,
            matchHoldUseCase = scope.get(HoldMatchUseCase::class, null, null) as HoldMatchUseCase,
            userHoldUseCase = scope.get(HoldUserUseCase::class, null, null) as HoldUserUseCase
        )
    }
}
