package com.lantatix.canales.temas.columnas

import android.os.Looper
import android.view.KeyEvent
import app.core.ChannelLayout
import com.lantatix.canales.StubServer
import com.ziontv.tv.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The Columnas live screen as its theme's home opens it. */
@RunWith(RobolectricTestRunner::class)
class TvColumnasTest {
    private val server = StubServer()

    @After
    fun stop() = server.close()

    /** A channel watched for a minute counts one view (the counts that order "Más vistos"). */
    @Test
    fun aChannelWatchedForAMinuteCountsAView() {
        server.signIn()
        val a = Robolectric.buildActivity(TvColumnasActivity::class.java).setup().get()
        StubServer.runUntil(20) { a.currentStream != null }
        val id = a.currentStream!!.streamId
        assertNull(ChannelLayout.loadViewCounts(a)[id])
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        StubServer.runUntil(10) { ChannelLayout.loadViewCounts(a)[id] != null }
        assertEquals(1, ChannelLayout.loadViewCounts(a)[id])
    }

    /** A stream that never answers stays buffering; past the watchdog's 20 s it is asked for again. */
    @Test
    fun aStreamStuckBufferingIsAskedForAgain() = StubServer("--sin-video").use { stub ->
        stub.signIn()
        val a = Robolectric.buildActivity(TvColumnasActivity::class.java).setup().get()
        StubServer.runUntil(20) { a.currentStream != null }
        val first = a.player!!.currentMediaItem!!
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25))
        assertNotSame(first, a.player!!.currentMediaItem)
        assertEquals(first.localConfiguration!!.uri, a.player!!.currentMediaItem!!.localConfiguration!!.uri)
    }

    /** The menu's Actualizar asks the panel again: a channel that the restarted panel added shows. */
    @Test
    fun actualizarShowsAChannelThePanelAdded() {
        server.signIn()
        val a = Robolectric.buildActivity(TvColumnasActivity::class.java).setup().get()
        StubServer.runUntil(20) { a.currentStream != null }
        // The panel restarts on its port and serves one more channel.
        server.close()
        val port = server.host.substringAfter(':').toInt()
        StubServer.runUntil(20) { runCatching { java.net.Socket("127.0.0.1", port).close() }.isFailure }
        StubServer("--port", "$port", "--canal", "Canal QA Cuatro").use {
            for (key in listOf(KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)) a.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, key))
            a.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER))
            StubServer.runUntil(20) { a.streamById.values.any { it.name == "Canal QA Cuatro" } }
            assertTrue(a.streamById.values.any { it.name == "Canal QA Cuatro" })
        }
    }

    /** A forced reload with the panel stopped keeps the list on screen and says so. */
    @Test
    fun actualizarWithThePanelStoppedKeepsTheListAndSaysNoConnection() {
        server.signIn()
        val a = Robolectric.buildActivity(TvColumnasActivity::class.java).setup().get()
        StubServer.runUntil(20) { a.currentStream != null }
        val groups = a.channelGroups
        server.close()
        val port = server.host.substringAfter(':').toInt()
        StubServer.runUntil(20) { runCatching { java.net.Socket("127.0.0.1", port).close() }.isFailure }
        for (key in listOf(KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)) a.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, key))
        a.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER))
        // The reload's outcome is its last toast ("Actualizando…" comes first).
        val outcomes = listOf(a.getString(R.string.no_connection), a.getString(R.string.co_al_dia))
        StubServer.runUntil(20) { ShadowToast.getTextOfLatestToast() in outcomes }
        assertEquals(a.getString(R.string.no_connection), ShadowToast.getTextOfLatestToast())
        assertSame(groups, a.channelGroups)
    }
}
