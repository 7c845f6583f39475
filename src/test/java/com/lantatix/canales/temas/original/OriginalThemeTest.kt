package com.lantatix.canales.temas.original

import app.core.SectionHomeScreen
import com.lantatix.canales.StubServer
import com.lantatix.canales.temas.ThemeTourB
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Estilo Original: with the theme stored, the screens its home opens show the panel's content. */
@RunWith(RobolectricTestRunner::class)
class OriginalThemeTest {
    @Test
    fun screensFromTheHomeShowThePanelsContent() = ThemeTourB("estilo-original").use { it.visitAll() }

    /** The film's page shows the year of its release date "2021-03-12", not the date's tail. */
    @Test
    fun theFilmPageShowsTheReleaseYear() = ThemeTourB("estilo-original").use { tour ->
        tour.shows(tour.filmDetail(), ThemeTourB.FILM_PLOT, "2021")
    }

    /** The home's radio card, which counts the /api/libres stations by country, opens MusEo on those stations. */
    @Test
    fun theRadioCardOpensTheStationsItCounts() = ThemeTourB("estilo-original").use { tour ->
        val s = tour.home.screen as SectionHomeScreen
        StubServer.runUntil(20) { s.navItems.any { it.name == "radio" } }
        s.navButtons[s.navItems.indexOfFirst { it.name == "radio" }].performClick()
        tour.shows(tour.next(tour.home), "Emisora Tono 523")
    }
}
