/*
 * Signs in against a server started with "--apagado" and opens ProEo directly on channel 101 with
 * the full-screen extra. It waits for the empty view to appear, then checks that the view shows
 * the suspension text and that no stream was chosen.
 */
package com.lantatix.canales.temas.original

import android.content.Intent
import android.view.View
import com.lantatix.canales.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The live screen ProEo (opened as the net theme's channel click opens it) stops at the panel's suspension. */
@RunWith(RobolectricTestRunner::class)
class ProEoServiceTest {
    @Test
    fun aSuspendedServiceShowsItsMessageAndPlaysNothing() = StubServer("--apagado").use { server ->
        val ctx = server.signIn()
        val intent = Intent(ctx, ProEo::class.java).putExtra("stream_id", 101L).putExtra("eo_completa", true)
        val eo = Robolectric.buildActivity(ProEo::class.java, intent).setup().get()
        StubServer.runUntil(20) { eo.emptyView().visibility == View.VISIBLE }
        assertEquals("Servicio suspendido. Contacta a tu proveedor.", eo.emptyView().text.toString())
        // A null currentStream shows that the screen stopped before selecting any channel.
        assertNull(eo.currentStream)
    }
}
