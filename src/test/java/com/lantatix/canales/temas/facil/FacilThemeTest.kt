package com.lantatix.canales.temas.facil

import com.lantatix.canales.temas.ThemeTourB
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Estilo Fácil: with the theme stored, its own live screen opens first and shows the panel's channels. */
@RunWith(RobolectricTestRunner::class)
class FacilThemeTest {
    @Test
    fun itsLiveScreenOpensFirstWithThePanelsChannels() = ThemeTourB("estilo-facil").use { it.shows(it.first, ThemeTourB.CHANNEL) }
}
