package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

/**
 * Base for operators that run over an upstream flow. Subclasses supply flowCollect, which is used
 * both directly and when producing into a channel.
 */
internal abstract class ChannelFlowOperator<S, T>(
    @JvmField protected val flow: Flow<S>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {

    override suspend fun collect(collector: FlowCollector<T>) {
        // Fast-path: When collect is called directly on this operator, we don't need to emit an
        // intermediate channel.
        if (capacity == Channel.OPTIONAL_CHANNEL) {
            // This holds the collector's whole context. Adding this operator's context on top
            // shows whether anything actually changes.
            val collectJob = coroutineContext
            val newContext = collectJob + context // compute resulting collect context
            // Equal contexts mean this operator adds nothing, so no channel, job or dispatch is
            // needed.
            if (newContext == collectJob) {
                // We can just invoke flowCollect in the current job w/o constructing a new job or
                // dispatching
                return flowCollect(collector)
            } else if (newContext[ContinuationInterceptor] ==
                collectJob[ContinuationInterceptor]
            ) {
                // The continuation interceptor is unchanged, so the context can be switched
                // without dispatching
                return collectWithContextUndispatched(collector, newContext)
            }
        }
        // fall back to the default implementation of collect
        super.collect(collector)
    }

    override suspend fun collectTo(scope: ProducerScope<T>) {
        // Channel path: each emission becomes a send into the producer scope, so buffering follows
        // capacity and onBufferOverflow.
        flowCollect(SendingCollector(scope))
    }

    // Collects in newContext without dispatching; emissions go back to the collector's own context.
    private suspend fun collectWithContextUndispatched(
        collector: FlowCollector<T>,
        newContext: CoroutineContext
    ) {
        // Wraps the collector so that its emit runs back in the caller's context rather than in
        // newContext.
        val originalContextCollector = collector.withUndispatchedContextCollector(coroutineContext)
        withContextUndispatched(newContext, originalContextCollector) {
            flowCollect(it)
        }
    }

    /**
     * Emits values to collector, which may be the caller's collector, a wrapped one, or a
     * SendingCollector.
     */
    protected abstract suspend fun flowCollect(collector: FlowCollector<T>)

    override fun toString(): String = "$flow -> ${super.toString()}"
}
