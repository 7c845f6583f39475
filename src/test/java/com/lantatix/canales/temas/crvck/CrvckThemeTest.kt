package com.lantatix.canales.temas.crvck

import android.widget.TextView
import app.core.AdultContentFilter
import app.core.SettingsStore
import com.lantatix.canales.StubServer
import com.lantatix.canales.temas.ThemeTourB
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Estilo CRVCK: with the theme stored, the screens its home opens show the panel's content. */
@RunWith(RobolectricTestRunner::class)
class CrvckThemeTest {
    @Test
    fun screensFromTheHomeShowThePanelsContent() = ThemeTourB("estilo-crvck").use { it.visitAll() }

    /** The films catalogue's menu has the recent and best rated rows (ChannelSectionsBuilder) above the categories. */
    @Test
    fun filmsShowRecentAndTopRows() = ThemeTourB("estilo-crvck").use { it.shows(it.films(), "Recientes", "Top películas") }

    /** A partly watched episode of the series page asks whether to resume it or start again. */
    @Test
    fun partlyWatchedEpisodeAsksToResume() = ThemeTourB("estilo-crvck").use { t ->
        SettingsStore(t.home).saveEpisodePosition(5001, 70001, 100000, 3600000)
        val page = t.seriesDetail()
        t.shows(page, ThemeTourB.EPISODE)
        ThemeTourB.views(page.window.decorView).first { it is TextView && it.isClickable && ThemeTourB.EPISODE in it.text }.performClick()
        val shown = ThemeTourB.texts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(shown.toString(), "Reanudar" in shown && "Empezar de nuevo" in shown)
    }

    /** The live screen's category menu has the locked adult section; the PIN unlocks it. */
    @Test
    fun adultSectionUnlocksWithThePin() = ThemeTourB("estilo-crvck").use { t ->
        val live = t.live() as TvCrvckActivity
        StubServer.runUntil(20) { live.filterData != null }
        // The panel names the adult categories by keyword; here its entertainment category is one.
        AdultContentFilter.configure("", listOf("entretenimiento"), false)
        live.openCategoryMenu()
        ThemeTourB.views(ShadowDialog.getLatestDialog().window!!.decorView).first { it is TextView && it.text.startsWith("🔒") }.performClick()
        val keypad = ThemeTourB.views(ShadowDialog.getLatestDialog().window!!.decorView)
        "0000".forEach { c -> keypad.first { it is TextView && it.text == c.toString() }.performClick() }
        assertTrue(live.adultUnlocked && live.sections.any { it.name == "Adultos" })
    }
}
