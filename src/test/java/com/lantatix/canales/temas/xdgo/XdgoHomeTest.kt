/*
 * Opens the XDGO theme's home through ThemeTourB and resumes its screen so the tiles load. It then
 * clicks the tile whose contentDescription is ThemeTourB.FILM and checks that the started intent
 * carries that film's name and id.
 */
package com.lantatix.canales.temas.xdgo

import com.lantatix.canales.StubServer
import com.lantatix.canales.StubServer.Companion.views
import com.lantatix.canales.temas.ThemeTourB
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Estilo XDGO's home (LiveTvPanel): a film tile opens that film's page. */
@RunWith(RobolectricTestRunner::class)
class XdgoHomeTest {
    @Test
    fun aFilmTileOpensItsDetailPage() = ThemeTourB("estilo-xdgo").use { t ->
        t.home.screen.dispatchResume()
        val root = t.home.window.decorView
        StubServer.runUntil(20) { views(root).any { it.contentDescription == ThemeTourB.FILM } }
        views(root).first { it.contentDescription == ThemeTourB.FILM }.performClick()
        val intent = shadowOf(t.home).nextStartedActivity
        assertEquals(ThemeTourB.FILM, intent.getStringExtra("name"))
        assertEquals(1001L, intent.getLongExtra("id", -1))
    }
}
