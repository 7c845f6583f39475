package com.lantatix.canales.temas.kai

import com.lantatix.canales.temas.ThemeTourB
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Estilo Kai: with the theme stored, the screens its home opens show the panel's content. */
@RunWith(RobolectricTestRunner::class)
class KaiThemeTest {
    @Test
    fun screensFromTheHomeShowThePanelsContent() = ThemeTourB("estilo-kai").use { it.visitAll() }
}
