package app.core

import kotlin.jvm.internal.Ref

internal class CatalogLoadJob(
    private val owner: ChannelFlow,
    private val listener: SuspendCallback
) {
    suspend fun run(scope: kotlinx.coroutines.CoroutineScope) {
        // A new ObjectRef per run keeps runs from sharing a counter.
        val counter = Ref.ObjectRef<Any?>()
        owner.fetcher.load(
            ScopedFlowCollector(counter, scope, owner, listener)
        )
    }
}
