/*
 * Checks MusicQueue's movement through three tracks that differ only in title and path. start
 * returns the track at the given index, and next and previous step from it. The repeat mode, the
 * automatic and afterError flags, and shuffle change what those steps return. Each test builds its
 * own queue.
 */
package com.lantatix.canales

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The music player's queue: order, repeat modes and duplicates. */
class MusicQueueTest {
    private val a = MusicTrack(titulo = "A", ruta = "a.mp3")
    private val b = MusicTrack(titulo = "B", ruta = "b.mp3")
    private val c = MusicTrack(titulo = "C", ruta = "c.mp3")

    @Test
    fun playsInOrderAndStopsAtTheEndWithoutRepeat() {
        val q = MusicQueue()
        assertEquals(b, q.start(listOf(a, b, c), 1))
        assertEquals(c, q.next())
        // Without repeat, next past the last track returns null.
        assertNull(q.next())
        // The position stayed on c after that null, so previous gives b.
        assertEquals(b, q.previous())
    }

    @Test
    fun repeatOneReplaysOnlyOnAutomaticAdvanceAndNotAfterAnError() {
        val q = MusicQueue()
        q.start(listOf(a, b))
        q.repeat = MusicQueue.Repeat.ONE
        // With Repeat.ONE, an automatic advance returns the current track a again.
        assertEquals(a, q.next(automatic = true))
        // afterError bypasses the repeat and moves on to b.
        assertEquals(b, q.next(automatic = true, afterError = true))
    }

    @Test
    fun repeatAllWrapsBothWaysAndDuplicatesAreKeptOnce() {
        val q = MusicQueue()
        q.repeat = MusicQueue.Repeat.ALL
        q.start(listOf(a, b, a), 0)
        // The second a is dropped, so three inputs give size 2.
        assertEquals(2, q.size)
        assertEquals(b, q.previous())
        assertEquals(a, q.next())
    }

    @Test
    fun shuffleKeepsTheCurrentTrackFirst() {
        val q = MusicQueue()
        q.start(listOf(a, b, c), 2)
        // Turning shuffle on after start leaves c, the track at index 2, as current.
        q.setShuffle(true)
        assertEquals(c, q.current)
        assertEquals(3, q.size)
    }
}
