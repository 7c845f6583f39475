/*
 * Checks that TvColumnasActivity, signed in to a server started with "--apagado", shows its vacio
 * block and hides it again once the host is switched to a running server and the main looper's
 * clock moves past 61 seconds.
 */
package com.lantatix.canales.temas.columnas

import android.os.Looper
import android.view.View
import app.core.HostCache
import com.lantatix.canales.StubServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The Columnas live screen's service monitor: the block shown while the service is off lifts once it is back. */
@RunWith(RobolectricTestRunner::class)
class ColumnasServiceTest {
    @Test
    fun theBlockLiftsWhenTheServiceComesBack() = StubServer("--apagado").use { off ->
        StubServer().use { on ->
            off.signIn()
            val a = Robolectric.buildActivity(TvColumnasActivity::class.java).setup().get()
            StubServer.runUntil(20) { a.vacio.visibility == View.VISIBLE }
            assertEquals(View.VISIBLE, a.vacio.visibility)
            HostCache.setHost(on.host)
            // Advancing the clock lets the screen's timed work run against the new host, and
            // runUntil then waits for its reply.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
            StubServer.runUntil(20) { a.vacio.visibility == View.GONE }
            assertEquals(View.GONE, a.vacio.visibility)
        }
    }
}
