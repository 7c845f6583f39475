/*
 * Stores the Solo TV theme and a last-watched chapter, then opens the series sheet through
 * DetailNavigator from a blank activity, the way a catalogue would. It builds the intent that was
 * started and waits for the season list's adapter. It then expects two seasons, with the sheet
 * already on the second.
 */
package com.lantatix.canales.temas.solotv

import android.app.Activity
import app.core.DetailNavigator
import app.core.ContentItem
import app.core.SettingsStore
import com.lantatix.canales.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Solo TV series sheet as a catalogue opens it. */
@RunWith(RobolectricTestRunner::class)
class FichaSerieSoloTest {
    private val server = StubServer()

    @After
    fun stop() = server.close()

    @Test
    fun sheetListsTheSeasonsAndOpensOnTheEpisodeAfterTheLastWatched() {
        val ctx = server.signIn()
        SettingsStore(ctx).setTheme("estilo-solotv")
        // The last episode of season 1 was watched to the end, as the player stores it.
        SettingsStore(ctx).saveLastChapter(5001, 70003, true)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        DetailNavigator.openDetail(from, ContentItem(true, 5001, "Estación Patrón", null, 8.2, "20"))
        val sheet = Robolectric.buildActivity(FichaSerieSolo::class.java, shadowOf(from).nextStartedActivity).setup().get()
        StubServer.runUntil(20) { sheet.temps.adapter != null }
        assertEquals(2, sheet.temps.adapter!!.itemCount)
        // seasonIndex counts from zero here: 1 is season 2, the season after the one whose last
        // episode was watched.
        assertEquals(1, sheet.seasonIndex)
    }
}
