package app.di2

import com.quadevik.presentation.feature.main.find.FindViewModel
import app.domain.hold.HoldUserUseCase
import app.league.join.CreateLeagueUseCase
import app.selrato.ObserveSolnoVioUseCase
import app.garratix.GetGarraTixListUseCase
import app.garratix.ObserveGarraTixUseCase
import app.connection.usecase.GetSuggestedUsersUseCase
import org.koin.core.scope.Scope

/**
 * Dependencies are resolved in argument order, left to right, so a missing definition fails on the
 * first one absent. The named arguments need not follow the constructor's declared order.
 */
internal object FindViewModelFactory : Function2<Scope, mc.a_2, FindViewModel> {
  // The fourth constructor parameter keeps its default value.
  override fun invoke(scope: Scope, parameters: mc.a_2): FindViewModel =
    FindViewModel(scope.get(), scope.get(), scope.get(), observeGarraTixUseCase = scope.get<ObserveGarraTixUseCase>(), getGarraTixListUseCase = scope.get<GetGarraTixListUseCase>(), observeSolnoVioUseCase = scope.get<ObserveSolnoVioUseCase>(), createLeagueUseCase = scope.get<CreateLeagueUseCase>(), getSuggestedUsersUseCase = scope.get<GetSuggestedUsersUseCase>(), holdUserUseCase = scope.get<HoldUserUseCase>())
}
