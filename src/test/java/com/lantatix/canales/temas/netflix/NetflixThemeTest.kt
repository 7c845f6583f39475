package com.lantatix.canales.temas.netflix

import com.lantatix.canales.temas.ThemeTourB
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Estilo Netflix: with the theme stored, the screens its home opens (the shared films and series screens among them, on their categories) show the panel's content. */
@RunWith(RobolectricTestRunner::class)
class NetflixThemeTest {
    @Test
    fun screensFromTheHomeShowThePanelsContent() = ThemeTourB("estilo-netflix").use { it.visitAll(ThemeTourB.FILM_CATEGORY, ThemeTourB.SERIES_CATEGORY) }
}
