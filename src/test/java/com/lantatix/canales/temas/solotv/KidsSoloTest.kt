/*
 * Stores the Solo TV theme, opens the kids screen with a bare intent and waits for its catalogue
 * to load. It then expects exactly one base row, "Infantil", holding those two films.
 */
package com.lantatix.canales.temas.solotv

import android.content.Intent
import app.core.SettingsStore
import com.lantatix.canales.StubServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Solo TV: the kids screen, as the home's menu opens it, lists the panel's children's categories. */
@RunWith(RobolectricTestRunner::class)
class KidsSoloTest {
    @Test
    fun listsTheInfantilCategorysFilms() = StubServer().use { server ->
        val ctx = server.signIn()
        SettingsStore(ctx).setTheme("estilo-solotv")
        val screen = Robolectric.buildActivity(KidsSoloActivity::class.java, Intent(ctx, KidsSoloActivity::class.java)).setup().get()
        StubServer.runUntil(20) { screen.catalog != null }
        // Titles are compared as a set, so their order does not matter, while the single-element
        // list makes any extra row fail.
        assertEquals(listOf("Infantil" to setOf("Los Cuadritos Aventureros", "El Gran Pitido")),
            screen.baseRows.map { r -> r.title to r.items.map { it.name }.toSet() })
    }
}
