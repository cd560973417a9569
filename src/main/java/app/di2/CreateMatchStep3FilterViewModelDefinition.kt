/*
 * Builds CreateMatchStep3FilterViewModel from seven scope lookups. It takes the shared Context,
 * CoroutineContext and AppFailureHandler, GetCityShortsUseCase and GetClubShortsUseCase, and the
 * GetMatchDraftUseCase and SaveMatchDraftUseCase pair that the step 2, step 3 invite and step 4
 * factories also resolve.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import android.content.Context
import app.match2.GetMatchDraftUseCase
import app.match2.SaveMatchDraftUseCase
import app.photopick.AppFailureHandler
import app.places.GetCityShortsUseCase
import app.places.GetClubShortsUseCase
import com.quadevik.presentation.feature.match.create.steps.third.filter.CreateMatchStep3FilterViewModel
import kotlin.coroutines.CoroutineContext

/**
 * The city and club lookups match PlayersFilterViewModelDefinition, which resolves the same two
 * classes into parameters of the same names.
 */
object CreateMatchStep3FilterViewModelDefinition : Function2<Scope, ParametersHolder, CreateMatchStep3FilterViewModel> {
    /**
     * updateMatchDraftUseCase receives SaveMatchDraftUseCase, and the two short lookups go to
     * getCitiesShortUseCase and getClubsShortUseCase. Match by type when editing.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): CreateMatchStep3FilterViewModel {
        // Because arguments are named, moving a line here changes only the order of the p1.get
        // calls. It does not change which parameter receives which value.
        return CreateMatchStep3FilterViewModel(
            appContext = p1.get(Context::class, null, null) as Context,
            baseContext = p1.get(CoroutineContext::class, null, null) as CoroutineContext,
            failureHandler = p1.get(AppFailureHandler::class, null, null) as AppFailureHandler,
            getCitiesShortUseCase = p1.get(GetCityShortsUseCase::class, null, null) as GetCityShortsUseCase,
            getClubsShortUseCase = p1.get(GetClubShortsUseCase::class, null, null) as GetClubShortsUseCase,
            getMatchDraftUseCase = p1.get(GetMatchDraftUseCase::class, null, null) as GetMatchDraftUseCase,
            updateMatchDraftUseCase = p1.get(SaveMatchDraftUseCase::class, null, null) as SaveMatchDraftUseCase
        )
    }
}
