/*
 * Builds a FeedViewModel for Koin by resolving every dependency from the scope on each call. The
 * parameters holder is never read, so callers need pass nothing.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import com.quadevik.presentation.feature.main.feed.FeedViewModel
import app.domain.hold.HoldMatchUseCase
import app.domain.hold.HoldUserUseCase
import app.home.GetFeedFilterUseCase
import app.home.SaveFeedFilterUseCase
import app.match.usecase2.FetchClosedMatchesUseCase
import app.brilelor.CityMatchesUseCase
import app.brilelor.CyvoTixUseCase
import app.brilelor.FeedMatchesUseCase
import org.koin.core.scope.Scope

/**
 * Each named argument is fetched by its explicit type, not its name. The user and match hold use
 * cases, the two filter use cases and the four match-list use cases must each have a definition,
 * or Koin's get throws.
 */
internal object FeedViewModelFactory : Function2<Scope, ParametersHolder, FeedViewModel> {
  // The fourth constructor parameter keeps its default value.
  override fun invoke(scope: Scope, parameters: ParametersHolder): FeedViewModel =
    FeedViewModel(scope.get(), scope.get(), scope.get(), userHoldUseCase = scope.get<HoldUserUseCase>(), matchHoldUseCase = scope.get<HoldMatchUseCase>(), getFeedFilterUseCase = scope.get<GetFeedFilterUseCase>(), setFeedFilterUseCase = scope.get<SaveFeedFilterUseCase>(), getUserRecentMatchesByIdUseCase = scope.get<FetchClosedMatchesUseCase>(), fetchClubClosedMatchesUseCase = scope.get<CyvoTixUseCase>(), fetchCityClosedMatchesUseCase = scope.get<CityMatchesUseCase>(), fetchGlobalClosedMatchesUseCase = scope.get<FeedMatchesUseCase>())
}
