package app.core

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.internal.SendingCollector

@OptIn(InternalCoroutinesApi::class)
class EmitSuspendLambda(private val repository: Flow<Any?>) {
    suspend fun emit(value: ProducerScope<Any?>) {
        // Each value of the flow is sent on to the producer's channel.
        repository.collect(SendingCollector(value))
    }
}
