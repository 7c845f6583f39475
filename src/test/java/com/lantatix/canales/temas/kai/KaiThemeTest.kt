package com.lantatix.canales.temas.kai

import app.core.FileEntry6
import com.lantatix.canales.temas.ThemeTourB
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Estilo Kai: with the theme stored, the screens its home opens show the panel's content. */
@RunWith(RobolectricTestRunner::class)
class KaiThemeTest {
    @Test
    fun screensFromTheHomeShowThePanelsContent() = ThemeTourB("estilo-kai").use { t ->
        // Its films and series rows are posters without titles: the rows hold the panel's items.
        t.holds = { a -> (a as? CatalogoKaiActivity)?.allRows.orEmpty().flatMap { r -> r.items.map { (it as FileEntry6).name } } }
        t.visitAll()
    }
}
