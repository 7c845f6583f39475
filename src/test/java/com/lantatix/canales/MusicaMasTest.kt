/*
 * Drives the music screens under Robolectric against the server that StubServer starts. These are
 * MusicaActivity's search and videos tab, RadioKaiActivity, and MusEo opened through
 * AppUtils.createPlayerIntent for its music, radio and videos sections. Each test signs in, builds
 * the activity and waits with StubServer.runUntil for lists to fill. It then clicks or focuses a
 * row and checks the stream an ExoPlayer becomes ready on, or the url extra of the activity that
 * was started. The server process is closed after every test.
 */
package com.lantatix.canales

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.RecyclerView
import app.core.AppUtils
import app.core.HostCache
import app.core.LineHolder
import app.core.PosterCardView
import com.lantatix.canales.temas.kai.RadioKaiActivity
import com.lantatix.canales.temas.original.MusEo
import com.ziontv.tv.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The other music screens (Kai radio, the original theme's music) and the music screen's search and videos. */
@RunWith(RobolectricTestRunner::class)
class MusicaMasTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own server process on its
     * own port.
     */
    private val server = StubServer()

    @After
    fun stop() = server.close()

    /** Records each stream [p] gets ready on, or is ready on already (a music track may end and the next one start soon after). */
    private fun readyOn(p: ExoPlayer) = mutableListOf<String>().also { l ->
        if (p.playbackState == Player.STATE_READY) l += p.currentMediaItem?.localConfiguration?.uri.toString()
        // The check before this covers a player that is already ready before the listener exists.
        // Each later ready state appends the uri then current, so a track change adds a second
        // entry.
        p.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                if (state == Player.STATE_READY) l += p.currentMediaItem?.localConfiguration?.uri.toString()
            }
        })
    }

    private fun assertPlays(ready: List<String>, url: String) {
        // Waits up to 40 seconds for any ready stream. Only the first is compared, because later
        // tracks may follow.
        StubServer.runUntil(40) { ready.isNotEmpty() }
        assertEquals(url, ready.firstOrNull())
    }

    private fun texts(list: RecyclerView, n: Int, ready: () -> Boolean = { true }, text: (View) -> CharSequence): List<String> {
        // Polls until the caller's readiness test holds, the adapter has n items, n children are
        // laid out and the first child's text can be read. runCatching keeps a cell whose view is
        // not bound yet from throwing out of the poll.
        StubServer.runUntil(15) { ready() && (list.adapter?.itemCount ?: 0) == n && list.childCount == n && runCatching { text(list.getChildAt(0)) }.isSuccess }
        // runUntil returns silently on timeout, so the count is asserted here.
        assertEquals(n, list.adapter?.itemCount)
        return (0 until list.childCount).map { text(list.getChildAt(it)).toString() }
    }

    private fun musica(): MusicaActivity {
        // Signing in first stores the host and credentials the activity reads when it is created.
        val ctx = server.signIn()
        return Robolectric.buildActivity(MusicaActivity::class.java, Intent(ctx, MusicaActivity::class.java)).setup().get()
    }

    @Test
    fun musicSearchListsTheHostsMatches() {
        val a = musica()
        a.b.campoBusqueda.setText("prueba")
        // The title check makes sure the three rows counted are the search results and not the
        // list shown before the search.
        assertEquals(listOf("Corazón en 440", "Son de Prueba", "Canción del Contraste"),
            texts(a.b.lista, 3, { a.b.titulo.text.startsWith("Buscando") }) { it.findViewById<TextView>(R.id.pistaTitulo)!!.text })
        assertEquals("Buscando «prueba»  ·  3 canciones", a.b.titulo.text.toString())
    }

    @Test
    fun aVideoFromTheVideosTabOpensInThePlayer() {
        val a = musica()
        // Tab index 1 is the videos tab.
        a.b.pestanas.getChildAt(1).performClick()
        assertEquals(listOf("Tono de Amor (video)", "Merengue de la Barra (video)"),
            texts(a.b.lista, 2, { a.b.titulo.text.startsWith("Videos  ·") }) { it.findViewById<TextView>(R.id.pistaTitulo)!!.text })
        a.b.lista.getChildAt(1).performClick()
        // Clicking a video opens an AlertDialog. Its first item starts the player.
        val menu = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        menu.performItemClick(menu, 0, 0)
        val started = shadowOf(a).nextStartedActivity
        assertEquals(VodPlayerActivity::class.java.name, started.component?.className)
        // The expected url is built from the server's host:port.
        assertEquals("http://${server.host}/video/merengue/merengue-de-la-barra.mp4", started.getStringExtra("url"))
    }

    /** Opened from the Kai home's radio tile: the panel's free radio sources, grouped by country. */
    @Test
    fun kaiRadioListsTheFreeRadiosAndPlaysOne() {
        val ctx = server.signIn()
        val a = Robolectric.buildActivity(RadioKaiActivity::class.java, Intent(ctx, RadioKaiActivity::class.java)).setup().get()
        // Radio cells are read through the TextView tagged "nombre", not through a view id.
        assertEquals(listOf("Emisora Tono 523"), texts(a.resultsList, 1) { it.findViewWithTag<TextView>("nombre").text })
        assertEquals("República Dominicana", a.countryView.text.toString())
        // The listener is attached before the click so the ready transition is not missed.
        val ready = readyOn(a.player)
        a.resultsList.getChildAt(0).performClick()
        // The live url for stream 601 with the demo credentials that signIn stores by default.
        assertPlays(ready, HostCache.buildLiveUrl(601L, "demo", "demo123"))
    }

    private fun musEo(section: String, toPlay: String?): MusEo {
        val ctx = server.signIn()
        // toPlay names an item for the section to play on opening, and null names none.
        return Robolectric.buildActivity(MusEo::class.java, AppUtils.createPlayerIntent(ctx, section, toPlay, false)).setup().get()
    }

    /**
     * MusEo's list cells keep a LineHolder in their tag.
     */
    private fun MusEo.titles(n: Int) = texts(collectionView, n) { (it.tag as LineHolder).title.text }

    @Test
    fun originalMusicShowsAGenresArtistsAndPlaysOne() {
        val a = musEo("musica", null)
        // The rows are built after loading, so this waits until all five row views exist.
        StubServer.runUntil(15) { a.rowViews.size == 5 }
        assertEquals(listOf("\u2665", "Bachata", "Merengue", "Salsa", "Baladas"), a.rows.map { it.title })
        assertNotNull(a.rowViews[1].icon.drawable) // each genre's card draws the music icon
        // Index 3 is the Salsa row.
        a.rowViews[3].performClick()
        // Salsa's artists, the doubtful one under "Otros"; the first is selected.
        assertEquals(listOf("Orquesta Onda", "Sonora Patrón", "Otros"), texts(a.radioRowView, 3) { (it as PosterCardView).title.text })
        assertEquals(listOf("Salsa del Ajuste"), a.titles(1))
        // Focus alone, with no click, switches the list to the second artist's songs.
        a.radioRowView.getChildAt(1).requestFocus()
        // The list keeps one item, so this waits for the first cell's title to change rather than
        // for a count.
        StubServer.runUntil(10) { (a.collectionView.getChildAt(0)?.tag as LineHolder?)?.title?.text == "Son de Prueba" }
        assertEquals(listOf("Son de Prueba"), a.titles(1))
        val ready = readyOn(a.player!!)
        a.collectionView.getChildAt(0).performClick()
        // nowPlaying shows the title and the artist joined by a spaced middle dot.
        assertEquals("Son de Prueba  ·  Sonora Patrón", a.nowPlaying.text.toString())
        assertPlays(ready, "http://${server.host}/musica/salsa/9.m4a")
    }

    /** The home's radio row opens the station it names (DeferredTask → launchSection). */
    @Test
    fun originalRadioOpensAndPlaysTheNamedStation() {
        val a = musEo("radio", "Emisora Tono 523")
        // With a station named, the player starts without any click.
        assertPlays(readyOn(a.player!!), HostCache.buildLiveUrl(601L, "demo", "demo123"))
        assertEquals(listOf("Emisora Tono 523"), a.titles(1))
    }

    /** The launcher's videos tile: the host's videos by category; one opens in the video player. */
    @Test
    fun originalVideosOpenInThePlayer() {
        val a = musEo("videos", null)
        assertEquals(listOf("Tono de Amor (video)"), a.titles(1))
        // This section shows only three rows.
        assertEquals(listOf("\u2665", "Bachata", "Merengue"), a.rows.map { it.title })
        a.collectionView.getChildAt(0).performClick()
        val started = shadowOf(a).nextStartedActivity
        assertEquals(VodPlayerActivity::class.java.name, started.component?.className)
        assertEquals("http://${server.host}/video/bachata/tono-de-amor.mp4", started.getStringExtra("url"))
    }
}
