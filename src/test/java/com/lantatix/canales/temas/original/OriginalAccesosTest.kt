package com.lantatix.canales.temas.original

import app.core.SectionHomeScreen
import com.lantatix.canales.temas.ThemeTourB
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.TimeZone

/** Estilo Original: the home's shortcut row opens the agenda, the standings and the sports (DepEo), each with the panel's games. */
@RunWith(RobolectricTestRunner::class)
class OriginalAccesosTest {
    @Test
    fun shortcutsOpenTheAgendaStandingsAndSports() = ThemeTourB("estilo-original").use { tour ->
        // The stand-in's kick-offs are in its zone (UTC-4): the device takes it, so today's games are today's.
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("GMT-04:00"))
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
}
