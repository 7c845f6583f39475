package com.lantatix.canales.temas.master

import com.lantatix.canales.temas.ThemeTourB
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Estilo Master 2: with the theme stored, the home opens first; its live card opens the live screen, which shows the panel's channels. */
@RunWith(RobolectricTestRunner::class)
class MasterThemeTest {
    @Test
    fun itsHomeOpensTheLiveScreenWithThePanelsChannels() = ThemeTourB("estilo-master-2").use { it.shows(it.live(), ThemeTourB.CHANNEL) }
}
