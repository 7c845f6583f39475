package com.lantatix.canales

import android.content.Context
import android.os.Looper
import app.core.HostCache
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The live screen as the app starts it once activated: it loads the panel's channels and plays one. */
@RunWith(RobolectricTestRunner::class)
class MainStartTest {
    private val server = ProcessBuilder("python3", "stubs/server.py", "--port", "0").start()
    private val host = "127.0.0.1:" + server.inputStream.bufferedReader().readLine().removePrefix("PORT ").trim()

    @After
    fun stop() = server.destroy()

    private fun runUntil(seconds: Int, done: () -> Boolean) {
        for (i in 0 until seconds * 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(100)
        }
    }

    @Test
    fun startLoadsTheChannelsAndPlaysTheLastOneWatched() {
        val ctx = RuntimeEnvironment.getApplication()
        ctx.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("host", host).commit()
        ctx.getSharedPreferences("device", Context.MODE_PRIVATE).edit()
            .putString("user", "demo").putString("pass", "demo123").commit()
        HostCache.setHost(host)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        runUntil(20) { activity.currentStreamId != -1L }
        assertTrue(activity.allStreams.isNotEmpty())
        assertEquals(activity.getCurrentStreams()[activity.selectedIndex].streamId, activity.currentStreamId)
        assertEquals(activity.getOrderedStreams(), MainActivity.cachedStreams)
    }
}
