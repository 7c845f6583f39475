package com.lantatix.canales

import app.core.MainMenuClickListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The live screen as the app starts it once activated: it loads the panel's channels and plays one. */
@RunWith(RobolectricTestRunner::class)
class MainStartTest {
    private val server = StubServer()

    @After
    fun stop() = server.close()

    @Test
    fun startLoadsTheChannelsAndPlaysTheLastOneWatched() {
        server.signIn()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        StubServer.runUntil(20) { activity.currentStreamId != -1L }
        assertTrue(activity.allStreams.isNotEmpty())
        assertEquals(activity.getCurrentStreams()[activity.selectedIndex].streamId, activity.currentStreamId)
        assertEquals(activity.getOrderedStreams(), MainActivity.cachedStreams)
    }

    /** The update (MainMenuClickListener kind 8) with installs allowed ends in the download's outcome, not "Descargando…", hidden 30 s later. */
    @Test
    fun updateWithInstallsAllowedEndsInTheFailedDownload() {
        server.signIn()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(activity.packageManager).setCanRequestPackageInstalls(true)
        MainMenuClickListener(activity, 8).onClick(null)
        StubServer.runUntil(10) { activity.binding.updateStatus.text != "Descargando…" }
        assertEquals("No se pudo descargar la actualización", activity.binding.updateStatus.text.toString())
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(30))
        assertEquals(android.view.View.GONE, activity.binding.updateStatus.visibility)
    }
}
