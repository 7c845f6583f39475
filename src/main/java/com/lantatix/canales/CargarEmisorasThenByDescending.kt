/*
 * Wraps another comparator and breaks its ties by the size of each pair's second list.
 */
package com.lantatix.canales

/** Los paises con mas emisoras arriba. */
class CargarEmisorasThenByDescending<T>(
    private val thenByDescending: Comparator<T>,
) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        @Suppress("UNCHECKED_CAST")
        val i = thenByDescending.compare(a as T, b as T)
        // Arguments are swapped so larger lists sort first: sizes a=5 and b=3 give
        // compareValues(3, 5) < 0, so a comes before b.
        return if (i == 0) compareValues(
            ((b as Pair<*, *>).second as List<*>).size,
            ((a as Pair<*, *>).second as List<*>).size
        ) else i
    }
}
