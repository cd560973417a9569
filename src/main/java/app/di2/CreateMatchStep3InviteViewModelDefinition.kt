/*
 * Builds CreateMatchStep3InviteViewModel from six scope lookups. It takes the shared Context,
 * CoroutineContext and AppFailureHandler, SoftUpdateConnectionsUseCase, and the match draft get
 * and save use cases.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import android.content.Context
import app.match2.GetMatchDraftUseCase
import app.match2.SaveMatchDraftUseCase
import app.photopick.AppFailureHandler
import com.quadevik.presentation.feature.match.create.steps.third.invite.CreateMatchStep3InviteViewModel
import connections.usecase.SoftUpdateConnectionsUseCase
import kotlin.coroutines.CoroutineContext

/**
 * SoftUpdateConnectionsUseCase is imported from the connections.usecase package, outside the app
 * packages that the other imports here use.
 */
object CreateMatchStep3InviteViewModelDefinition : Function2<Scope, ParametersHolder, CreateMatchStep3InviteViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): CreateMatchStep3InviteViewModel {
        // updateMatchDraftUseCase takes SaveMatchDraftUseCase, the same class and name pairing
        // used by the step 2, step 3 filter and step 4 factories.
        return CreateMatchStep3InviteViewModel(
            appContext = p1.get(Context::class, null, null) as Context,
            baseContext = p1.get(CoroutineContext::class, null, null) as CoroutineContext,
            failureHandler = p1.get(AppFailureHandler::class, null, null) as AppFailureHandler,
            connectionsSoftUpdateUseCase = p1.get(SoftUpdateConnectionsUseCase::class, null, null) as SoftUpdateConnectionsUseCase,
            getMatchDraftUseCase = p1.get(GetMatchDraftUseCase::class, null, null) as GetMatchDraftUseCase,
            updateMatchDraftUseCase = p1.get(SaveMatchDraftUseCase::class, null, null) as SaveMatchDraftUseCase
        )
    }
}
