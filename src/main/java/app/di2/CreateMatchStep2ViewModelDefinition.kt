package app.di2

import android.content.Context
import app.match2.CreateMatchUseCase
import app.match2.GetMatchDraftUseCase
import app.match2.SaveMatchDraftUseCase
import app.photopick.AppFailureHandler
import com.quadevik.presentation.feature.match.create.steps.second.CreateMatchStep2ViewModel
import kotlin.coroutines.CoroutineContext

/**
 * Builds CreateMatchStep2ViewModel from six values, each taken from p1.i. As a Function2 object,
 * it can be passed wherever a two-argument factory is expected.
 */
object CreateMatchStep2ViewModelDefinition : Function2<pc.a_2, mc.a_2, CreateMatchStep2ViewModel> {
    override fun invoke(p1: pc.a_2, p2: mc.a_2): CreateMatchStep2ViewModel {
        // Arguments are named, so their order need not match the constructor. The p1.i calls still
        // run top to bottom, and a failed cast throws and skips the rest.
        return CreateMatchStep2ViewModel(
            appContext = p1.i(Context::class, null, null) as Context,
            coroutineContext = p1.i(CoroutineContext::class, null, null) as CoroutineContext,
            appFailureHandler = p1.i(AppFailureHandler::class, null, null) as AppFailureHandler,
            getMatchDraftUseCase = p1.i(GetMatchDraftUseCase::class, null, null) as GetMatchDraftUseCase,
            saveMatchDraftUseCase = p1.i(SaveMatchDraftUseCase::class, null, null) as SaveMatchDraftUseCase,
            createMatchUseCase = p1.i(CreateMatchUseCase::class, null, null) as CreateMatchUseCase
        )
    }
}
