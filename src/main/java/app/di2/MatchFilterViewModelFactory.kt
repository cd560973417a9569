/*
 * Assembles a MatchFilterViewModel from seven dependencies looked up in a Koin scope, following
 * the same pattern as the other factories here, with each get() typed by its target parameter.
 */
package app.di2

import com.quadevik.presentation.feature.match.filter.MatchFilterViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MatchFilterViewModelFactory : Function2<Scope, ParametersHolder, MatchFilterViewModel> {
    /**
     * The params argument is never read.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): MatchFilterViewModel =
        MatchFilterViewModel(
            appContext = scope.get(),
            baseContext = scope.get(),
            failureHandler = scope.get(),
            matchRestoreUseCase = scope.get(),
            getCitiesShortUseCase = scope.get(),
            getClubsShortUseCase = scope.get(),
            updateMatchFilterUseCase = scope.get()
        )
}
