/*
 * Checks the Xuper home: it has seven tabs, its first two top-bar icons start the search and
 * filter activities, and its third icon switches the home's selected tab instead of starting an
 * activity.
 */
package com.lantatix.canales.temas.xuper

import app.core.LobbyPage
import com.lantatix.canales.temas.ThemeTourB
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Estilo Xuper: the home's top bar opens the search and filter screens; its history icon shows the history tab. */
@RunWith(RobolectricTestRunner::class)
class XuperHomeBarTest {
    @Test
    fun topBarIconsOpenSearchFilterAndHistory() = ThemeTourB("estilo-xuper").use { t ->
        val home = t.home.screen as LobbyPage
        assertEquals(7, home.tabViews.size)
        // nextStartedActivity pops each intent, so every check reads only the intent started by
        // the click just before it.
        home.barraIconos[0].performClick()
        assertEquals(BuscadorXuperActivity::class.java.name, shadowOf(t.home).nextStartedActivity.component!!.className)
        home.barraIconos[1].performClick()
        assertEquals(FiltroXuperActivity::class.java.name, shadowOf(t.home).nextStartedActivity.component!!.className)
        home.barraIconos[2].performClick()
        assertEquals(7, home.selectedTab)
    }
}
