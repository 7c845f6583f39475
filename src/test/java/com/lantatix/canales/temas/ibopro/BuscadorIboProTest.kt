/*
 * Opens the Ibo Pro search directly, with the theme stored for a signed-in stub server, then types
 * into its box and checks what it finds. One test checks that matching ignores case and accents.
 * The other clicks the first result of the first section and builds the live screen from the
 * intent the search started, checking that it plays that channel. Each test instance gets its own
 * server, which is closed after the test.
 */
package com.lantatix.canales.temas.ibopro

import android.content.Intent
import app.core.SettingsStore
import com.lantatix.canales.StubServer
import com.lantatix.canales.temas.ThemeTourB.Companion.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Ibo Pro search, opened as its home's search button opens it. */
@RunWith(RobolectricTestRunner::class)
class BuscadorIboProTest {
    private val server = StubServer()

    @After
    fun stop() = server.close()

    /** A title typed in lower case and without its accents is found. */
    @Test
    fun findsATitleTypedInOtherCase() {
        val ctx = server.signIn()
        SettingsStore(ctx).setTheme("estilo-ibo-pro")
        val search = Robolectric.buildActivity(BuscadorIboProActivity::class.java, Intent(ctx, BuscadorIboProActivity::class.java)).setup().get()
        // Text is typed only once the search reports itself active.
        StubServer.runUntil(20) { search.searchActive }
        search.searchBox.setText("estacion patron")
        StubServer.runUntil(10) { texts(search.window.decorView).any { "Estación Patrón" in it } }
        assertTrue(texts(search.window.decorView).toString(), texts(search.window.decorView).any { "Estación Patrón" in it })
    }

    /** A channel found opens the live screen, which plays that channel rather than the last one watched. */
    @Test
    fun aFoundChannelOpensTheLiveScreenOnIt() {
        val ctx = server.signIn()
        // Stream 202 is stored as the last one watched, so a live screen that ignored the search's
        // intent would play 202 instead of 101.
        SettingsStore(ctx).apply { setTheme("estilo-ibo-pro"); setLastStream(202) }
        val search = Robolectric.buildActivity(BuscadorIboProActivity::class.java, Intent(ctx, BuscadorIboProActivity::class.java)).setup().get()
        StubServer.runUntil(20) { search.searchActive }
        search.searchBox.setText("noticias")
        StubServer.runUntil(10) { search.sections[0].list.childCount > 0 }
        search.sections[0].list.getChildAt(0).performClick()
        val live = Robolectric.buildActivity(TvIboProActivity::class.java, shadowOf(search).nextStartedActivity).setup().get()
        StubServer.runUntil(20) { live.currentStream != null }
        assertEquals(101L, live.currentStream?.streamId)
    }
}
