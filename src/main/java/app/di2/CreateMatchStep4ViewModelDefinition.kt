package app.di2

import android.content.Context
import app.domain.hold.HoldUserUseCase
import app.match2.CreateMatchUseCase
import app.match2.GetMatchDraftUseCase
import app.match2.SaveMatchDraftUseCase
import app.photopick.AppFailureHandler
import com.quadevik.presentation.feature.match.create.steps.fourth.CreateMatchStep4ViewModel
import kotlin.coroutines.CoroutineContext

/**
 * Factory for CreateMatchStep4ViewModel. It takes the step 2 inputs (draft get/save and
 * CreateMatchUseCase) plus HoldUserUseCase.
 */
object CreateMatchStep4ViewModelDefinition : Function2<pc.a_2, mc.a_2, CreateMatchStep4ViewModel> {
    override fun invoke(p1: pc.a_2, p2: mc.a_2): CreateMatchStep4ViewModel {
        // CreateMatchUseCase comes from app.match2, the same class step 2 requests. The share
        // step's GetMatchUseCase comes from app.domain.hold instead.
        return CreateMatchStep4ViewModel(
            appContext = p1.i(Context::class, null, null) as Context,
            coroutineContext = p1.i(CoroutineContext::class, null, null) as CoroutineContext,
            appFailureHandler = p1.i(AppFailureHandler::class, null, null) as AppFailureHandler,
            getMatchDraftUseCase = p1.i(GetMatchDraftUseCase::class, null, null) as GetMatchDraftUseCase,
            saveMatchDraftUseCase = p1.i(SaveMatchDraftUseCase::class, null, null) as SaveMatchDraftUseCase,
            createMatchUseCase = p1.i(CreateMatchUseCase::class, null, null) as CreateMatchUseCase,
            holdUserUseCase = p1.i(HoldUserUseCase::class, null, null) as HoldUserUseCase
        )
    }
}
