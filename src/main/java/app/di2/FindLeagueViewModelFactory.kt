/*
 * Builds a FindLeagueViewModel from four values resolved from a Koin Scope by class, with no
 * qualifier and no parameters, each cast back to the class requested.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import android.content.Context
import app.leagues.matches.GetAllLeagueMatchesUseCase
import app.photopick.AppFailureHandler
import com.quadevik.presentation.feature.leagues.find.FindLeagueViewModel
import kotlin.coroutines.CoroutineContext

/**
 * Stateless singleton. Each call yields a new FindLeagueViewModel, and a null or mistyped scope.get
 * result throws before construction.
 */
object FindLeagueViewModelFactory : Function2<Scope, ParametersHolder, FindLeagueViewModel> {
    /**
     * A Function2 over Scope and ParametersHolder can be assigned to Koin's definition type
     * Scope.(ParametersHolder) -> T.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): FindLeagueViewModel {
        // getAllLeaguesUseCase receives GetAllLeagueMatchesUseCase, so pair parameters with cast
        // types, not names. Lookups run top to bottom.
        return FindLeagueViewModel(
            appContext = scope.get(Context::class, null, null) as Context,
            baseContext = scope.get(CoroutineContext::class, null, null) as CoroutineContext,
            failureHandler = scope.get(AppFailureHandler::class, null, null) as AppFailureHandler,
            getAllLeaguesUseCase = scope.get(GetAllLeagueMatchesUseCase::class, null, null) as GetAllLeagueMatchesUseCase
        )
    }
}
