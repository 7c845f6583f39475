/*
 * Checks that Estilo CRVCK's film page, reached through a ThemeTourB tour that use closes at the
 * end, sends a report when its "Reportar" text is clicked and confirms it with a toast.
 */
package com.lantatix.canales.temas.crvck

import android.widget.TextView
import com.lantatix.canales.StubServer
import com.lantatix.canales.StubServer.Companion.views
import com.lantatix.canales.temas.ThemeTourB
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Estilo CRVCK's film page: its report button sends the film to the panel. */
@RunWith(RobolectricTestRunner::class)
class FichaPeliCrvckTest {
    @Test
    fun reportButtonSendsTheFilm() = ThemeTourB("estilo-crvck").use { t ->
        val page = t.filmDetail() as FichaPeliCrvck
        views(page.window.decorView).filterIsInstance<TextView>().first { it.text == "Reportar" }.performClick()
        // No toast is shown right after the click, so this waits for one to appear before its text
        // is compared.
        StubServer.runUntil(10) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Reporte enviado", ShadowToast.getTextOfLatestToast())
    }
}
