package com.lantatix.canales.temas.facil

import android.graphics.Rect
import android.os.Looper
import android.view.KeyEvent
import app.core.SettingsStore
import com.lantatix.canales.StubServer
import com.lantatix.canales.temas.ThemeTourB
import com.ziontv.tv.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** Estilo Fácil: with the theme stored, its own live screen opens first and shows the panel's channels. */
@RunWith(RobolectricTestRunner::class)
class FacilThemeTest {
    @Test
    fun itsLiveScreenOpensFirstWithThePanelsChannels() = ThemeTourB("estilo-facil").use { it.shows(it.first, ThemeTourB.CHANNEL) }

    /** The top row's last entry, "Salir", shows whole in the side panel once the keys reach it. */
    @Test
    @Config(qualifiers = "+w960dp-h540dp-land-television-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theTopRowShowsTheEntryTheKeysReach() = ThemeTourB("estilo-facil").use { tour ->
        val live = tour.first as TvFacilActivity
        tour.shows(live, ThemeTourB.CHANNEL)
        live.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU))
        repeat(live.rowItems.size) { live.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT)) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val salir = live.rowItems.last().view!!
        val shown = Rect()
        assertEquals(live.getString(R.string.co_salir), salir.text.toString())
        assertTrue("Salir is ${salir.width} px wide, $shown on screen", salir.getGlobalVisibleRect(shown) && salir.width > 0 && shown.width() == salir.width)
    }

    /** With the panel announcing a version above the app's, the top row offers "Hay una versión nueva". */
    @Test
    fun theTopRowOffersTheNewVersion() = StubServer("--version", "99999").use { server ->
        SettingsStore(server.signIn()).setTheme("estilo-facil")
        val live = Robolectric.buildActivity(TvFacilActivity::class.java).setup().get()
        StubServer.runUntil(20) { live.newVersionAvailable }
        val row = StubServer.texts(live.topRow)
        assertTrue("newVersionAvailable ${live.newVersionAvailable}, the top row is $row", live.getString(R.string.fc_nueva_version) in row)
    }
}
