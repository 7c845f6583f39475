package com.lantatix.canales.temas.crvck

import com.lantatix.canales.temas.ThemeTourB
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Estilo CRVCK: with the theme stored, the screens its home opens show the panel's content. */
@RunWith(RobolectricTestRunner::class)
class CrvckThemeTest {
    @Test
    fun screensFromTheHomeShowThePanelsContent() = ThemeTourB("estilo-crvck").use { it.visitAll() }

    /** The films catalogue's menu has the recent and best rated rows (ChannelSectionsBuilder) above the categories. */
    @Test
    fun filmsShowRecentAndTopRows() = ThemeTourB("estilo-crvck").use { it.shows(it.films(), "Recientes", "Top películas") }
}
