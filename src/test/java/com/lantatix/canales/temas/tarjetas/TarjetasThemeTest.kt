package com.lantatix.canales.temas.tarjetas

import com.lantatix.canales.temas.ThemeTourB
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Estilo Tarjetas: with the theme stored, its own live screen opens first and shows the panel's channels. */
@RunWith(RobolectricTestRunner::class)
class TarjetasThemeTest {
    @Test
    fun itsLiveScreenOpensFirstWithThePanelsChannels() = ThemeTourB("estilo-tarjetas").use { it.shows(it.first, ThemeTourB.CHANNEL) }
}
