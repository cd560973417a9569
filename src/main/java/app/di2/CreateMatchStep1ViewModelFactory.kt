package app.di2

import org.koin.core.parameter.ParametersHolder
import com.quadevik.presentation.feature.match.create.steps.first.CreateMatchStep1ViewModel
import app.match2.GetMatchDraftUseCase
import app.match2.SaveMatchDraftUseCase
import org.koin.core.scope.Scope

/**
 * getUserUseCase uses an untyped get, so its resolved type follows the constructor parameter;
 * renaming that parameter breaks this named argument.
 */
internal object CreateMatchStep1ViewModelFactory : Function2<Scope, ParametersHolder, CreateMatchStep1ViewModel> {
  // The fourth constructor parameter keeps its default value.
  override fun invoke(scope: Scope, parameters: ParametersHolder): CreateMatchStep1ViewModel =
    CreateMatchStep1ViewModel(scope.get(), scope.get(), scope.get(), getUserUseCase = scope.get(), getMatchDraftUseCase = scope.get<GetMatchDraftUseCase>(), updateMatchDraftUseCase = scope.get<SaveMatchDraftUseCase>())
}
