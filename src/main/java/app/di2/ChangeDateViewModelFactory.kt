/*
 * Builds a ChangeDateViewModel for Koin. Each call resolves every constructor dependency from the
 * given scope and ignores the parameters holder.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import com.quadevik.presentation.feature.match.changedate.ChangeDateViewModel
import app.domain.hold.GetMatchUseCase
import app.match.usecase2.ScheduleMatchUseCase
import org.koin.core.scope.Scope

/**
 * Explicit type arguments select the GetMatchUseCase and ScheduleMatchUseCase definitions. The
 * names of the receiving parameters play no part in the lookup.
 */
internal object ChangeDateViewModelFactory : Function2<Scope, ParametersHolder, ChangeDateViewModel> {
  // The fourth constructor parameter keeps its default value.
  override fun invoke(scope: Scope, parameters: ParametersHolder): ChangeDateViewModel =
    ChangeDateViewModel(scope.get(), scope.get(), scope.get(), matchRestoreUseCase = scope.get<GetMatchUseCase>(), changeMatchDateUseCase = scope.get<ScheduleMatchUseCase>())
}
