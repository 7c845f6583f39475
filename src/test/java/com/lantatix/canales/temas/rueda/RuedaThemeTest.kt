package com.lantatix.canales.temas.rueda

import com.lantatix.canales.temas.ThemeTourB
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Estilo Rueda: with the theme stored, its own live screen opens first and shows the panel's channels. */
@RunWith(RobolectricTestRunner::class)
class RuedaThemeTest {
    @Test
    fun itsLiveScreenOpensFirstWithThePanelsChannels() = ThemeTourB("estilo-rueda").use { it.shows(it.first, ThemeTourB.CHANNEL) }
}
