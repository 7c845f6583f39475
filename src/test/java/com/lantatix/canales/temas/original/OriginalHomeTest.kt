package com.lantatix.canales.temas.original

import android.view.View
import app.core.SectionHomeScreen
import app.core.SettingsStore
import com.lantatix.canales.HomeActivity
import com.lantatix.canales.StubServer
import com.lantatix.canales.temas.ThemeTourB
import com.lantatix.canales.StubServer.Companion.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Estilo Original's home (SectionHomeScreen), the theme stored as the picker stores it: its cards show the panel's content and open their screens. */
@RunWith(RobolectricTestRunner::class)
class OriginalHomeTest {
    private fun card(tour: ThemeTourB, key: String) = (tour.home.screen as SectionHomeScreen).let { s ->
        StubServer.runUntil(20) { s.navItems.any { it.name == key } }
        s.navButtons[s.navItems.indexOfFirst { it.name == key }]
    }

    /** The home is only created (no window, so nothing takes focus): the card's focus handler runs as the D-pad reaches it. */
    private fun focus(card: View) = card.onFocusChangeListener.onFocusChange(card, true)

    @Test
    fun theCardsShowThePanelsChannelsAndFilms() = ThemeTourB("estilo-original").use { tour ->
        // The TV card's hero shows the first channel; the premieres' card, once focused, the newest film.
        tour.shows(tour.home, ThemeTourB.CHANNEL)
        focus(card(tour, "pel"))
        tour.shows(tour.home, "El Gran Pitido")
    }

    @Test
    fun theSportsCardOpensTodaysGames() = ThemeTourB("estilo-original").use { tour ->
        val dep = card(tour, "dep")
        dep.performClick()
        tour.shows(tour.next(tour.home), "Atlético Píxel")
        // Its hero shows today's game of the panel's event channel; "Ver partido" opens HoyEo on that game.
        focus(dep)
        tour.shows(tour.home, "Atlético Píxel vs Deportivo Onda", "Ver partido")
        (tour.home.screen as SectionHomeScreen).atajo.performClick()
        val game = shadowOf(tour.home).nextStartedActivity
        assertEquals(HoyEo::class.java.name, game.component!!.className)
        assertEquals("p2", game.getStringExtra("eo_hoy_partido"))
    }

    /** Runs the looper until [home]'s sports card counts today's games: "N partidos hoy", or "N en vivo" while one is on. */
    private fun countsGames(home: HomeActivity) {
        val count = Regex("\\d+ (partidos? hoy|en vivo)")
        StubServer.runUntil(20) { texts(home.window.decorView).any { count.matches(it) } }
        assertTrue("HomeActivity counts the games; it shows ${texts(home.window.decorView)}", texts(home.window.decorView).any { count.matches(it) })
    }

    /**
     * A home built again within 30 s of the games' load (as the "Tema" button restarts it) shows them on its sports card
     * at every hour, games on or to come.
     */
    @Test
    fun aHomeBuiltAgainShowsTodaysGames() = ThemeTourB("estilo-original").use { tour ->
        countsGames(tour.home)
        countsGames(Robolectric.buildActivity(HomeActivity::class.java, tour.home.intent).create().get())
    }

    /** The cards show their badges: "Mi lista" the film left halfway (as the player saves it), "1 a medias". */
    @Test
    fun theCardsShowTheirBadges() = ThemeTourB("estilo-original").use { tour ->
        SettingsStore(tour.home).run { addRecentMovie(1001); saveMoviePosition(1001, 60_000, 600_000) }
        tour.shows(tour.home, "1 a medias")
    }
}
