/*
 * Splits a flow of failure-or-success results into a flow of success values and a flow of
 * failures, and hands each to its own callback. The scope-taking execute builds the upstream flow
 * in a coroutine and then wraps that same flow twice. Each wrapper filters results only as they
 * are collected, through a collector that forwards one side and drops the rest. Nothing is
 * collected here, so the callbacks decide when, and whether, the upstream runs.
 */
package app.core.usecase

import com.quadevik.domain.error.IFailure
import app.core.result.Result2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

abstract class FlowUseCase<Params, Type> {

    open fun execute(
        scope: CoroutineScope,
        params: Params,
        onResult: (Flow<Type>) -> Unit,
        onFailure: (Flow<IFailure>) -> Unit,
    ) {
        // buildFlow runs in its own coroutine; if it throws, await rethrows in the launched
        // coroutine and neither callback is called.
        val deferred = scope.async { buildFlow(params) }
        scope.launch {
            val flow = deferred.await()
            // Both wrappers share one upstream, so collecting both collects it twice, once per
            // wrapper; onResult always gets its flow before onFailure.
            onResult(SuccessFlow(flow))
            onFailure(FailureFlow(flow))
        }
    }

    // Subclasses override buildFlow or execute; each reaches the other.
    open suspend fun buildFlow(params: Params): Flow<Result2<IFailure, Type>> = execute(params)

    open suspend fun execute(params: Params): Flow<Result2<IFailure, Type>> = buildFlow(params)

    // Passes on only the success values of the upstream results.
    private class SuccessFlow<T>(
        private val flow: Flow<Result2<IFailure, T>>,
    ) : Flow<T> {
        override suspend fun collect(collector: FlowCollector<T>) {
            flow.collect(SuccessCollector(collector))
        }
    }

    private class SuccessCollector<T>(
        private val collector: FlowCollector<T>,
    ) : FlowCollector<Result2<IFailure, T>> {
        override suspend fun emit(value: Result2<IFailure, T>) {
            // A result whose success is null emits nothing here.
            value.success?.let { collector.emit(it) }
        }
    }

    // Passes on only the failures of the upstream results.
    private class FailureFlow<T>(
        private val flow: Flow<Result2<IFailure, T>>,
    ) : Flow<IFailure> {
        override suspend fun collect(collector: FlowCollector<IFailure>) {
            flow.collect(FailureCollector(collector))
        }
    }

    private class FailureCollector<T>(
        private val collector: FlowCollector<IFailure>,
    ) : FlowCollector<Result2<IFailure, T>> {
        override suspend fun emit(value: Result2<IFailure, T>) {
            value.failure?.let { collector.emit(it) }
        }
    }
}
