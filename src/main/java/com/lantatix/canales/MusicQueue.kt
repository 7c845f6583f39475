/*
 * Holds a deduplicated track list and a play order that is either that list or a shuffle starting
 * with the current track, with index pointing into the order and -1 meaning empty. start() must
 * run first; next() and previous() move the index, and setShuffle() rebuilds the order around the
 * current track.
 */
package com.lantatix.canales

/** Reproduce una lista de canciones y permite avanzar a la canción anterior o a la siguiente. */
class MusicQueue {
    enum class Repeat { OFF, ALL, ONE }
    private var original = emptyList<MusicTrack>()
    private var order = emptyList<MusicTrack>()
    private var index = -1
    var shuffled = false
        private set
    var repeat = Repeat.OFF

    val current get() = order.getOrNull(index)
    val size get() = order.size

    fun start(tracks: List<MusicTrack>, selected: Int = 0): MusicTrack? {
        // Tracks with the same ruta collapse to their first copy.
        original = tracks.distinctBy { it.ruta }
        // selected indexes the given list, not the deduplicated one; an index outside it clears
        // the queue and returns null.
        val first = tracks.getOrNull(selected) ?: return clear().let { null }
        order = if (shuffled) listOf(first) + original.filterNot { it.ruta == first.ruta }.shuffled() else original
        index = order.indexOfFirst { it.ruta == first.ruta }
        return current
    }

    fun setShuffle(enabled: Boolean) {
        if (enabled == shuffled) return
        shuffled = enabled
        val actual = current
        order = if (enabled && actual != null) listOf(actual) +
            original.filterNot { it.ruta == actual.ruta }.shuffled() else original
        index = order.indexOfFirst { it.ruta == actual?.ruta }
    }

    /**
     * With Repeat.ONE an automatic advance replays the track unless it follows an error; at the
     * end ALL wraps to 0, otherwise null is returned and the index stays.
     */
    fun next(automatic: Boolean = false, afterError: Boolean = false): MusicTrack? {
        if (current == null) return null
        if (automatic && !afterError && repeat == Repeat.ONE) return current
        return when {
            index + 1 < order.size -> { index++; current }
            repeat == Repeat.ALL -> { index = 0; current }
            else -> null
        }
    }

    fun previous(): MusicTrack? {
        if (current == null) return null
        // On the first track without ALL, the index stays and the same track is returned.
        if (index > 0) index--
        else if (repeat == Repeat.ALL) index = order.lastIndex
        return current
    }

    fun clear() { original = emptyList(); order = emptyList(); index = -1 }
}
