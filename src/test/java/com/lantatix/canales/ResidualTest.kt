package com.lantatix.canales

import android.content.Intent
import app.core.TextViewPair2
import com.lantatix.canales.temas.master.TvMasterActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Screens mended after the sweep of every screen. */
@RunWith(RobolectricTestRunner::class)
class ResidualTest {
    private val server = StubServer()

    @After
    fun stop() = server.close()

    /** The master theme's live list shows a visible channel's programme on now (the guide refresh passes over the group headers). */
    @Test
    fun masterListShowsTheProgrammeOnNow() {
        val ctx = server.signIn()
        val a = Robolectric.buildActivity(TvMasterActivity::class.java, Intent(ctx, TvMasterActivity::class.java)).setup().get()
        val row = { (0 until a.channelList.childCount).mapNotNull { a.channelList.getChildAt(it).tag as? TextViewPair2 }
            .firstOrNull { it.title.text.endsWith("Noticias Prueba 24") } }
        StubServer.runUntil(15) { row()?.subtitle?.text?.isNotEmpty() == true }
        val now = row()?.subtitle?.text.toString()
        assertTrue(now, now in listOf("Primera Edición", "Resumen del Mediodía", "Entrevistas", "Edición Estelar"))
    }
}
