/*
 * Uses two stub servers: one started with "--apagado", whose host the sign-in stores, and one
 * running normally. With the Rueda theme stored, TvRuedaActivity opens the way the app routes to
 * it, and its block notice must become visible. The host cache is then pointed at the normal
 * server and the looper is advanced past a minute, so the monitor's next check can hide the
 * notice.
 */
package com.lantatix.canales.temas.rueda

import android.os.Looper
import android.view.View
import app.core.HostCache
import app.core.SettingsStore
import com.lantatix.canales.SetupActivity
import com.lantatix.canales.StubServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Estilo Rueda: the service monitor blocks the screen while the service is off and lifts the block once it is back. */
@RunWith(RobolectricTestRunner::class)
class RuedaServiceTest {
    @Test
    fun theBlockLiftsWhenTheServiceComesBack() = StubServer("--apagado").use { off ->
        StubServer().use { on ->
            SettingsStore(off.signIn()).setTheme("estilo-rueda")
            // The activity is only created, not resumed; the themed screen it starts during
            // onCreate is read back with nextStartedActivity.
            val setup = Robolectric.buildActivity(SetupActivity::class.java).create().get()
            val rueda = Robolectric.buildActivity(TvRuedaActivity::class.java, shadowOf(setup).nextStartedActivity).setup().get()
            StubServer.runUntil(20) { rueda.avisoBloqueo.visibility == View.VISIBLE }
            assertEquals(View.VISIBLE, rueda.avisoBloqueo.visibility)
            HostCache.setHost(on.host)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
            StubServer.runUntil(20) { rueda.avisoBloqueo.visibility == View.GONE }
            assertEquals(View.GONE, rueda.avisoBloqueo.visibility)
        }
    }
}
