/*
 * Robolectric tests of the WorldTV-style screens against a StubServer panel: a theme tour, the
 * favourites list, a channel row's guide line and the refresh button. Each case signs in to its
 * server and stores the "estilo-worldtv" theme through SettingsStore before it builds an activity.
 * Loads that finish later are awaited with StubServer.runUntil polls instead of a single check.
 * The two refresh cases keep one activity alive while the panel behind it is replaced, then press
 * the view labelled R.string.wt_actualizar and wait for the stream lists to fill again.
 */
package com.lantatix.canales.temas.worldtv

import android.content.Intent
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.core.LiveUtils
import app.core.SettingsStore
import com.lantatix.canales.StubServer
import com.lantatix.canales.temas.ThemeTourB
import com.ziontv.tv.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Estilo WorldTV: with the theme stored, the screens its home opens show the panel's content. */
@RunWith(RobolectricTestRunner::class)
class WorldTvThemeTest {
    @Test
    fun screensFromTheHomeShowThePanelsContent() = ThemeTourB("estilo-worldtv").use { it.visitAll() }

    /** The live screen, as the side menu opens it, on the panel of [server]. */
    private fun live(server: StubServer): TvWtActivity {
        // signIn returns the context the activity is built from, and the theme is stored before
        // setup() runs the activity's start.
        val ctx = server.signIn()
        SettingsStore(ctx).setTheme("estilo-worldtv")
        return Robolectric.buildActivity(TvWtActivity::class.java, Intent(ctx, TvWtActivity::class.java)).setup().get()
    }

    @Test
    fun favouritesListTheStoredFilmsAndOpenOne() = StubServer().use { server ->
        val ctx = server.signIn()
        // Each id is toggled once into "mylist_movies", so the list holds exactly these two films
        // and the screen should bind two rows.
        SettingsStore(ctx).apply { setTheme("estilo-worldtv"); toggleInList("mylist_movies", 1001); toggleInList("mylist_movies", 1005) }
        val favs = Robolectric.buildActivity(FavoritosWtActivity::class.java, Intent(ctx, FavoritosWtActivity::class.java)).setup().get()
        StubServer.runUntil(20) { favs.rv.childCount == 2 }
        assertTrue(StubServer.texts(favs.rv).containsAll(listOf("La Barra de Colores", "El Último Fotograma")))
        favs.rv.getChildAt(0).performClick()
        // Only the first child is clicked, and the row order isn't asserted here, so either stored
        // id is accepted.
        assertTrue(shadowOf(favs).nextStartedActivity.getLongExtra("id", -1) in listOf(1001L, 1005L))
    }

    @Test
    fun channelRowsShowTheirGuideLine() = StubServer().use { server ->
        LiveUtils.cache.clear()
        val tv = live(server)
        var line = ""
        StubServer.runUntil(20) {
            // The guide text is read from the first row's second child, a FrameLayout, as its
            // first child TextView; any other shape gives an empty string and the poll keeps
            // going.
            line = (((tv.rowsView?.getChildAt(0) as? LinearLayout)?.getChildAt(1) as? FrameLayout)?.getChildAt(0) as? TextView)?.text?.toString() ?: ""
            // The "no guide" text also fills this view, so it doesn't count as a loaded guide
            // line.
            line.isNotEmpty() && line != tv.getString(R.string.wt_sin_guia)
        }
        // The programme airing now, after its start time.
        assertTrue(line, Regex("\\d\\d:\\d\\d  .+").matches(line))
    }

    @Test
    fun actualizarReloadsTheChannels() = StubServer("--apagado").use { off ->
        val tv = live(off)
        // With "--apagado" the panel answers with the suspension notice, which must show before
        // the service is switched back on.
        StubServer.runUntil(20) { "Servicio suspendido. Contacta a tu proveedor." in StubServer.texts(tv.window.decorView) }
        // The provider switches the service back on: the panel answers again.
        StubServer().use { on ->
            on.signIn()
            // The first view in the window with the refresh label is clicked; the reload goes to
            // the newly signed-in server.
            StubServer.views(tv.window.decorView).first { it is TextView && it.text.toString() == tv.getString(R.string.wt_actualizar) }.performClick()
            StubServer.runUntil(20) { tv.currentStreams.isNotEmpty() }
            assertTrue(tv.currentStreams.any { it.name == ThemeTourB.CHANNEL })
        }
    }

    @Test
    fun actualizarShowsAChannelThePanelAdded() {
        val old = StubServer()
        val tv = old.use { live(it).also { tv -> StubServer.runUntil(20) { tv.allStreams.isNotEmpty() } } }
        // The panel restarts on its port and serves one more channel.
        val port = old.host.substringAfter(':').toInt()
        // The old server is already closed by use; the poll waits until its port refuses a
        // connection so the new server can take the same port.
        StubServer.runUntil(20) { runCatching { java.net.Socket("127.0.0.1", port).close() }.isFailure }
        StubServer("--port", "$port", "--canal", "Canal QA Tres").use {
            StubServer.views(tv.window.decorView).first { it is TextView && it.text.toString() == tv.getString(R.string.wt_actualizar) }.performClick()
            StubServer.runUntil(20) { tv.allStreams.any { it.name == "Canal QA Tres" } }
            assertTrue(tv.allStreams.any { it.name == "Canal QA Tres" })
        }
    }
}
