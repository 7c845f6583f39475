/*
 * Signs in, starts an adult PIN session and opens the pro category grid on film 1001, then waits
 * until a text containing "Barra de Colores" is drawn. It then moves the main looper's clock 31
 * minutes ahead and waits for the protected-content label. The grid has to notice that the session
 * ended on its own, because it gets no new intent.
 */
package com.lantatix.canales.temas.pro

import android.content.Intent
import android.os.Looper
import app.core.AdultContentGuard
import com.lantatix.canales.StubServer
import com.lantatix.canales.StubServer.Companion.texts
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The pro movie grid as the catalog opens it (GridLauncher's extras), with the adult PIN entered. */
@RunWith(RobolectricTestRunner::class)
class ProPinGridTest {
    private val server = StubServer()

    @After
    fun stop() = server.close()

    @Test
    fun gridLocksItsCoversAgainWhenThePinSessionEnds() {
        val ctx = server.signIn()
        // The session is extended before the grid is built, so the first check sees the covers
        // drawn while the session is active.
        AdultContentGuard.extendPinSession()
        val grid = Robolectric.buildActivity(CategoryGridActivity::class.java, Intent(ctx, CategoryGridActivity::class.java)
            .putExtra("grid_title", "Acción").putExtra("movie_ids", longArrayOf(1001))).setup().get()
        val root = grid.window.decorView
        StubServer.runUntil(20) { texts(root).any { "Barra de Colores" in it } }
        assertTrue(texts(root).any { "Barra de Colores" in it })
        // idleFor runs every delayed task that falls due within those 31 minutes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31))
        StubServer.runUntil(3) { "\uD83D\uDD12 Contenido protegido" in texts(root) }
        assertTrue(texts(root).toString(), "\uD83D\uDD12 Contenido protegido" in texts(root))
    }
}
