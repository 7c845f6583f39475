package com.lantatix.canales

import android.content.Intent
import app.core.MatchUtils
import com.lantatix.canales.StubServer.Companion.texts
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The sports screen on the stand-in's scoreboard (the outside scoreboard host is sent to the stand-in in this test alone). */
@RunWith(RobolectricTestRunner::class)
class MarcadorTest {
    private val server = StubServer()

    @After
    fun stop() = server.close()

    @Test
    fun sportsScreenShowsTodaysLeagueGamesUnderTheirSport() {
        val ctx = server.signIn()
        val port = server.host.substringAfter(':').toInt()
        // The home menu's start (no extras). The screen's client is a final field set at construction
        // and read by the load that onCreate starts, so it is swapped between the two.
        val controller = Robolectric.buildActivity(DeportesActivity::class.java, Intent(ctx, DeportesActivity::class.java))
        val client = (MatchUtils.clientLazy.value as OkHttpClient).newBuilder().addInterceptor { chain ->
            val url = chain.request().url.newBuilder().scheme("http").host("127.0.0.1").port(port).build()
            chain.proceed(chain.request().newBuilder().url(url).build())
        }.build()
        DeportesActivity::class.java.getField("clientLazy").apply { isAccessible = true }.set(controller.get(), lazyOf(client))
        val screen = controller.setup().get()
        StubServer.runUntil(20) { screen.col.childCount > 1 }
        val shown = texts(screen.col)
        assertEquals("FÚTBOL", shown.first())
        assertTrue(shown.toString(), shown.containsAll(listOf("Liga MX", "Píxel", "Onda")))
    }
}
