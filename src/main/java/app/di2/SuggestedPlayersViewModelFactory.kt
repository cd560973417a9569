package app.di2

import com.quadevik.presentation.feature.connections.suggested.SuggestedPlayersViewModel
import app.connection.usecase.GetSuggestedUsersUseCase
import app.domain.hold.HoldUserUseCase
import app.garratix.GetGarraTixListUseCase
import app.garratix.GetGarraTixUseCase
import app.garratix.GetSuggestedPlayersUseCase
import org.koin.core.scope.Scope

/**
 * Every invocation returns a new instance with freshly resolved dependencies. Positional arguments
 * must remain first; the five named use cases are matched by name, so their listing order is free.
 */
internal object SuggestedPlayersViewModelFactory : Function2<Scope, mc.a_2, SuggestedPlayersViewModel> {
  // The fourth constructor parameter keeps its default value.
  override fun invoke(scope: Scope, parameters: mc.a_2): SuggestedPlayersViewModel =
    SuggestedPlayersViewModel(scope.get(), scope.get(), scope.get(), getGarraTixUseCase = scope.get<GetGarraTixUseCase>(), getGarraTixListUseCase = scope.get<GetGarraTixListUseCase>(), getSuggestedPlayersUseCase = scope.get<GetSuggestedPlayersUseCase>(), getSuggestedUsersUseCase = scope.get<GetSuggestedUsersUseCase>(), holdUserUseCase = scope.get<HoldUserUseCase>())
}
