package app.di2

import com.quadevik.presentation.feature.leagues.standings.LeagueStandingsViewModel
import app.domain.hold.GetLeagueBoxUseCase
import org.koin.core.scope.Scope

/**
 * A missing scope definition for any argument makes Koin throw here, when the view model is built.
 */
internal object LeagueStandingsViewModelFactory : Function2<Scope, mc.a_2, LeagueStandingsViewModel> {
  // The fourth constructor parameter keeps its default value.
  override fun invoke(scope: Scope, parameters: mc.a_2): LeagueStandingsViewModel =
    LeagueStandingsViewModel(scope.get(), scope.get(), scope.get(), getLeagueBoxUseCase = scope.get<GetLeagueBoxUseCase>())
}
