package com.lantatix.canales.temas.pro

import com.lantatix.canales.temas.ThemeTourB
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Estilo Pro (canales, launcher): with either stored, the live screen opens first and holds the panel's channels. */
@RunWith(RobolectricTestRunner::class)
class ProThemeTest {
    @Test
    fun channelsStyleOpensTheLiveScreenWithThePanelsChannels() =
        ThemeTourB("estilo-pro-canales").use { it.showsChannels(it.first) }

    @Test
    fun launcherStyleOpensTheLiveScreenWithThePanelsChannels() =
        ThemeTourB("estilo-pro-launcher").use { it.showsChannels(it.first) }
}
