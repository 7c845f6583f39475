package com.lantatix.canales.temas.kai

import app.core.CategoryGroup4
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
        // Its catalogue and search rows are posters without titles: the rows hold the panel's items.
        fun names(rows: List<CategoryGroup4>) = rows.flatMap { r -> r.items.map { (it as FileEntry6).name } }
        t.holds = { a -> names((a as? CatalogoKaiActivity)?.allRows ?: (a as? BuscadorKaiActivity)?.items.orEmpty()) }
        // Its search matches the start of a title.
        t.visitAll(query = "la barra")
    }
}
