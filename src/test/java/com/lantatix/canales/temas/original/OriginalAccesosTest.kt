package com.lantatix.canales.temas.original

import app.core.SectionHomeScreen
import app.core.SportsSchedule
import com.lantatix.canales.StubServer
import com.lantatix.canales.temas.ThemeTourB
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.SimpleTimeZone
import java.util.TimeZone

/** Estilo Original: the home's shortcut row opens the agenda, the standings and the sports (DepEo), each with the panel's games. */
@RunWith(RobolectricTestRunner::class)
class OriginalAccesosTest {
    @Test
    fun shortcutsOpenTheAgendaStandingsAndSports() = ThemeTourB("estilo-original").use { tour ->
        // The stand-in's kick-offs are in its zone (sports.json's): the device takes it, so today's games are today's.
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(StubServer.sportsZone())
        try {
            val home = tour.home.screen as SectionHomeScreen
            fun open(key: String) = tour.open { home.accessItems.single { it.key == key }.rootLayout.performClick() }
            tour.shows(open("agenda"), "Tigres de Prueba", "Atlético Píxel")
            tour.shows(open("posiciones"), "Tigres de Prueba")
            tour.shows(open("deportes"), "FÚTBOL")
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    /** An event channel whose game /api/partidos does not list (channel 203 without p2) shows in the agenda under its own header ("MÁS"). */
    @Test
    fun agendaShowsAnEventChannelWhoseGameIsNotListed() {
        // The app reads the channel's "11:00 PM" in New York: 13 h ahead of it, that is noon today.
        val ny = TimeZone.getTimeZone("America/New_York").getOffset(System.currentTimeMillis())
        SportsSchedule.lastFetchTime = 0L
        inZone(SimpleTimeZone(ny + 13 * 3_600_000, "NY+13")) { tour ->
            // The home fetches /api/partidos; the agenda keeps that list for 30 s, here without game p2.
            StubServer.runUntil(20) { SportsSchedule.lastFetchTime > 0 }
            SportsSchedule.defaultSignals = SportsSchedule.defaultSignals.filter { it.id != "p2" }
            tour.shows(tour.shortcut("agenda"), "MÁS")
        }
        SportsSchedule.lastFetchTime = 0L
    }

    /** "Resultados" shows yesterday's finished game (p5, 3-1) with each team's score. */
    @Test
    fun resultsShowAFinishedGamesScores() = inZone(StubServer.sportsZone()) { tour ->
        val page = tour.shortcut("resultados") as AgendaPaginaEo
        StubServer.runUntil(20) { page.showCounts }
        page.strip.getChildAt(1).performClick()
        val shown = ThemeTourB.texts(page.rv)
        assertTrue(shown.toString(), shown.containsAll(listOf("Real Antena", "1", "Unión Frecuencia", "3")))
    }

    /** Runs [test] on the original home with the device in [zone]. */
    private fun inZone(zone: TimeZone, test: (ThemeTourB) -> Unit) {
        val was = TimeZone.getDefault()
        TimeZone.setDefault(zone)
        try { ThemeTourB("estilo-original").use(test) } finally { TimeZone.setDefault(was) }
    }

    private fun ThemeTourB.shortcut(key: String) =
        open { (it.screen as SectionHomeScreen).accessItems.single { i -> i.key == key }.rootLayout.performClick() }
}
