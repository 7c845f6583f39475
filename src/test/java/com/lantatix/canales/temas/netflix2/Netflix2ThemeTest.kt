package com.lantatix.canales.temas.netflix2

import app.core.TvHelper
import com.lantatix.canales.temas.ThemeTourB
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Estilo Netflix 2 (cine): with the theme stored, the screens its home opens show the panel's content. */
@RunWith(RobolectricTestRunner::class)
class Netflix2ThemeTest {
    @Test
    fun screensFromTheHomeShowThePanelsContent() = ThemeTourB("estilo-netflix-2-cine").use { t ->
        // Its home opens the films of a genre (OptionSelector); series go to the shared screen.
        t.visitAll(ThemeTourB.FILM, ThemeTourB.SERIES_CATEGORY, ThemeTourB.SERIES_PLOT) { t.open { TvHelper.openCategory(it, "Acción", true, false) } }
    }
}
