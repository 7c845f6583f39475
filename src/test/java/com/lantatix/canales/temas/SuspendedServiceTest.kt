/*
 * Checks that three theme homes, run against a stub server started with "--apagado", show the
 * suspension message and neither create a player nor load any streams. Each test stores a theme,
 * creates SetupActivity, and then creates HomeActivity from the intent Setup started. The blocked
 * helper starts and resumes the home's screen by hand and polls the window's texts. Each test
 * instance has its own server, closed after every test.
 */
package com.lantatix.canales.temas

import app.core.LiveChannelsScreen
import app.core.LiveTvFragment
import app.core.LiveTvScreen
import app.core.SettingsStore
import com.lantatix.canales.HomeActivity
import com.lantatix.canales.SetupActivity
import com.lantatix.canales.StubServer
import com.lantatix.canales.StubServer.Companion.texts
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** With the panel's remote config suspended (enabled false), the live homes show its message and play nothing. */
@RunWith(RobolectricTestRunner::class)
class SuspendedServiceTest {
    private val server = StubServer("--apagado")
    private val message = "Servicio suspendido. Contacta a tu proveedor."

    @After fun close() = server.close()

    /** The home of [theme] as the launcher opens it once signed in, created (not started: the activation stand-in refuses). */
    private fun home(theme: String): HomeActivity {
        // The theme is stored before SetupActivity is created, so the home it starts belongs to
        // that theme.
        SettingsStore(server.signIn()).setTheme(theme)
        val setup = Robolectric.buildActivity(SetupActivity::class.java).create().get()
        // The home is only created; blocked starts its screen separately.
        return Robolectric.buildActivity(HomeActivity::class.java, shadowOf(setup).nextStartedActivity).create().get()
    }

    private fun blocked(home: HomeActivity): Boolean {
        home.screen.dispatchStart()
        home.screen.dispatchResume()
        StubServer.runUntil(20) { message in texts(home.window.decorView) }
        // The condition never holds, so the looper runs for the full span of 2 and late work
        // settles before the message is checked again.
        StubServer.runUntil(2) { false }
        return message in texts(home.window.decorView)
    }

    @Test
    fun iboLiveHomeShowsTheSuspensionAndPlaysNothing() {
        val h = home("estilo-ibo-2")
        assertTrue(blocked(h))
        // The cast fails the test if this theme's home screen is of another class.
        val screen = h.screen as LiveTvScreen
        assertNull(screen.player)
        assertTrue(screen.allStreams.isEmpty())
    }

    @Test
    fun xcLiveHomeShowsTheSuspensionAndLoadsNoChannels() {
        val h = home("estilo-xciptv-3")
        assertTrue(blocked(h))
        val screen = h.screen as LiveChannelsScreen
        assertNull(screen.player)
        assertTrue(screen.allStreams.isEmpty())
    }

    @Test
    fun flujoHomeShowsTheSuspensionAndPlaysNothing() {
        val h = home("estilo-flujo")
        assertTrue(blocked(h))
        val screen = h.screen as LiveTvFragment
        assertNull(screen.player)
        assertTrue(screen.streams.isEmpty())
    }
}
