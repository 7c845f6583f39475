/*
 * Orders pairs by the activity's priority for each pair's first element, using compareValues.
 */
package com.lantatix.canales

class CargarEmisorasPaisComparator(
    private val activity: MusicaActivity,
) : Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int {
        // Each element must be a Pair whose first is a String, or the casts throw.
        val nh = o1 as Pair<String, *>
        val p1 = activity.prioridadPais(nh.first as String)
        val nh1 = o2 as Pair<String, *>
        return compareValues(p1, activity.prioridadPais(nh1.first as String))
    }
}
