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
import java.util.TimeZone

/** The sports screen on the stand-in's scoreboard (the outside scoreboard host is sent to the stand-in in this test alone). */
@RunWith(RobolectricTestRunner::class)
class MarcadorTest {
    private val server = StubServer()
    private val zone = TimeZone.getDefault()

    /** The device in the stand-in's zone (sports.json's UTC-4), so that its day is the schedule's day. */
    init { TimeZone.setDefault(TimeZone.getTimeZone("GMT-04:00")) }

    @After
    fun stop() {
        TimeZone.setDefault(zone)
        server.close()
    }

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
        // The league and both teams from the scoreboard, and the channel that the panel's schedule lists for the game.
        assertTrue(shown.toString(), shown.containsAll(listOf("Liga MX", "Píxel", "Onda", "📺 Deportes Prueba 2")))
    }
}
