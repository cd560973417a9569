package app.di2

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
 * Singleton with no fields. Every invoke creates a separate PlannedMatchesViewModel.
 */
object PlannedMatchesViewModelFactory : Function2<pc.a_2, mc.a_2, PlannedMatchesViewModel> {
    /**
     * Throws NullPointerException or ClassCastException if any scope.i result is null or of
     * another type.
     */
    override fun invoke(scope: pc.a_2, params: mc.a_2): PlannedMatchesViewModel {
        // FetchScheduledMatches, FetchScheduledMatchesAlt and FetchScheduledMatchesDeferred are
        // three separate types, each cast on its own. The parameter fetchScheduledMatchesUseCase
        // takes the type without the UseCase suffix. Calls run top to bottom, and the first
        // failure stops the rest.
        return PlannedMatchesViewModel(
            appContext = scope.i(Context::class, null, null) as Context,
            ioDispatcher = scope.i(CoroutineContext::class, null, null) as CoroutineContext,
            failureHandler = scope.i(AppFailureHandler::class, null, null) as AppFailureHandler,
            fetchScheduledMatchesDeferred = scope.i(FetchScheduledMatchesDeferred::class, null, null) as FetchScheduledMatchesDeferred,
            fetchScheduledMatchesUseCase = scope.i(FetchScheduledMatches::class, null, null) as FetchScheduledMatches,
            fetchScheduledMatchesUseCaseAlt = scope.i(FetchScheduledMatchesAlt::class, null, null) as FetchScheduledMatchesAlt,
            getSolnoVioFlowUseCase = scope.i(GetSolnoVioFlowUseCase::class, null, null) as GetSolnoVioFlowUseCase,
            getSolnoVioUseCase = scope.i(GetSolnoVioUseCase::class, null, null) as GetSolnoVioUseCase,
            refreshSolnoVioUseCase = scope.i(RefreshSolnoVioUseCase::class, null, null) as RefreshSolnoVioUseCase,
            submitSelbeRenUseCase = scope.i(SubmitSelbeRenUseCase::class, null, null) as SubmitSelbeRenUseCase,
            holdMatchUseCase = scope.i(HoldMatchUseCase::class, null, null) as HoldMatchUseCase,
            holdUserUseCase = scope.i(HoldUserUseCase::class, null, null) as HoldUserUseCase
        )
    }
}
