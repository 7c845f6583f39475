package com.lantatix.canales

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.core.ChannelGroup16
import app.core.HomeTvSection
import app.core.MatchSyncRepository
import app.core.MenuItem2
import app.core.SettingsStore
import app.core.TimestampedList
import com.lantatix.canales.model.Programa
import com.lantatix.canales.temas.ThemeTourB
import com.lantatix.canales.temas.elite.BuscarEl
import com.lantatix.canales.temas.red.FichaSerieRed
import com.lantatix.canales.temas.ryzen.BuscarRy
import com.lantatix.canales.temas.solotv.BuscadorSoloActivity
import com.lantatix.canales.temas.xdgo.FichaPeliXdgo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import kotlinx.coroutines.Job
import org.robolectric.RuntimeEnvironment
import com.lantatix.canales.StubServer.Companion.texts

/** Screens whose loading goes through the app/core loaders: film and series sheets, three theme searches, the live guide and a home menu. */
@RunWith(RobolectricTestRunner::class)
class LoaderScreensTest {
    private val server = StubServer()

    @After
    fun stop() = server.close()

    @Test
    fun xdgoFilmSheetShowsThePanelsPlot() {
        server.signIn()
        // As XdgoLauncher opens a film of the catalogue.
        val intent = Intent(RuntimeEnvironment.getApplication(), FichaPeliXdgo::class.java)
            .putExtra("id", 1001L).putExtra("name", "La Barra de Colores").putExtra("poster", "").putExtra("ext", "mp4")
        val activity = Robolectric.buildActivity(FichaPeliXdgo::class.java, intent).setup().get()
        val plot = "Un equipo de técnicos debe ajustar la señal antes del amanecer."
        // Until the sheet's loads (details, then the similar films) are done, so none is left holding the catalogue.
        StubServer.runUntil(20) { plot in texts(activity.window.decorView) && activity.lifecycleScope.coroutineContext[Job]!!.children.none { it.isActive } }
        assertTrue(plot in texts(activity.window.decorView))
    }

    @Test
    fun soloSearchListsTheMatchingTitlesAndTheirCount() {
        server.signIn()
        val activity = Robolectric.buildActivity(BuscadorSoloActivity::class.java).setup().get()
        activity.searchField.setText("barra")
        StubServer.runUntil(20) { activity.items.isNotEmpty() }
        assertTrue(activity.items.flatMap { it.items }.isNotEmpty())
        assertEquals(activity.items.sumOf { it.items.size }.toString(), activity.resultCountText.text.toString())
    }

    @Test
    fun eliteSearchIndexHoldsFilmsSeriesAndChannels() {
        server.signIn()
        val activity = Robolectric.buildActivity(BuscarEl::class.java).setup().get()
        StubServer.runUntil(20) { activity.indexLoaded }
        assertTrue(activity.indexLoaded)
        assertEquals(setOf(0, 1, 2), activity.allResults.map { it.type }.toSet())
        assertEquals("", activity.vacio.text.toString())
    }

    @Test
    fun ryzenSearchFindsTypedTitle() {
        server.signIn()
        val activity = Robolectric.buildActivity(BuscarRy::class.java).setup().get()
        StubServer.runUntil(20) { activity.channels.isNotEmpty() }
        for (c in listOf(KeyEvent.KEYCODE_B, KeyEvent.KEYCODE_A, KeyEvent.KEYCODE_R)) {
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, c))
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, c))
        }
        StubServer.runUntil(10) { activity.results.isNotEmpty() }
        assertTrue(activity.results.any { it.name.contains("Barra") })
    }

    /** The live list loads a channel's guide again once its cached guide has expired. */
    @Test
    fun liveListLoadsAnExpiredGuideAgain() {
        server.signIn()
        // Noticias Prueba 24's guide, loaded earlier with nothing on, and expired since.
        MatchSyncRepository.cache[101L] = TimestampedList(System.currentTimeMillis() - 1, emptyList<Programa>())
        val live = Robolectric.buildActivity(LiveActivity::class.java).setup().get()
        val guide = listOf("Primera Edición", "Resumen del Mediodía", "Entrevistas", "Edición Estelar")
        StubServer.runUntil(20) { texts(live.window.decorView).any { it in guide } }
        assertTrue(texts(live.window.decorView).any { it in guide })
    }

    /** A season lists its episodes by number, also when the panel re-added the first under a later id. */
    @Test
    fun redSeriesSheetListsEpisodesByNumber() = StubServer("--repuesto", "70001").use { stub ->
        stub.signIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), FichaSerieRed::class.java)
            .putExtra("series_id", 5001L).putExtra("series_name", "Estación Patrón").putExtra("series_poster", "")
        val sheet = Robolectric.buildActivity(FichaSerieRed::class.java, intent).setup().get()
        StubServer.runUntil(20) { sheet.seasons.isNotEmpty() }
        assertEquals(listOf("1", "2", "3"), sheet.seasons[0].second.map { it.episodeNumRaw.toString().substringBefore('.') })
    }

    /** The elite 2 home's menu counts a section's categories again when it loads with one more category hidden. */
    @Test
    fun elite2HomeMenuCountsFollowAHiddenCategory() = ThemeTourB("estilo-elite-2").use { t ->
        val section = t.home.screen as HomeTvSection
        val loaded = { section.sections.isNotEmpty() && section.loadJob?.isActive == false }
        // Shown, as the home shows it.
        section.onShow()
        StubServer.runUntil(30) { loaded() }
        // Entretenimiento (a category of the "e2es" section) hidden as the settings' category panel stores it.
        val prefs = SettingsStore(t.home)
        prefs.settingsPrefs.edit().putStringSet(prefs.scopedKey("cats_ocultas"), setOf("ENTRETENIMIENTO")).commit()
        // As the home does when it is in front again.
        section.onFocusRestored()
        StubServer.runUntil(30) { loaded() }
        val spanish = (section.sections as List<ChannelGroup16>).first { it.key == "e2es" }
        assertEquals(section.describeCategories(spanish), (section.items as List<MenuItem2>).first { it.id == "tv:e2es" }.description)
    }
}
