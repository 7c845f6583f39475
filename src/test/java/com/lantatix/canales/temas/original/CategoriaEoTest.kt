package com.lantatix.canales.temas.original

import android.widget.TextView
import app.core.AppHelpers
import app.core.CardActions
import app.core.CatalogItem3
import app.core.SettingsStore
import com.lantatix.canales.StubServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The original (google-tv) theme's category screen, opened from a catalogue row's "all" card: its cards take focus and show their title. */
@RunWith(RobolectricTestRunner::class)
class CategoriaEoTest {
    @Test
    fun aFocusedCardShowsItsTitle() = StubServer().use { server ->
        val ctx = server.signIn()
        SettingsStore(ctx).setTheme("estilo-google-tv")
        val net = Robolectric.buildActivity(NetEo::class.java, AppHelpers.createNetIntent(ctx, "pelis")).setup().get()
        StubServer.runUntil(20) { net.items.isNotEmpty() }
        // A row with two titles or more, and its "all" card last.
        CardActions.open(net, net.items.first { it.items.size > 2 }.items.last())
        val eo = Robolectric.buildActivity(CategoriaEo::class.java, shadowOf(net).nextStartedActivity).setup().get()
        StubServer.runUntil(20) { eo.rejilla.childCount > 1 }
        eo.rejilla.getChildAt(1).requestFocus()
        assertEquals((eo.adapter.items[1] as CatalogItem3).name, (eo.genres as TextView).text.toString())
    }
}
