package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import android.content.Context
import app.match2.CreateMatchUseCase
import app.match2.GetMatchDraftUseCase
import app.match2.SaveMatchDraftUseCase
import app.photopick.AppFailureHandler
import com.quadevik.presentation.feature.match.create.steps.second.CreateMatchStep2ViewModel
import kotlin.coroutines.CoroutineContext

/**
 * Builds CreateMatchStep2ViewModel from six values, each taken from p1.get. As a Function2 object,
 * it can be passed wherever a two-argument factory is expected.
 */
object CreateMatchStep2ViewModelDefinition : Function2<Scope, ParametersHolder, CreateMatchStep2ViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): CreateMatchStep2ViewModel {
        // Arguments are named, so their order need not match the constructor. The p1.get calls still
        // run top to bottom, and a failed cast throws and skips the rest.
        return CreateMatchStep2ViewModel(
            appContext = p1.get(Context::class, null, null) as Context,
            baseContext = p1.get(CoroutineContext::class, null, null) as CoroutineContext,
            failureHandler = p1.get(AppFailureHandler::class, null, null) as AppFailureHandler,
            getMatchDraftUseCase = p1.get(GetMatchDraftUseCase::class, null, null) as GetMatchDraftUseCase,
            updateMatchDraftUseCase = p1.get(SaveMatchDraftUseCase::class, null, null) as SaveMatchDraftUseCase,
            createMatchUseCase = p1.get(CreateMatchUseCase::class, null, null) as CreateMatchUseCase
        )
    }
}
