/*
 * Builds CreateMatchStep3ShareViewModel from four scope lookups: Context, CoroutineContext,
 * AppFailureHandler and GetMatchUseCase.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import android.content.Context
import app.domain.hold.GetMatchUseCase
import app.photopick.AppFailureHandler
import com.quadevik.presentation.feature.match.create.steps.third.share.CreateMatchStep3ShareViewModel
import kotlin.coroutines.CoroutineContext

object CreateMatchStep3ShareViewModelDefinition : Function2<Scope, ParametersHolder, CreateMatchStep3ShareViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): CreateMatchStep3ShareViewModel {
        // matchRestoreUseCase receives GetMatchUseCase from app.domain.hold. Unlike the other
        // match creation steps here, this factory resolves no match draft use case.
        return CreateMatchStep3ShareViewModel(
            appContext = p1.get(Context::class, null, null) as Context,
            baseContext = p1.get(CoroutineContext::class, null, null) as CoroutineContext,
            failureHandler = p1.get(AppFailureHandler::class, null, null) as AppFailureHandler,
            matchRestoreUseCase = p1.get(GetMatchUseCase::class, null, null) as GetMatchUseCase
        )
    }
}
