package com.lantatix.canales.temas.netflix2

import android.app.Activity
import android.view.KeyEvent
import app.core.ContentItem
import app.core.DetailNavigator
import app.core.SettingsStore
import com.lantatix.canales.StubServer
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The series screen of Netflix 2: the remote's keys move between the buttons, the season tabs and the episodes. */
@RunWith(RobolectricTestRunner::class)
class SeriesKeysTest {
    private val server = StubServer()

    @After
    fun stop() = server.close()

    private fun open(): SeriesDetailActivity {
        val ctx = server.signIn()
        SettingsStore(ctx).setTheme("estilo-netflix-2")
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        DetailNavigator.openDetail(from, ContentItem(true, 5001, "Estación Patrón", null, 8.2, "20"))
        val a = Robolectric.buildActivity(SeriesDetailActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        StubServer.runUntil(20) { a.seasonRow.childCount > 0 }
        return a
    }

    @Test
    fun downLeavesTheButtonsFromTheLastAndUpFromASeasonReturnsToIt() {
        val a = open()
        val key = { code: Int -> KeyEvent(KeyEvent.ACTION_DOWN, code) }
        // Down leaves the buttons only from the last one (to the episodes); the others move as focus search does.
        assertTrue(a.getLastButton().dispatchKeyEvent(key(KeyEvent.KEYCODE_DPAD_DOWN)))
        assertFalse(a.screen.buttons.getChildAt(0).dispatchKeyEvent(key(KeyEvent.KEYCODE_DPAD_DOWN)))
        assertTrue(a.seasonRow.getChildAt(0).dispatchKeyEvent(key(KeyEvent.KEYCODE_DPAD_UP)))
        assertTrue(a.getLastButton().isFocused)
    }

    /** On entry, Down from "▤ Episodios y temporadas" focuses an episode: the bar below shows once the seasons are drawn. */
    @Test
    fun downFromTheEpisodesButtonReachesTheEpisodesOnEntry() {
        val a = open()
        a.getLastButton().requestFocus()
        a.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN))
        StubServer.runUntil(5) { a.screen.bottomBar.hasFocus() }
        assertTrue("focus on ${a.window.decorView.findFocus()}", a.screen.bottomBar.hasFocus())
    }
}
