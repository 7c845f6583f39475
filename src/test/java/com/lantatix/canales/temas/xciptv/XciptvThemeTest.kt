package com.lantatix.canales.temas.xciptv

import com.lantatix.canales.temas.ThemeTourB
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Estilo XCIPTV 2 and 3: with either stored, the screens its home opens show the panel's content. */
@RunWith(RobolectricTestRunner::class)
class XciptvThemeTest {
    @Test
    fun style2ScreensFromTheHomeShowThePanelsContent() = ThemeTourB("estilo-xciptv-2").use { it.visitAll() }

    @Test
    fun style3ScreensFromTheHomeShowThePanelsContent() = ThemeTourB("estilo-xciptv-3").use { it.visitAll() }
}
