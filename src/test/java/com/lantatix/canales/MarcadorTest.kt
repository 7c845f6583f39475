package com.lantatix.canales

import android.content.Context
import android.content.Intent
import com.lantatix.canales.StubServer.Companion.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.TimeZone

/** The sports screen on the stand-in's scoreboard, which the stored scoreboard host ("settings:marcador_host") points it at. */
@RunWith(RobolectricTestRunner::class)
class MarcadorTest {
    private val server = StubServer()
    private val zone = TimeZone.getDefault()

    /** The device in the stand-in's zone (sports.json's), so that its day is the schedule's day. */
    init { TimeZone.setDefault(StubServer.sportsZone()) }

    @After
    fun stop() {
        TimeZone.setDefault(zone)
        server.close()
    }

    @Test
    fun sportsScreenShowsTodaysLeagueGamesUnderTheirSport() {
        val ctx = server.signIn()
        ctx.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("marcador_host", server.host).commit()
        // The home menu's start (no extras).
        val screen = Robolectric.buildActivity(DeportesActivity::class.java, Intent(ctx, DeportesActivity::class.java)).setup().get()
        StubServer.runUntil(20) { screen.col.childCount > 1 }
        val shown = texts(screen.col)
        assertEquals("FÚTBOL", shown.first())
        // The league and both teams from the scoreboard, and the channel that the panel's schedule lists for the game.
        assertTrue(shown.toString(), shown.containsAll(listOf("Liga MX", "Píxel", "Onda", "📺 Deportes Prueba 2")))
    }
}
