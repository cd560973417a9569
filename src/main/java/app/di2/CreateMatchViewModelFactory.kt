/*
 * Builds a CreateMatchViewModel for Koin from scope lookups alone, ignoring the parameters holder.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import com.quadevik.presentation.feature.match.create.CreateMatchViewModel
import app.match2.CreateMatchDraftUseCase
import org.koin.core.scope.Scope

/**
 * The untyped positional gets take their types from constructor order. The draft use case is
 * fetched by its explicit type.
 */
internal object CreateMatchViewModelFactory : Function2<Scope, ParametersHolder, CreateMatchViewModel> {
  // The fourth constructor parameter keeps its default value.
  override fun invoke(scope: Scope, parameters: ParametersHolder): CreateMatchViewModel =
    CreateMatchViewModel(scope.get(), scope.get(), scope.get(), createMatchDraftUseCase = scope.get<CreateMatchDraftUseCase>())
}
