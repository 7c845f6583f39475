package com.lantatix.canales.temas.stadiomax

import android.content.Intent
import android.widget.TextView
import com.lantatix.canales.StubServer
import com.lantatix.canales.temas.ThemeTourB
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Estilo StadioMax: with the theme stored, the screens its home opens show the panel's content. */
@RunWith(RobolectricTestRunner::class)
class StadioMaxThemeTest {
    @Test
    fun screensFromTheHomeShowThePanelsContent() = ThemeTourB("estilo-stadiomax").use { it.visitAll() }

    /** A space typed first on the search's keys leaves the newest titles listed. */
    @Test
    fun aSpaceTypedFirstInTheSearchLeavesTheNewestTitlesListed() = ThemeTourB("estilo-stadiomax").use { t ->
        val search = Robolectric.buildActivity(BuscadorStadioActivity::class.java, Intent(t.home, BuscadorStadioActivity::class.java)).setup().get()
        StubServer.runUntil(20) { search.catalog != null }
        ThemeTourB.views(search.window.decorView).first { it is TextView && it.text.toString() == "Espacio" }.performClick()
        StubServer.runUntil(1) { false }
        assertEquals(" ", search.queryBuilder.toString())
        assertTrue(search.rows.isNotEmpty())
    }
}
