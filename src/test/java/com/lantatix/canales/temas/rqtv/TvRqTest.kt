package com.lantatix.canales.temas.rqtv

import android.content.Intent
import app.core.ProgramSlot
import app.core.ProgramTimelineView
import com.lantatix.canales.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The rq live guide, opened as the rq home's menu opens it (no extras), and the rq film page. */
@RunWith(RobolectricTestRunner::class)
class TvRqTest {
    private val server = StubServer()

    @After
    fun stop() = server.close()

    @Test
    fun guideRowDrawsThePlayingChannelsProgrammesOnItsTimeline() {
        val ctx = server.signIn()
        val tv = Robolectric.buildActivity(TvRqActivity::class.java, Intent(ctx, TvRqActivity::class.java)).setup().get()
        StubServer.runUntil(20) { (tv.guideList.getChildAt(0) as? ProgramTimelineView)?.programs?.isNotEmpty() == true }
        val row = tv.guideList.getChildAt(0) as ProgramTimelineView
        assertEquals("Noticias Prueba 24", row.subtitle)
        // The slots are the channel's guide (live.json's rota for noticias24.prueba) within the two hours drawn.
        val shown = row.buildPrograms().map { (it as ProgramSlot).title }
        assertTrue(shown.toString(), shown.isNotEmpty() && listOf("Primera Edición", "Resumen del Mediodía", "Entrevistas", "Edición Estelar").containsAll(shown))
    }

    @Test
    fun moreForYouOpensARelatedFilm() {
        val ctx = server.signIn()
        // The page as RqCatalogUi.openRqItem opens it for vod.json's 1001; 1002 is the other film of its category.
        val intent = Intent(ctx, FichaPeliRq::class.java).putExtra("id", 1001L).putExtra("name", "La Barra de Colores").putExtra("ext", "mp4")
        val page = Robolectric.buildActivity(FichaPeliRq::class.java, intent).setup().get()
        page.bMas.performClick()
        StubServer.runUntil(20) { page.rel.childCount > 0 }
        page.rel.getChildAt(0).performClick()
        val opened = shadowOf(page).nextStartedActivity
        assertEquals(FichaPeliRq::class.java.name, opened.component!!.className)
        assertEquals(1002L, opened.getLongExtra("id", -1))
    }
}
