package com.lantatix.canales.temas.latino

import com.lantatix.canales.temas.ThemeTourB
import com.ziontv.tv.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Estilo Latino: its home opens on its section tabs, the TV tab showing the panel's channels. */
@RunWith(RobolectricTestRunner::class)
class LatinoHomeTest {
    @Test
    fun homeOpensOnItsTabsWithTheChannels() = ThemeTourB("estilo-latino").use { t ->
        val home = t.home
        t.shows(home, home.getString(R.string.lt_tab_tv), home.getString(R.string.lt_tab_partidos),
            home.getString(R.string.lt_tab_explorar), ThemeTourB.CHANNEL)
    }
}
