/*
 * Builds a SuggestedPlayersViewModel for Koin from scope lookups made on each call, ignoring the
 * parameters holder.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import com.quadevik.presentation.feature.connections.suggested.SuggestedPlayersViewModel
import app.connection.usecase.GetSuggestedUsersUseCase
import app.domain.hold.HoldUserUseCase
import app.garratix.GetGarraTixListUseCase
import app.garratix.GetGarraTixUseCase
import app.garratix.GetSuggestedPlayersUseCase
import org.koin.core.scope.Scope

/**
 * The three garraTix use cases are told apart only by their type arguments, and
 * sendConnectionInviteUseCase receives GetSuggestedUsersUseCase. The positional gets take their
 * types from constructor order.
 */
internal object SuggestedPlayersViewModelFactory : Function2<Scope, ParametersHolder, SuggestedPlayersViewModel> {
  // The fourth constructor parameter keeps its default value.
  override fun invoke(scope: Scope, parameters: ParametersHolder): SuggestedPlayersViewModel =
    SuggestedPlayersViewModel(scope.get(), scope.get(), scope.get(), garraTixForceUpdateUseCase = scope.get<GetGarraTixUseCase>(), garraTixSoftUpdateUseCase = scope.get<GetGarraTixListUseCase>(), getGarraTixByFilterUseCase = scope.get<GetSuggestedPlayersUseCase>(), sendConnectionInviteUseCase = scope.get<GetSuggestedUsersUseCase>(), userHoldUseCase = scope.get<HoldUserUseCase>())
}
