package app.di2

import org.koin.core.parameter.ParametersHolder
import com.quadevik.presentation.feature.match.adhoc.AdhocMatchViewModel
import app.match2.CreateMatchUseCase
import app.match2.GetMatchDraftUseCase
import app.match2.SaveMatchDraftUseCase
import org.koin.core.scope.Scope

/**
 * Uses the same draft use cases as CreateMatchStep1ViewModelFactory; getUserUseCase is resolved
 * untyped, so the constructor parameter decides which definition is fetched.
 */
internal object AdhocMatchViewModelFactory : Function2<Scope, ParametersHolder, AdhocMatchViewModel> {
  // The fourth constructor parameter keeps its default value.
  override fun invoke(scope: Scope, parameters: ParametersHolder): AdhocMatchViewModel =
    AdhocMatchViewModel(scope.get(), scope.get(), scope.get(), getUserUseCase = scope.get(), getMatchDraftUseCase = scope.get<GetMatchDraftUseCase>(), updateMatchDraftUseCase = scope.get<SaveMatchDraftUseCase>(), createMatchUseCase = scope.get<CreateMatchUseCase>())
}
