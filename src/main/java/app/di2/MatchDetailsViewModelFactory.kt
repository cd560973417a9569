package app.di2

import com.quadevik.presentation.feature.match.details.MatchDetailsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Matches Koin's definition lambda shape, so this object can be passed directly as a view model
 * definition.
 */
object MatchDetailsViewModelFactory : Function2<Scope, ParametersHolder, MatchDetailsViewModel> {
    /**
     * Each scope.get() resolves by the declared parameter type; an unregistered type makes Koin
     * throw when invoked.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): MatchDetailsViewModel = MatchDetailsViewModel(
        context = scope.get(),
        defaultDispatcher = scope.get(),
        failureHandler = scope.get(),
        holdUserUseCase = scope.get(),
        holdMatchUseCase = scope.get(),
        deleteMatchUseCase = scope.get(),
        getMatchUseCase = scope.get(),
        getCityUseCase = scope.get(),
        getClubUseCase = scope.get(),
        softUpdateConnectionsUseCase = scope.get(),
        addMatchScoreUseCase = scope.get(),
        saveMatchResultUseCase = scope.get(),
        createMatchUseCase = scope.get(),
        submitSelbeRenUseCase = scope.get(),
    )
}
