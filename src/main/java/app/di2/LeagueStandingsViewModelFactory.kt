/*
 * Builds a LeagueStandingsViewModel for Koin from scope lookups, ignoring the parameters holder.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import com.quadevik.presentation.feature.leagues.standings.LeagueStandingsViewModel
import app.domain.hold.GetLeagueBoxUseCase
import org.koin.core.scope.Scope

/**
 * One dependency is fetched by explicit type, GetLeagueBoxUseCase for leagueBoxRestoreUseCase. The
 * positional ones follow constructor order.
 */
internal object LeagueStandingsViewModelFactory : Function2<Scope, ParametersHolder, LeagueStandingsViewModel> {
  // The fourth constructor parameter keeps its default value.
  override fun invoke(scope: Scope, parameters: ParametersHolder): LeagueStandingsViewModel =
    LeagueStandingsViewModel(scope.get(), scope.get(), scope.get(), leagueBoxRestoreUseCase = scope.get<GetLeagueBoxUseCase>())
}
