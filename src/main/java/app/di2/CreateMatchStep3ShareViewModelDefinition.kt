package app.di2

import android.content.Context
import app.domain.hold.GetMatchUseCase
import app.photopick.AppFailureHandler
import com.quadevik.presentation.feature.match.create.steps.third.share.CreateMatchStep3ShareViewModel
import kotlin.coroutines.CoroutineContext

/**
 * Factory for CreateMatchStep3ShareViewModel. Unlike the other step definitions, it takes no draft
 * use cases, only GetMatchUseCase from app.domain.hold.
 */
object CreateMatchStep3ShareViewModelDefinition : Function2<pc.a_2, mc.a_2, CreateMatchStep3ShareViewModel> {
    override fun invoke(p1: pc.a_2, p2: mc.a_2): CreateMatchStep3ShareViewModel {
        return CreateMatchStep3ShareViewModel(
            appContext = p1.i(Context::class, null, null) as Context,
            coroutineContext = p1.i(CoroutineContext::class, null, null) as CoroutineContext,
            appFailureHandler = p1.i(AppFailureHandler::class, null, null) as AppFailureHandler,
            getMatchUseCase = p1.i(GetMatchUseCase::class, null, null) as GetMatchUseCase
        )
    }
}
