package app.di2

import com.quadevik.presentation.feature.match.adhoc.AdhocMatchViewModel
import app.match2.CreateMatchUseCase
import app.match2.GetMatchDraftUseCase
import app.match2.SaveMatchDraftUseCase
import org.koin.core.scope.Scope

/**
 * Uses the same draft use cases as CreateMatchStep1ViewModelFactory; getUserByToken is resolved
 * untyped, so the constructor parameter decides which definition is fetched.
 */
internal object AdhocMatchViewModelFactory : Function2<Scope, mc.a_2, AdhocMatchViewModel> {
  // The fourth constructor parameter keeps its default value.
  override fun invoke(scope: Scope, parameters: mc.a_2): AdhocMatchViewModel =
    AdhocMatchViewModel(scope.get(), scope.get(), scope.get(), getUserByToken = scope.get(), getMatchDraftUseCase = scope.get<GetMatchDraftUseCase>(), saveMatchDraftUseCase = scope.get<SaveMatchDraftUseCase>(), createMatchUseCase = scope.get<CreateMatchUseCase>())
}
