package app.core

/**
 * The orderings of the catalog sections; kind picks one and fixes the element type: 3 years
 * newest first, 6 [MasterItem]s by year then date added, 11 (item, normalized title) pairs by
 * title, 12 map entries by key, and every other kind [MasterItem]s newest added first.
 */
class RetryStrategy3(private val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        3 -> compareValues(b as Int, a as Int)
        6 -> compareValuesBy(b as MasterItem, a as MasterItem, { it.year }, { it.addedAt })
        11 -> compareValues((a as Pair<*, *>).second as String, (b as Pair<*, *>).second as String)
        12 -> compareValues((a as Map.Entry<*, *>).key as String, (b as Map.Entry<*, *>).key as String)
        else -> compareValues((b as MasterItem).addedAt, (a as MasterItem).addedAt)
    }
}
