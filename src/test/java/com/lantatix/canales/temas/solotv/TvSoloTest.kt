package com.lantatix.canales.temas.solotv

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.MenuItem
import android.widget.ListView
import android.widget.TextView
import app.core.SettingsStore
import com.lantatix.canales.StubServer
import com.lantatix.canales.StubServer.Companion.views
import com.ziontv.tv.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Solo TV's live screen, opened full screen on a channel as the home's live card opens it. */
@RunWith(RobolectricTestRunner::class)
class TvSoloTest {
    @Test
    fun theStripsMenuButtonShowsItsMenu() = StubServer().use { server ->
        val screen = startFullScreen(server)
        views(screen.franja).first { it is TextView && it.text == "\u2630" }.performClick()
        StubServer.runUntil(1) { false }
        val list = views(shadowOf(screen.application).latestPopupWindow!!.contentView).filterIsInstance<ListView>().first()
        assertEquals(listOf(screen.getString(R.string.st_elige_seccion), screen.getString(R.string.st_busqueda_canales)),
            (0 until list.adapter.count).map { (list.adapter.getItem(it) as MenuItem).title.toString() })
    }

    /** The number of the playing channel, typed once the strip has hidden itself, shows the strip again. */
    @Test
    fun typingThePlayingChannelsNumberAfterTheStripHidItselfShowsTheStripAgain() = StubServer().use { server ->
        val screen = startFullScreen(server)
        StubServer.runUntil(8) { screen.franja.visibility == View.GONE }
        val number = screen.visibleStreams.indexOfFirst { it.streamId == 101L } + 1
        screen.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + number))
        StubServer.runUntil(3) { screen.franja.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, screen.franja.visibility)
    }

    /** Opens the live screen full screen on channel 101 and waits until it plays. */
    private fun startFullScreen(server: StubServer): TvSoloActivity {
        val ctx = server.signIn()
        SettingsStore(ctx).setTheme("estilo-solotv")
        val intent = Intent(ctx, TvSoloActivity::class.java).putExtra("stream_id", 101L).putExtra("st_completa", true)
        val screen = Robolectric.buildActivity(TvSoloActivity::class.java, intent).setup().get()
        StubServer.runUntil(20) { screen.currentStream != null }
        return screen
    }
}
