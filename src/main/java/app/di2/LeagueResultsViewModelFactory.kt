/*
 * Builds a LeagueResultsViewModel for Koin, resolving each dependency from the scope per call and
 * ignoring the parameters holder.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import com.quadevik.presentation.feature.leagues.results.LeagueResultsViewModel
import app.domain.hold.HoldMatchUseCase
import app.domain.hold.HoldUserUseCase
import app.matches.fetch.FetchClosedMatches
import app.brilelor.BoxMatchesUseCase
import org.koin.core.scope.Scope

/**
 * fetchBoxScheduleUseCase gets BoxMatchesUseCase and fetchBoxClosedMatchesUseCase gets
 * FetchClosedMatches. Changing a type argument to another assignable type swaps the fetched
 * definition without any compile error.
 */
internal object LeagueResultsViewModelFactory : Function2<Scope, ParametersHolder, LeagueResultsViewModel> {
  // The fourth constructor parameter keeps its default value.
  override fun invoke(scope: Scope, parameters: ParametersHolder): LeagueResultsViewModel =
    LeagueResultsViewModel(scope.get(), scope.get(), scope.get(), userHoldUseCase = scope.get<HoldUserUseCase>(), matchHoldUseCase = scope.get<HoldMatchUseCase>(), fetchBoxScheduleUseCase = scope.get<BoxMatchesUseCase>(), fetchBoxClosedMatchesUseCase = scope.get<FetchClosedMatches>())
}
