package app.core.usecase

import com.quadevik.domain.error.IFailure
import functional.Result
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
    ) {
        val deffered = scope.async { run(params) }
        scope.launch {
            // fold takes the failure handler first; if run throws, await rethrows here and neither
            // callback runs.
            deffered.await().fold(onFailure, onSuccess)
        }
    }

    abstract suspend fun run(params: Params): Result<IFailure, Type>
}
