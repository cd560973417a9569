/*
 * Builds a FindViewModel for Koin from scope lookups made on each call, ignoring the parameters
 * holder.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import com.quadevik.presentation.feature.main.find.FindViewModel
import app.domain.hold.HoldUserUseCase
import app.league.join.CreateLeagueUseCase
import app.selrato.ObserveSolnoVioUseCase
import app.garratix.GetGarraTixListUseCase
import app.garratix.ObserveGarraTixUseCase
import app.connection.usecase.GetSuggestedUsersUseCase
import org.koin.core.scope.Scope

/**
 * Arguments resolve left to right. The three positional gets follow constructor order, and each
 * named one uses its type argument, so sendConnectionInviteUseCase receives the same
 * GetSuggestedUsersUseCase binding that SuggestedPlayersViewModelFactory uses.
 */
internal object FindViewModelFactory : Function2<Scope, ParametersHolder, FindViewModel> {
  // The fourth constructor parameter keeps its default value.
  override fun invoke(scope: Scope, parameters: ParametersHolder): FindViewModel =
    FindViewModel(scope.get(), scope.get(), scope.get(), garraTixObserverUseCase = scope.get<ObserveGarraTixUseCase>(), garraTixSoftUpdateUseCase = scope.get<GetGarraTixListUseCase>(), selraToObserverUseCase = scope.get<ObserveSolnoVioUseCase>(), createLeagueRequestUseCase = scope.get<CreateLeagueUseCase>(), sendConnectionInviteUseCase = scope.get<GetSuggestedUsersUseCase>(), userHoldUseCase = scope.get<HoldUserUseCase>())
}
