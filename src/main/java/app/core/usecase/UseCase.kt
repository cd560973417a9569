/*
 * Runs a single-result use case in a coroutine scope and reports the outcome through a success or
 * failure callback, both of which default to doing nothing. The scope-taking invoke only forwards
 * to execute, which starts run in an async coroutine and delivers its result from a second
 * launched coroutine.
 */
package app.core.usecase

import com.quadevik.domain.error.IFailure
import app.core.result.Result2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

abstract class UseCase<Params, Type : Any> {

    private val tag: String = javaClass.simpleName

    open operator fun invoke(
        scope: CoroutineScope,
        params: Params,
        onSuccess: (Type) -> Unit = {},
        onFailure: (IFailure) -> Unit = {}
    ) = execute(scope, params, onSuccess, onFailure)

    open fun execute(
        scope: CoroutineScope,
        params: Params,
        onSuccess: (Type) -> Unit = {},
        onFailure: (IFailure) -> Unit = {}
    ) {
        val deffered = scope.async { run(params) }
        scope.launch {
            // fold is given the failure handler first and the success handler second.
            deffered.await().fold(onFailure, onSuccess)
        }
    }

    // Subclasses override one of run, execute and invoke; the other two reach it.
    open suspend fun run(params: Params): Result2<IFailure, Type> = execute(params)

    open suspend fun execute(params: Params): Result2<IFailure, Type> = invoke(params)

    open suspend operator fun invoke(params: Params): Result2<IFailure, Type> = run(params)
}
