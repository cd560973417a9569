package app.di2

import android.content.Context
import app.match2.GetMatchDraftUseCase
import app.match2.SaveMatchDraftUseCase
import app.photopick.AppFailureHandler
import com.quadevik.presentation.feature.match.create.steps.third.invite.CreateMatchStep3InviteViewModel
import connections.usecase.SoftUpdateConnectionsUseCase
import kotlin.coroutines.CoroutineContext

/**
 * Factory for CreateMatchStep3InviteViewModel. SoftUpdateConnectionsUseCase is imported from the
 * top-level connections.usecase package, not from a package under app.
 */
object CreateMatchStep3InviteViewModelDefinition : Function2<pc.a_2, mc.a_2, CreateMatchStep3InviteViewModel> {
    override fun invoke(p1: pc.a_2, p2: mc.a_2): CreateMatchStep3InviteViewModel {
        // The draft get/save pair comes last here. Since arguments are named, their place in this
        // list has no effect on the constructor call.
        return CreateMatchStep3InviteViewModel(
            appContext = p1.i(Context::class, null, null) as Context,
            coroutineContext = p1.i(CoroutineContext::class, null, null) as CoroutineContext,
            appFailureHandler = p1.i(AppFailureHandler::class, null, null) as AppFailureHandler,
            softUpdateConnectionsUseCase = p1.i(SoftUpdateConnectionsUseCase::class, null, null) as SoftUpdateConnectionsUseCase,
            getMatchDraftUseCase = p1.i(GetMatchDraftUseCase::class, null, null) as GetMatchDraftUseCase,
            saveMatchDraftUseCase = p1.i(SaveMatchDraftUseCase::class, null, null) as SaveMatchDraftUseCase
        )
    }
}
