package app.core

/** Outcome of a network load: the items, or the error that stopped it. */
sealed class NetResult {
    class SuccessOnly(@JvmField val itemDetailList: List<CatalogItem4>) : NetResult()
    class Error(@JvmField val error: Throwable) : NetResult()
}
