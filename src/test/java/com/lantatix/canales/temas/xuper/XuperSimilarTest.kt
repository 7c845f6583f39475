package com.lantatix.canales.temas.xuper

import android.content.Intent
import android.view.View
import app.core.SettingsStore
import com.lantatix.canales.StubServer
import com.lantatix.canales.StubServer.Companion.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class XuperSimilarTest {
    /** The xuper series page, opened as a series card opens it: its strip shows the other series of its category, and a card opens that series. */
    @Test
    fun seriesPageShowsTheRelatedSeries() = StubServer().use { server ->
        val ctx = server.signIn()
        SettingsStore(ctx).setTheme("estilo-xuper")
        val intent = Intent(ctx, FichaSerieXuper::class.java).putExtra("series_id", 5001L)
            .putExtra("series_name", "Estación Patrón").putExtra("series_poster", "")
        val a = Robolectric.buildActivity(FichaSerieXuper::class.java, intent).setup().get()
        StubServer.runUntil(20) { a.parecidas.isNotEmpty() }
        assertEquals(View.VISIBLE, a.tituloParecidas.visibility)
        val list = a.parecidasView
        val ad = list.adapter!!
        val card = ad.createViewHolder(list, ad.getItemViewType(0)).also { ad.bindViewHolder(it, 0) }.itemView
        assertTrue(texts(card).toString(), "Cuarto de Control" in texts(card))
        card.performClick()
        val started = shadowOf(a).nextStartedActivity
        assertEquals(FichaSerieXuper::class.java.name, started.component!!.className)
        assertEquals(5002L, started.getLongExtra("series_id", -1L))
    }

    /** The xuper series page of a series with ten seasons lists them by number, the tenth after the ninth. */
    @Test
    fun seriesPageListsTheSeasonsByNumber() = StubServer("--temporadas", "10").use { server ->
        val ctx = server.signIn()
        SettingsStore(ctx).setTheme("estilo-xuper")
        val intent = Intent(ctx, FichaSerieXuper::class.java).putExtra("series_id", 5001L)
            .putExtra("series_name", "Estación Patrón").putExtra("series_poster", "")
        val a = Robolectric.buildActivity(FichaSerieXuper::class.java, intent).setup().get()
        // The related strip too, so that its catalogue load is not left holding the catalogue for the next case.
        StubServer.runUntil(20) { a.seasons.isNotEmpty() && a.parecidasView.adapter != null }
        assertEquals((1..10).map { "$it" }, a.seasons.map { it.first })
    }
}
