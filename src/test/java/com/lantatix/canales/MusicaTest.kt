/*
 * Checks MusicaActivity as the home menu starts it, and with the modo extra set to solo_radio. The
 * tests cover the genre, artist and track lists from the server, a long press that starts
 * playback, and the karaoke tab. start signs in before building the activity. rows waits for the
 * list and reads one TextView id from each laid-out cell.
 */
package com.lantatix.canales

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.ziontv.tv.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The music screen as the home menu starts it: music from the music host, karaoke and the panel's radios. */
@RunWith(RobolectricTestRunner::class)
class MusicaTest {
    private val server = StubServer()

    @After
    fun stop() = server.close()

    private fun start(intent: Intent? = null): MusicaActivity {
        val ctx = server.signIn()
        return Robolectric.buildActivity(MusicaActivity::class.java, intent ?: Intent(ctx, MusicaActivity::class.java)).setup().get()
    }

    /** Waits for the list to show [n] rows and returns the texts of its cells' [id] views. */
    private fun MusicaActivity.rows(n: Int, id: Int): List<String> {
        // Needs the adapter count to reach n and at least one cell laid out. The assert that
        // follows catches a silent timeout.
        StubServer.runUntil(15) { (b.lista.adapter?.itemCount ?: 0) == n && b.lista.childCount > 0 }
        assertEquals(n, b.lista.adapter?.itemCount)
        // Only laid-out children are read, so the result can hold fewer than n texts.
        return (0 until b.lista.childCount).map { b.lista.getChildAt(it).findViewById<TextView>(id)!!.text.toString() }
    }

    @Test
    fun genresArtistsAndTracksComeFromTheMusicHost() {
        val a = start()
        assertEquals(listOf("Bachata", "Merengue", "Salsa", "Baladas"), a.rows(4, R.id.genNombre))
        // The first genre, Bachata, opens its artists, then a row for the loose songs.
        a.b.lista.getChildAt(0).performClick()
        // Bachata's two artists, then the loose songs.
        assertEquals(listOf("Grupo Patrón", "Ana Prueba", "Canciones sueltas"), a.rows(3, R.id.genNombre))
        a.b.lista.getChildAt(0).performClick()
        assertEquals(listOf("Tono de Amor", "Señal Perdida"), a.rows(2, R.id.pistaTitulo))
    }

    @Test
    fun aLongPressOnAGenrePlaysItsTracksFromTheHost() {
        val a = start()
        a.rows(4, R.id.genNombre)
        // A long press on the third genre, Salsa, plays its tracks without opening them.
        a.b.lista.getChildAt(2).performLongClick()
        // The play button shows ⏸ once playback has started.
        StubServer.runUntil(15) { a.b.tocar.text == "⏸" }
        assertEquals("⏸", a.b.tocar.text)
        assertEquals("Salsa del Ajuste  ·  Orquesta Onda", a.b.sonando.text.toString())
    }

    @Test
    fun theKaraokeTabShowsTheCatalogue() {
        val a = start()
        // Tab index 3 is karaoke.
        a.b.pestanas.getChildAt(3).performClick()
        assertEquals(listOf("Corazón en 440 (karaoke)", "Balada en Blanco (karaoke)"), a.rows(2, R.id.pistaTitulo))
        assertEquals("Karaoke  ·  2 canciones", a.b.titulo.text.toString())
    }

    @Test
    fun soloRadioOpensOnThePanelsRadioStations() {
        val ctx = server.signIn()
        // solo_radio hides the tabs and lists only the radio group.
        val a = start(Intent(ctx, MusicaActivity::class.java).putExtra("modo", "solo_radio"))
        assertEquals(View.GONE, a.b.pestanas.visibility)
        assertEquals(listOf("Radio"), a.rows(1, R.id.genNombre))
        a.b.lista.getChildAt(0).performClick()
        assertEquals(listOf("Radio Tono 440"), a.rows(1, R.id.pistaTitulo))
    }
}
