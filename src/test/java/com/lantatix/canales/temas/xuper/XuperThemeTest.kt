package com.lantatix.canales.temas.xuper

import com.lantatix.canales.temas.ThemeTourB
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Estilo Xuper: with the theme stored, the screens its home opens (the shared films and series screens among them, on their categories) show the panel's content. */
@RunWith(RobolectricTestRunner::class)
class XuperThemeTest {
    @Test
    fun screensFromTheHomeShowThePanelsContent() = ThemeTourB("estilo-xuper").use { it.visitAll(ThemeTourB.FILM_CATEGORY, ThemeTourB.SERIES_CATEGORY) }
}
