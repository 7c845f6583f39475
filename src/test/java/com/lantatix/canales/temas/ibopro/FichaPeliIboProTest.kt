package com.lantatix.canales.temas.ibopro

import android.content.Intent
import app.core.SettingsStore
import com.lantatix.canales.StubServer
import com.lantatix.canales.temas.ThemeTourB.Companion.texts
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The Ibo Pro film page, opened with the extras its catalogue gives. */
@RunWith(RobolectricTestRunner::class)
class FichaPeliIboProTest {
    private val server = StubServer()

    @After
    fun stop() = server.close()

    /** "Ver ahora" on a film with a saved position offers to resume from it or to start over. */
    @Test
    fun watchNowWithASavedPositionOffersToResume() {
        val ctx = server.signIn()
        SettingsStore(ctx).apply { setTheme("estilo-ibo-pro"); saveMoviePosition(1001, 125000, 3600000) }
        val page = Robolectric.buildActivity(FichaPeliIboPro::class.java, Intent(ctx, FichaPeliIboPro::class.java)
            .putExtra("id", 1001L).putExtra("name", "La Barra de Colores")).setup().get()
        page.version.performClick()
        val shown = texts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(shown.toString(), "Reanudar desde 02:05" in shown && "Desde el inicio" in shown)
    }
}
