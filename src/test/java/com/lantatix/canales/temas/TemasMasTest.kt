package com.lantatix.canales.temas

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.core.DeviceType
import app.core.HomeController
import app.core.MasterItem
import app.core.MasterNavigator
import app.core.NamedList3
import com.lantatix.canales.temas.master.CatalogoMasterActivity
import com.lantatix.canales.StubServer
import com.lantatix.canales.temas.ThemeTourB.Companion.FILM
import com.lantatix.canales.temas.ThemeTourB.Companion.FILM_PLOT
import com.lantatix.canales.temas.ThemeTourB.Companion.SERIES
import com.lantatix.canales.temas.ThemeTourB.Companion.SERIES_PLOT
import com.lantatix.canales.temas.pro.CineActivity
import com.ziontv.tv.R
import app.core.SettingsStore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The theme screens that only a home's cards or menus open: master's catalogue, series, search and sheets, pro's cinema, apple's film and series pages. */
@RunWith(RobolectricTestRunner::class)
class TemasMasTest {
    /** Clicks the master home's card [label] and starts the screen it asks for. */
    private fun ThemeTourB.card(label: Int): Activity {
        // The catalogue's cards are posters (their title shows only where the poster fails): its rows hold the panel's items.
        holds = { a -> (a as? CatalogoMasterActivity)?.allItems.orEmpty().flatMap { (it as NamedList3).items.map { i -> i.title } } }
        ThemeTourB.views(home.window.decorView).first { it is TextView && it.isClickable && it.text == home.getString(label) }.performClick()
        return next(home)
    }

    @Test
    fun masterFilmsCardOpensTheCatalogueAndItsSheets() = ThemeTourB("estilo-master-2").use { t ->
        val catalogue = t.card(R.string.mt_peliculas)
        t.shows(catalogue, FILM)
        MasterNavigator.openItem(catalogue, MasterItem(0, 1001, FILM, null, 7.4, "10", 0, "mp4", 0))
        t.shows(t.next(catalogue), FILM_PLOT)
        MasterNavigator.openItem(catalogue, MasterItem(1, 5001, SERIES, null, 8.2, "20", 0, "", 0))
        t.shows(t.next(catalogue), SERIES_PLOT)
    }

    /** The master series sheet marks the episode last watched, half seen, with its progress. */
    @Test
    fun masterSeriesSheetShowsTheLastWatchedEpisodesProgress() = ThemeTourB("estilo-master-2").use { t ->
        val catalogue = t.card(R.string.mt_peliculas)
        t.shows(catalogue, FILM)
        SettingsStore(catalogue).run { saveEpisodePosition(5001, 70001, 1_800_000, 3_600_000); saveLastChapter(5001, 70001, false) }
        MasterNavigator.openItem(catalogue, MasterItem(1, 5001, SERIES, null, 8.2, "20", 0, "", 0))
        t.shows(t.next(catalogue), "\u25B6 50%")
    }

    @Test
    fun masterSeriesCardOpensTheSeriesCatalogue() = ThemeTourB("estilo-master-2").use { t -> t.shows(t.card(R.string.mt_series), SERIES) }

    @Test
    fun masterSearchCardFindsAFilm() = ThemeTourB("estilo-master").use { t ->
        val search = t.card(R.string.mt_buscar)
        // Its on-screen keys are lower-case.
        for (c in "barra") ThemeTourB.views(search.window.decorView).first { it is TextView && it.text == c.toString() }
            .let { generateSequence(it) { v -> v.parent as? View }.first { v -> v.isClickable } }.performClick()
        t.shows(search, FILM)
    }

    /** The pro lobby's tiles open the cinema screen on their position: films 0, series 1. */
    @Test
    fun proCinemaShowsFilmsAndSeriesTabs() = StubServer().use { server ->
        val ctx = server.signIn()
        SettingsStore(ctx).setTheme("estilo-pro-launcher")
        for ((tab, name) in listOf(0 to FILM, 1 to SERIES)) {
            val cine = Robolectric.buildActivity(CineActivity::class.java, Intent(ctx, CineActivity::class.java).putExtra("tab", tab)).setup().get()
            var seen = emptyList<String>()
            StubServer.runUntil(20) { seen = ThemeTourB.texts(cine.window.decorView); seen.any { name in it } }
            org.junit.Assert.assertTrue("CineActivity tab $tab shows $name; it shows ${seen.take(40)}", seen.any { name in it })
        }
    }

    @Test
    fun appleHomeFilmAndSeriesPagesShowThePanelsContent() = ThemeTourB("estilo-apple-tv").use { t ->
        val home = t.home.screen as HomeController
        home.openSection(DeviceType.PELICULAS)
        t.shows(t.home, FILM)
        home.openSection(DeviceType.SERIES)
        t.shows(t.home, SERIES)
    }

    /** Apple's film page reads the panel's "h:mm:ss" duration and keeps the film's rating in its info line. */
    @Test
    fun appleFilmPageShowsItsRating() = ThemeTourB("estilo-apple-tv").use { t -> t.shows(t.filmDetail(), "\u2605 7") }
}
