package com.lantatix.canales.temas.solotv

import android.content.Intent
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
        val ctx = server.signIn()
        SettingsStore(ctx).setTheme("estilo-solotv")
        val intent = Intent(ctx, TvSoloActivity::class.java).putExtra("stream_id", 101L).putExtra("st_completa", true)
        val screen = Robolectric.buildActivity(TvSoloActivity::class.java, intent).setup().get()
        StubServer.runUntil(20) { screen.currentStream != null }
        views(screen.franja).first { it is TextView && it.text == "\u2630" }.performClick()
        StubServer.runUntil(1) { false }
        val list = views(shadowOf(screen.application).latestPopupWindow!!.contentView).filterIsInstance<ListView>().first()
        assertEquals(listOf(screen.getString(R.string.st_elige_seccion), screen.getString(R.string.st_busqueda_canales)),
            (0 until list.adapter.count).map { (list.adapter.getItem(it) as MenuItem).title.toString() })
    }
}
