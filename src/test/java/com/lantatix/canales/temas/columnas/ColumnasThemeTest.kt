package com.lantatix.canales.temas.columnas

import com.lantatix.canales.temas.ThemeTourB
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Estilo Columnas: with the theme stored, its own live screen opens first and shows the panel's channels (it opens on the sports column, on the events channel). */
@RunWith(RobolectricTestRunner::class)
class ColumnasThemeTest {
    @Test
    fun itsLiveScreenOpensFirstWithThePanelsChannels() = ThemeTourB("estilo-columnas").use { it.shows(it.first, "11:00 PM Atlético Píxel vs Deportivo Onda") }
}
