package app.core

internal class CatalogLoadJob(
    private val owner: ChannelFlow,
    private val listener: SuspendCallback
) {
    suspend fun run(scope: kotlinx.coroutines.CoroutineScope) {
        // A new StringRef per run keeps runs from sharing a counter.
        val counter = StringRef()
        owner.fetcher.load(
            ScopedFlowCollector(counter, scope, owner, listener)
        )
    }
}
