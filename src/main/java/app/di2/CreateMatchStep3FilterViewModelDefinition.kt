package app.di2

import android.content.Context
import app.match2.GetMatchDraftUseCase
import app.match2.SaveMatchDraftUseCase
import app.photopick.AppFailureHandler
import app.places.GetCityShortsUseCase
import app.places.GetClubShortsUseCase
import com.quadevik.presentation.feature.match.create.steps.third.filter.CreateMatchStep3FilterViewModel
import kotlin.coroutines.CoroutineContext

/**
 * Takes the same inputs as PlayersFilterViewModelDefinition, plus GetMatchDraftUseCase and
 * SaveMatchDraftUseCase. The step 2, step 3 invite and step 4 definitions take that same draft
 * pair.
 */
object CreateMatchStep3FilterViewModelDefinition : Function2<pc.a_2, mc.a_2, CreateMatchStep3FilterViewModel> {
    override fun invoke(p1: pc.a_2, p2: mc.a_2): CreateMatchStep3FilterViewModel {
        // Because arguments are named, moving a line here changes only the order of the p1.i
        // calls. It does not change which parameter receives which value.
        return CreateMatchStep3FilterViewModel(
            appContext = p1.i(Context::class, null, null) as Context,
            coroutineContext = p1.i(CoroutineContext::class, null, null) as CoroutineContext,
            appFailureHandler = p1.i(AppFailureHandler::class, null, null) as AppFailureHandler,
            getCityShortsUseCase = p1.i(GetCityShortsUseCase::class, null, null) as GetCityShortsUseCase,
            getClubShortsUseCase = p1.i(GetClubShortsUseCase::class, null, null) as GetClubShortsUseCase,
            getMatchDraftUseCase = p1.i(GetMatchDraftUseCase::class, null, null) as GetMatchDraftUseCase,
            saveMatchDraftUseCase = p1.i(SaveMatchDraftUseCase::class, null, null) as SaveMatchDraftUseCase
        )
    }
}
