/*
 * Builds CreateMatchStep4ViewModel from seven scope lookups. It resolves the same six classes as
 * CreateMatchStep2ViewModelDefinition, under the same parameter names, and adds HoldUserUseCase as
 * userHoldUseCase.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import android.content.Context
import app.domain.hold.HoldUserUseCase
import app.match2.CreateMatchUseCase
import app.match2.GetMatchDraftUseCase
import app.match2.SaveMatchDraftUseCase
import app.photopick.AppFailureHandler
import com.quadevik.presentation.feature.match.create.steps.fourth.CreateMatchStep4ViewModel
import kotlin.coroutines.CoroutineContext

object CreateMatchStep4ViewModelDefinition : Function2<Scope, ParametersHolder, CreateMatchStep4ViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): CreateMatchStep4ViewModel {
        // CreateMatchUseCase and the draft pair come from app.match2. HoldUserUseCase comes from
        // app.domain.hold, the same package from which the ChatMessages, Messages and
        // PlayersSearch factories resolve it.
        return CreateMatchStep4ViewModel(
            appContext = p1.get(Context::class, null, null) as Context,
            baseContext = p1.get(CoroutineContext::class, null, null) as CoroutineContext,
            failureHandler = p1.get(AppFailureHandler::class, null, null) as AppFailureHandler,
            getMatchDraftUseCase = p1.get(GetMatchDraftUseCase::class, null, null) as GetMatchDraftUseCase,
            updateMatchDraftUseCase = p1.get(SaveMatchDraftUseCase::class, null, null) as SaveMatchDraftUseCase,
            createMatchUseCase = p1.get(CreateMatchUseCase::class, null, null) as CreateMatchUseCase,
            userHoldUseCase = p1.get(HoldUserUseCase::class, null, null) as HoldUserUseCase
        )
    }
}
