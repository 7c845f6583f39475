package com.lantatix.canales.temas.master

import com.lantatix.canales.temas.ThemeTourB
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Estilo Master 2: with the theme stored, its own live screen opens first and shows the panel's channels. */
@RunWith(RobolectricTestRunner::class)
class MasterThemeTest {
    @Test
    fun itsLiveScreenOpensFirstWithThePanelsChannels() = ThemeTourB("estilo-master-2").use { it.shows(it.first, ThemeTourB.CHANNEL) }
}
