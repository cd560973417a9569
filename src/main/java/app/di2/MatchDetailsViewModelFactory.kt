/*
 * Produces a fresh MatchDetailsViewModel on every call by pulling all fourteen constructor
 * arguments out of the supplied Koin scope, with each scope.get() resolving the type of the
 * parameter it is bound to.
 */
package app.di2

import com.quadevik.presentation.feature.match.details.MatchDetailsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MatchDetailsViewModelFactory : Function2<Scope, ParametersHolder, MatchDetailsViewModel> {
    /**
     * If any definition is missing from the scope, Koin throws before the view model exists.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): MatchDetailsViewModel = MatchDetailsViewModel(
        appContext = scope.get(),
        baseContext = scope.get(),
        failureHandler = scope.get(),
        userHoldUseCase = scope.get(),
        matchHoldUseCase = scope.get(),
        getMatchByIdUseCase = scope.get(),
        matchRestoreUseCase = scope.get(),
        getCityByIdUseCase = scope.get(),
        getClubByIdUseCase = scope.get(),
        connectionsSoftUpdateUseCase = scope.get(),
        acceptMatchUseCase = scope.get(),
        rejectMatchUseCase = scope.get(),
        updateSelraToUseCase = scope.get(),
        cancelMatchUseCase = scope.get(),
    )
}
