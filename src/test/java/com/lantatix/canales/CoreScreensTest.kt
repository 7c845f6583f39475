package com.lantatix.canales

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.media3.common.Player
import app.core.SettingsStore
import com.lantatix.canales.model.Series
import com.lantatix.canales.temas.ThemeTourB.Companion.FILM
import com.lantatix.canales.temas.ThemeTourB.Companion.FILM_PLOT
import com.lantatix.canales.temas.ThemeTourB.Companion.texts
import com.lantatix.canales.temas.ThemeTourB.Companion.views
import com.ziontv.tv.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The shared screens no theme opens, started as the app's own code starts them, on the stand-in panel. */
@RunWith(RobolectricTestRunner::class)
class CoreScreensTest {
    private val server = StubServer()
    private val ctx get() = RuntimeEnvironment.getApplication()

    @After
    fun stop() = server.close()

    private fun <T : Activity> open(cls: Class<T>, intent: Intent = Intent(ctx, cls)): T =
        Robolectric.buildActivity(cls, intent).setup().get()

    private fun shows(a: Activity, text: String): Boolean {
        StubServer.runUntil(20) { texts(a.window.decorView).any { text in it } }
        return texts(a.window.decorView).any { text in it }
    }

    /** The panel refuses this device's activation: the home signs out and goes back to activation. */
    @Test
    fun homeSignsOutWhenTheActivationIsRefused() {
        server.signIn()
        val home = open(HomeActivity::class.java)
        StubServer.runUntil(20) { home.isFinishing }
        assertEquals(ActivationActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        assertTrue(!SettingsStore(ctx).hasCredentials())
    }

    /** As the live screens' search button opens it: the panel's channels, filtered by what is typed. */
    @Test
    fun liveSearchFindsAChannelByName() {
        server.signIn()
        val search = open(SearchLiveActivity::class.java)
        StubServer.runUntil(20) { search.streams.isNotEmpty() }
        views(search.window.decorView).filterIsInstance<EditText>().first().setText("informativo")
        assertTrue(shows(search, "Canal Informativo Patrón"))
        assertTrue(texts(search.window.decorView).none { "Noticias Prueba 24" in it })
    }

    /** As StreamFactory.openGridActivity opens it: the films grid. */
    @Test
    fun gridShowsThePanelsFilms() {
        server.signIn()
        val grid = open(GridActivity::class.java, Intent(ctx, GridActivity::class.java).putExtra("modo", "movies").putExtra("plataforma", ""))
        assertTrue(shows(grid, FILM))
    }

    /** As the home opens it: all series, sorted from the sort button by year (newest first), then A-Z. */
    @Test
    fun seriesGridSortsByYearAndByName() {
        server.signIn()
        val grid = open(SeriesActivity::class.java)
        assertTrue(shows(grid, grid.getString(R.string.ibo_all)))
        val all = views(grid.window.decorView).first { it is TextView && it.text.toString() == grid.getString(R.string.ibo_all) }
        generateSequence(all) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        fun sortBy(label: Int): List<String> {
            grid.findViewById<View>(R.id.seriesSortBtn)!!.performClick()
            val dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
            dialog.clickOnItem(dialog.items.indexOfFirst { it.toString() == grid.getString(label) })
            return grid.gridAdapter.items.map { (it as Series).name }
        }
        assertEquals("Los Ajustes (2020)", sortBy(R.string.pro_sort_year).first())
        val az = sortBy(R.string.pro_sort_az)
        assertEquals(az.sortedBy { it.lowercase() }, az)
    }

    /** A film asked for from outside the app opens its detail screen with the panel's plot. */
    @Test
    fun abrirOpensTheFilmAskedFor() {
        server.signIn()
        val abrir = open(AbrirActivity::class.java, Intent(ctx, AbrirActivity::class.java)
            .putExtra("peli", 1001L).putExtra("nombre", FILM).putExtra("imagen", ""))
        val started = shadowOf(abrir).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val detail = open(Class.forName(started.component!!.className) as Class<Activity>, started)
        assertTrue(shows(detail, FILM_PLOT))
    }

    /** As the sports agenda opens a match's channel in the modern theme: that channel plays, named in the bar. */
    @Test
    fun liveTvPlaysTheChannelAskedFor() {
        server.signIn()
        val live = open(LiveTvActivity::class.java, Intent(ctx, LiveTvActivity::class.java).putExtra("stream_id", 202L))
        StubServer.runUntil(20) { live.currentStream != null }
        assertEquals(202L, live.currentStream!!.streamId)
        assertTrue(shows(live, "Deportes Prueba 2"))
    }

    /** As the music screen opens a music video: the player reads the music host's clip. */
    @Test
    fun playerReadsTheMusicVideo() {
        server.signIn()
        val url = MusicVideo(titulo = "Tono de Amor (video)", ruta = "bachata/tono-de-amor.mp4").url
        val player = open(VodPlayerActivity::class.java, Intent(ctx, VodPlayerActivity::class.java)
            .putExtra("url", url).putExtra("title", "Tono de Amor (video)").putExtra("trusted_music", true))
        StubServer.runUntil(20) { player.player?.playbackState == Player.STATE_READY }
        assertEquals(Player.STATE_READY, player.player!!.playbackState)
        assertEquals(url, player.player!!.currentMediaItem?.localConfiguration?.uri.toString())
    }
}
