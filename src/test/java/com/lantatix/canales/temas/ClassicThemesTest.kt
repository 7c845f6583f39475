package com.lantatix.canales.temas

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The classic ids (digital-play, Moderno): with either stored, the shared screens their home opens show the panel's content (the series detail its episodes). */
@RunWith(RobolectricTestRunner::class)
class ClassicThemesTest {
    @Test
    fun digitalPlayScreensFromTheHomeShowThePanelsContent() = ThemeTourB("digital-play").use { it.visitAll(ThemeTourB.FILM_CATEGORY, ThemeTourB.SERIES_CATEGORY, ThemeTourB.EPISODE) }

    @Test
    fun modernoScreensFromTheHomeShowThePanelsContent() = ThemeTourB("Moderno").use { it.visitAll(ThemeTourB.FILM_CATEGORY, ThemeTourB.SERIES_CATEGORY, ThemeTourB.EPISODE) }
}
