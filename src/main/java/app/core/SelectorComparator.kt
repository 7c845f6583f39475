package app.core

/**
 * A comparator followed by a tie-break picked by [kind]: 16 puts the most recently added title
 * first (ContentItem.addedTs), so titles the first order cannot tell apart come newest first.
 */
class SelectorComparator(private val first: Comparator<Any?>, private val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        val r = first.compare(a, b)
        if (r != 0) return r
        return when (kind) {
            16 -> compareValues((b as ContentItem).addedTs, (a as ContentItem).addedTs)
            else -> 0
        }
    }
}
