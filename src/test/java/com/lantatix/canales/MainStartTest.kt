package com.lantatix.canales

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The live screen as the app starts it once activated: it loads the panel's channels and plays one. */
@RunWith(RobolectricTestRunner::class)
class MainStartTest {
    private val server = StubServer()

    @After
    fun stop() = server.close()

    @Test
    fun startLoadsTheChannelsAndPlaysTheLastOneWatched() {
        server.signIn()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        StubServer.runUntil(20) { activity.currentStreamId != -1L }
        assertTrue(activity.allStreams.isNotEmpty())
        assertEquals(activity.getCurrentStreams()[activity.selectedIndex].streamId, activity.currentStreamId)
        assertEquals(activity.getOrderedStreams(), MainActivity.cachedStreams)
    }
}
