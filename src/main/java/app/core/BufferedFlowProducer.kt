/*
 * Runs a ChannelFlow's upstream collection in a producer coroutine and forwards what it sends to
 * the collector. invokeSuspend first resolves the flow's capacity and then picks a channel kind
 * from that capacity and the overflow setting. It then starts the producer in the given scope's
 * context merged with the flow's own context. It ends by suspending in emitAll until the channel
 * is closed or fails.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ConflatedBufferedChannel
import kotlinx.coroutines.channels.ProducerCoroutine
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.newCoroutineContext

class BufferedFlowProducer<T>(
    private val channelFlow: ChannelFlow<T>,
    private val flow: FlowCollector<T>
) {
    suspend fun invokeSuspend(scope: CoroutineScope) {
        // An optional channel is produced with the default buffer
        val capacity = channelFlow.capacity.let { if (it == Channel.OPTIONAL_CHANNEL) Channel.BUFFERED else it }
        val overflow = channelFlow.onBufferOverflow
        // A suspending overflow keeps a plain BufferedChannel, while any dropping policy switches
        // to ConflatedBufferedChannel. For example, capacity 64 with DROP_OLDEST gives
        // ConflatedBufferedChannel(64, DROP_OLDEST), and RENDEZVOUS or BUFFERED with DROP_LATEST
        // gives a one-slot channel.
        val channel: Channel<T> = when (capacity) {
            Channel.BUFFERED -> {
                if (overflow == BufferOverflow.SUSPEND) BufferedChannel(Channel.CHANNEL_DEFAULT_CAPACITY)
                else ConflatedBufferedChannel(1, overflow)
            }
            Channel.CONFLATED -> {
                // CONFLATED already drops the oldest value, so any other overflow setting throws
                // IllegalArgumentException here.
                require(overflow == BufferOverflow.SUSPEND) { "CONFLATED capacity cannot be used with non-default onBufferOverflow" }
                ConflatedBufferedChannel(1, BufferOverflow.DROP_OLDEST)
            }
            Channel.RENDEZVOUS -> {
                if (overflow == BufferOverflow.SUSPEND) BufferedChannel(Channel.RENDEZVOUS)
                else ConflatedBufferedChannel(1, overflow)
            }
            Channel.UNLIMITED -> {
                BufferedChannel(Channel.UNLIMITED)
            }
            else -> {
                if (overflow == BufferOverflow.SUSPEND) BufferedChannel(capacity)
                else ConflatedBufferedChannel(capacity, overflow)
            }
        }
        val producer = ProducerCoroutine(scope.newCoroutineContext(channelFlow.context), channel)
        // With ATOMIC start, the block begins running even if the scope is cancelled first.
        producer.start(CoroutineStart.ATOMIC, producer) { channelFlow.collectTo(this) }
        flow.emitAll(producer)
    }

}
